/*
 * Shows the device's photos in a three-column grid, where the user can switch albums, take a new
 * photo with the camera and confirm a selection. The selection lives in the shared
 * SelectedPhotos.photos list. The photo adapter changes it, the done, clear and camera handlers
 * read or change it, and onDestroy empties it. initData builds both adapters and then starts an
 * asynchronous load through PhotoLoader with an ActivityLoadCallback. A camera capture triggers a
 * media scan, and the scan's completion starts the same load again. startType decides the outcome:
 * 0 opens the puzzle screen once at least minSelectCount photos are picked, while 1 and 2 allow
 * one pick and return its path to the caller under different extra keys.
 */
package com.valviria.flashcamera.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valviria.flashcamera.R;
import com.valviria.flashcamera.selectphotos.bean.MyPhoto;
import com.valviria.flashcamera.selectphotos.view.PressedTextView;
import com.valviria.flashcamera.ui.activity.base.BaseActivity;

import app.camera.core.photos.adapter.FolderAdapter;
import app.camera.core.photos.adapter.PhotoAdapter;
import app.util2.ToastUtil;
import app.task.HideAlbumAnimListener;
import photos.album.PhotoLoader;
import photos.album.SelectedPhotos;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SelectPhotosActivity extends BaseActivity {

    @BindView(R.id.rv_photos)
    public RecyclerView rvPhotos;
    @BindView(R.id.tv_done)
    public PressedTextView tvDone;
    @BindView(R.id.tv_preview)
    public PressedTextView tvPreview;
    @BindView(R.id.rv_album_items)
    public RecyclerView rvAlbumItems;
    @BindView(R.id.rl_root_view_album_items)
    public RelativeLayout rlRootViewAlbumItems;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.ll_root_second_menu)
    public LinearLayout llRootSecondMenu;
    @BindView(R.id.tv_select_album)
    public PressedTextView tvSelectAlbum;

    public PhotoLoader photoLoader;
    public PhotoLoader.PhotoLoadListener loadListener;
    public PhotoAdapter photoAdapter;
    public FolderAdapter albumAdapter;
    /**
     * Upper limit shown in the done button text; initData lowers it to 1 for startType 1 and 2.
     */
    public int maxSelectCount = 9;
    /**
     * Checked only when startType is 0, where fewer picks than this show a toast instead of
     * continuing.
     */
    public int minSelectCount = 2;


    /**
     * Both are built together on the first toggleAlbumList call and reused afterwards.
     */
    public AnimatorSet hideAnimator, showAnimator;
    /**
     * Read from the "startType" extra in initData; onViewClicked uses 0, 1 and 2 to choose what
     * done does.
     */
    public int startType;

    /**
     * Called when the selection drops to zero, so the done and preview buttons scale away.
     */
    public static void resetDoneButton(SelectPhotosActivity activity) {
        activity.hideSelectionButtons();
    }

    /**
     * The text is refreshed every time, but the 200 ms scale-up from zero of done and preview plays
     * only when done was GONE. That way each extra pick does not replay it.
     */
    public static void updateDoneText(SelectPhotosActivity activity) {
        // The string is formatted with the current pick count and maxSelectCount, for example 3
        // and 9.
        activity.tvDone.setText(activity.getString(R.string.selected_count, SelectedPhotos.count(),
                activity.maxSelectCount));
        if (activity.tvDone.getVisibility() == View.GONE) {
            activity.tvDone.setVisibility(View.VISIBLE);
            activity.tvPreview.setVisibility(View.VISIBLE);

            // With no pivot given, both axes grow from 0 to full size around the view's top-left
            // corner; the one instance is shared by both buttons.
            ScaleAnimation a = new ScaleAnimation(0,1,0,1);
            a.setDuration(200);

            activity.tvDone.startAnimation(a);
            activity.tvPreview.startAnimation(a);

        }
    }

    /**
     * Request code 2 comes from startCamera; any other result is passed to the superclass only.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // The scan adds the new file to the media store, and its completion reloads the grid
            // so the photo appears; the scroll brings the top of the grid into view.
            scanFile(this, cameraFile.getAbsolutePath());
            rvPhotos.scrollToPosition(0);

            //获取相片的大小
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the width, height and MIME type are read, so no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(cameraFile.getAbsolutePath(), options);


            // The modification time is stored in seconds, so 5000 ms becomes 5. getVideoDuration
            // returns 0 when the file carries no duration.
            MyPhoto photoNew = new MyPhoto(
                    cameraFile.getName(),
                    cameraFile.getAbsolutePath(),
                    cameraFile.lastModified() / 1000,
                    options.outWidth, options.outHeight, cameraFile.length(),
                    getVideoDuration(cameraFile.getAbsolutePath()), options.outMimeType);

            // In single-pick modes the new photo replaces any earlier pick, so it is the entry
            // returned at index 0 on done.
            if (startType == 1 || startType == 2) {
                SelectedPhotos.photos.clear();
            }
            SelectedPhotos.photos.add(photoNew);
        } else if (requestCode == 2) {
            // A cancelled capture leaves no empty file behind.
            cameraFile.delete();
        }
    }

    /**
     * Asks the media scanner to index one file and reloads the full photo list once the scanner
     * reports it. Any exception is only printed, and then no reload happens.
     */
    public void scanFile(Context context, String filePath) {
        try {
            MediaScannerConnection.scanFile(context,
                    new String[]{
                            filePath
                    }, null, new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            photoLoader.loadAsync(SelectPhotosActivity.this, loadListener);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the duration metadata in milliseconds. Any failure gives 0, including an unreadable
     * source or missing metadata, where Long.parseLong(null) throws NumberFormatException. The
     * retriever is released in finally either way.
     */
    private static long getVideoDuration(String str) {
        MediaMetadataRetriever mmr = null;
        long infos = 0;
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(str);
            infos = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            infos = 0;
        } finally {
            if (mmr != null)
                try {
                    // release() declares IOException from API 29 on.
                    mmr.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        return infos;
    }

    /**
     * Empties the shared selection so the next opening starts with no picks, and interrupts the
     * loader's thread if it is still running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SelectedPhotos.photos.clear();
        if (photoLoader.loadThread.isAlive()) {
            photoLoader.loadThread.interrupt();
        }
    }

    public int initDataCount;
    public boolean busyFlag;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Counts how many times initData has run on this instance.
        initDataCount++;
        busyFlag = false;
        // Keeps the current value, 0 by default, when the extra is absent.
        startType = getIntent().getIntExtra("startType", startType);

        titleBar.hideBackContainer();

        ((SimpleItemAnimator) rvPhotos.getItemAnimator()).setSupportsChangeAnimations(false);

        rvPhotos.setLayoutManager(new GridLayoutManager(getActivityContext(), 3));
        photoAdapter = new PhotoAdapter(new ArrayList<>(), this);
        // Any count above zero refreshes and shows the buttons, and a count of zero hides them.
        photoAdapter.listener = new PhotoAdapter.OnSelectChangedListener() {
            @Override
            public void onSelectChange() {
                if (SelectedPhotos.count() > 0) {
                    updateDoneText(SelectPhotosActivity.this);
                } else {
                    resetDoneButton(SelectPhotosActivity.this);
                }
            }
        };
        rvPhotos.setAdapter(photoAdapter);

        if (busyFlag) {
            initDataCount++;
        }


        albumAdapter =
                new FolderAdapter(new ArrayList<>(), SelectPhotosActivity.this);
        rvAlbumItems.setLayoutManager(new LinearLayoutManager(getActivityContext(), LinearLayoutManager.VERTICAL, false));
        rvAlbumItems.setAdapter(albumAdapter);
        // Only the tapped album stays marked and its name becomes the label; the list then slides
        // away and the grid switches to that album's photos.
        albumAdapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < albumAdapter.data.size(); i++) {
                    if (position == i) {
                        albumAdapter.data.get(i).selected = true;
                        tvSelectAlbum.setText(albumAdapter.data.get(i).name);
                    } else {
                        albumAdapter.data.get(i).selected = false;
                    }
                }
                albumAdapter.notifyDataSetChanged();
                toggleAlbumList(false);
                photoAdapter.setData(albumAdapter.data.get(position).photos);
            }
        };

        // 相册
        photoLoader = new PhotoLoader();
        // The callback is stored in a field because scanFile reuses it for every reload after a
        // capture.
        loadListener = new ActivityLoadCallback(this);
        photoLoader.loadAsync(this, loadListener);
        // These are set after the load has started, but before any pick is possible, so
        // single-pick modes clear the old pick on each new one and cap the count at 1.
        if (startType == 1 || startType == 2) {
            photoAdapter.clearOnSelect = true;
            maxSelectCount = 1;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_photos;
    }

    /**
     * Opens this screen for a result with request code 10; initData reads startType back from the
     * extra.
     */
    public static void start(Activity activity, int startType) {
        Intent intent = new Intent(activity, SelectPhotosActivity.class);
        intent.putExtra("startType", startType);
        activity.startActivityForResult(intent, 10);
    }

    /**
     * Unlike updateDoneText, this refreshes the text and plays the 200 ms scale-down every time.
     * Both buttons are set GONE, which lets the next pick replay the scale-up.
     */
    public final void hideSelectionButtons() {
        tvDone.setText(getString(R.string.selected_count, SelectedPhotos.count(),
                maxSelectCount));

        ScaleAnimation a;

        a = new ScaleAnimation(1,0,1,0);
        a.setDuration(200);
        tvDone.startAnimation(a);
        tvPreview.startAnimation(a);

        tvDone.setVisibility(View.GONE);
        tvPreview.setVisibility(View.GONE);
    }

    public Uri cameraUri;
    public File cameraFile;

    /**
     * Single handler for every bound click, chosen by view id.
     */
    @OnClick({R.id.tv_done, R.id.tv_select_album,
            R.id.tv_select_album_toggle_1, R.id.iv_second_menu, R.id.tv_preview, R.id.rl_root_view_album_items, R.id.tv_clear,
            R.id.rl_camera, R.id.iv_close_select_photos})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_root_view_album_items:
                toggleAlbumList(false);
                break;
            case R.id.tv_select_album:
            case R.id.tv_select_album_toggle_1:
                // Either album label toggles the list: it opens when the overlay is GONE and
                // closes otherwise.
                boolean isShow = (View.GONE == rlRootViewAlbumItems.getVisibility());
                toggleAlbumList(isShow);
                break;
            case R.id.tv_done:
                if (startType == 0) {
                    // For example, one pick against a minimum of 2 shows the toast and keeps the
                    // screen open.
                    if (SelectedPhotos.count() < minSelectCount) {
                        ToastUtil.show("Choose at least 2 images");
                    } else {
                        PuzzleActivity.start(this, SelectedPhotos.photos);
                        finish();
                    }
                } else if (startType == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("imagePath", SelectedPhotos.photos.get(0).path);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (startType == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("changeImagePath", SelectedPhotos.photos.get(0).path);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.iv_close_select_photos:
                finish();
                break;
            case R.id.tv_clear:
                // Rebinding the whole grid removes the pick marks from every cell after the shared
                // list is emptied.
                SelectedPhotos.photos.clear();
                hideSelectionButtons();
                photoAdapter.notifyDataSetChanged();
                break;

            case R.id.iv_second_menu:
                if (llRootSecondMenu.getVisibility() == View.VISIBLE) {
                    llRootSecondMenu.setVisibility(View.GONE);
                } else {
                    llRootSecondMenu.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.rl_camera:
                // The file is named with a millisecond timestamp under a per-app folder, and it is
                // created empty before the camera opens. If the capture is cancelled,
                // onActivityResult deletes it.
                try {
                    // 创建File对象，用于存储拍照后的照片
                    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pictures/" + getString(R.string.app_name) + "/takePhoto_" + System.currentTimeMillis() + "_IMG.jpg";
                    cameraFile = new File(filePath);
                    File dir = cameraFile.getParentFile();
                    // Makes any missing parent folders, so createNewFile does not fail on a fresh
                    // device.
                    dir.mkdirs();//创建父文件夹
                    cameraFile.createNewFile();//创建文件

                    startCamera();
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.show("Can not create photo file");
                }
                break;
        }
    }

    /**
     * From API 24 on, a content URI from the FileProvider authority "<package>.fileProvider" is
     * passed with a read grant; before that a plain file URI is used. The camera writes into
     * cameraFile, and the result returns with request code 2.
     */
    public final void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraUri = FileProvider.getUriForFile(getActivityContext(), getActivityContext().getPackageName() + ".fileProvider", cameraFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            cameraUri = Uri.fromFile(cameraFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, 2);
    }

    /**
     * The slide distance is llBottom.getTop() as measured on the first call, and later layout
     * changes do not update it. Showing makes the overlay VISIBLE before starting, so the fade-in
     * can be seen; hiding starts the animation without changing visibility here.
     */
    public final void toggleAlbumList(boolean isShow) {
        if (null == showAnimator) {
            //隐藏动画
            ObjectAnimator oa1 = ObjectAnimator.ofFloat(rvAlbumItems, "translationY", 0, llBottom.getTop());
            ObjectAnimator oa = ObjectAnimator.ofFloat(rlRootViewAlbumItems, "alpha", 1.0f, 0.0f);
            // Only the slides get explicit durations, 200 ms out and 300 ms in; each fade keeps
            // ObjectAnimator's default of 300 ms.
            oa1.setDuration(200);
            hideAnimator = new AnimatorSet();
            hideAnimator.addListener(new HideAlbumAnimListener(this));
            hideAnimator.setInterpolator(new AccelerateInterpolator());
            hideAnimator.play(oa1).with(oa);
            //显示动画
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(rvAlbumItems, "translationY", llBottom.getTop(), 0);
            ObjectAnimator oa3 = ObjectAnimator.ofFloat(rlRootViewAlbumItems, "alpha", 0.0f, 1.0f);
            oa2.setDuration(300);

            showAnimator = new AnimatorSet();
            showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            showAnimator.play(oa2).with(oa3);
        }
        if (isShow) {
            rlRootViewAlbumItems.setVisibility(View.VISIBLE);
            showAnimator.start();
        } else {
            hideAnimator.start();
        }
    }

}
