/*
 * Builds a photo collage screen from up to nine photos passed in the "keyOfPuzzleFiles" extra.
 * initData caps the photo count, starts a PuzzleLoadTask thread, wires the tool buttons, gives the
 * PuzzleView a first layout and fills a horizontal list with every slant and straight layout for
 * that count. Picking a layout in onItemClick rebuilds the view from the shared bitmaps list and
 * zeroes the per-piece angles in degrees. The tools change padding, corner radian and rotation
 * through DegreeSeekBar, flip pieces, set the background through ColorPanel, or replace the
 * selected piece, which onActivityResult decodes off the UI thread. Done captures the collage into
 * a bitmap and submits a SavePuzzleBitmapTask.
 */
package com.valviria.flashcamera.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valviria.flashcamera.R;
import com.valviria.flashcamera.selectphotos.bean.MyPhoto;
import com.valviria.flashcamera.ui.activity.base.BaseActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.puzzle.library.BitmapLoader;
import com.puzzle.library.DegreeSeekBar;
import com.puzzle.library.PuzzleLayoutAdapter;
import com.puzzle.library.PuzzleView;
import com.puzzle.library.slant.OneSlantLayout;
import com.puzzle.library.slant.ThreeSlantLayout;
import com.puzzle.library.slant.TwoSlantLayout;
import com.puzzle.library.straight.EightStraightLayout;
import com.puzzle.library.straight.FiveStraightLayout;
import com.puzzle.library.straight.FourStraightLayout;
import com.puzzle.library.straight.NineStraightLayout;
import com.puzzle.library.straight.OneStraightLayout;
import com.puzzle.library.straight.SevenStraightLayout;
import com.puzzle.library.straight.SixStraightLayout;
import com.puzzle.library.straight.ThreeStraightLayout;
import com.puzzle.library.straight.TwoStraightLayout;

import app.util.PhotoUtils;
import app.util2.ScreenUtil;
import app.task.PuzzleLoadTask;
import app.task.PuzzleSeekBarListener;
import app.task.PuzzleViewListener;
import app.task.SavePuzzleBitmapTask;
import app.ui.panel.ColorPanel;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 九宫格拼图
 * 最多支持保存九张图片
 */
public class PuzzleActivity extends BaseActivity implements View.OnClickListener, PuzzleLayoutAdapter.OnItemClickListener {
    public ProgressBar progressBar;
    public TextView titleText;
    public RecyclerView thumbnailList;
    public FloatingActionButton fab;
    public PuzzleView puzzleView;
    public RelativeLayout menuLayout;
    public RelativeLayout puzzleContainer;
    public LinearLayout seekBarContainer;
    public PuzzleLayoutAdapter thumbnailAdapter;
    public DegreeSeekBar degreeSeekBar;
    /**
     * Each count rises once during initData through the advance methods. Their nested calls run
     * only if a count has wrapped below zero.
     */
    public int loadCount, initCount, layoutCount;
    /**
     * 0 is padding, 1 radian, 2 rotate and -1 none. It is set by showDegreeSeekBar and by the flip
     * and replace buttons, and the rotate button reads 2 to tell a second press from the first.
     */
    public int selectedTool;

    /**
     * Must arrive as the "keyOfPuzzleFiles" extra, as start sets it. size() would throw on null.
     */
    public ArrayList<MyPhoto> photoFiles = null;
    /**
     * Passed whole to puzzleView.addPieces, so list order is piece order. onActivityResult swaps
     * single entries in place at the same index.
     */
    public ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public int photoCount = 0;
    public ArrayList<ImageView> toolViews = new ArrayList<>();

    /**
     * Holds one rotation angle per piece, used at selectedIndex. onItemClick zeroes every entry
     * when the layout changes.
     */
    public ArrayList<Integer> degrees = new ArrayList<>();
    /**
     * -1 means no piece is chosen. onItemClick resets it to this.
     */
    public int selectedIndex = -1;
    /**
     * Screen size read in initData. loadScaledBitmap targets half of each, for example 540 by 960
     * on a 1080 by 1920 display.
     */
    public int widthPixels = 0;
    public int heightPixels = 0;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        widthPixels = getResources().getDisplayMetrics().widthPixels;
        heightPixels = getResources().getDisplayMetrics().heightPixels;
        Intent intent = getIntent();
        getExternalCacheDir().getAbsolutePath();

        photoFiles = intent.getParcelableArrayListExtra("keyOfPuzzleFiles");
        // Caps the pieces at nine: twelve photos give 9, and four give 4.
        photoCount = photoFiles.size() > 9 ? 9 : photoFiles.size();

        // The load task runs on its own thread while the views below are set up.
        new Thread(new PuzzleLoadTask(PuzzleActivity.this)).start();
        advanceLoadCount();
        advanceInitCount();
        fab = findViewById(R.id.fab);
        titleText = findViewById(R.id.tv_template);
        puzzleContainer = findViewById(R.id.rl_puzzle_container);
        menuLayout = findViewById(R.id.rl_menu);

        seekBarContainer = findViewById(R.id.ll_seek_bar_container);
        ImageView rotateTool = findViewById(R.id.iv_rotate);
        ImageView radianTool = findViewById(R.id.iv_radian);
        ImageView paddingTool = findViewById(R.id.iv_padding);
        setClickListeners(
                R.id.iv_replace,
                R.id.iv_flip_horizontal,
                R.id.iv_flip_vertical,
                R.id.tv_background);

        // The three tool icons are also kept in toolViews so highlightTool can tint them; fab and
        // the title only need the listener.
        View[] views = new View[]{
                rotateTool,
                radianTool,
                paddingTool,
                fab,
                titleText
        };
        for (View view : views) {
            view.setOnClickListener(this);
        }

        toolViews.add(rotateTool);
        toolViews.add(radianTool);
        toolViews.add(paddingTool);
        degreeSeekBar = findViewById(R.id.degree_seek_bar);
        degreeSeekBar.setScrollingListener(new PuzzleSeekBarListener(this));
        // Type 1 is used from four photos up. This matches the list below, where slant layouts
        // exist only for one to three photos.
        int layoutType = 0;
        if (photoCount > 3) {
            layoutType = 1;
        }
        puzzleView = findViewById(R.id.puzzle_view);
        puzzleView.setPuzzleLayout(PhotoUtils.getPuzzleLayout(layoutType, photoCount, 0));

        puzzleView.setPiecePadding(10.0f);
        puzzleView.setPieceRadian(20.0f);
        puzzleView.setOnPieceSelectedListener(new PuzzleViewListener(this));
        advanceLayoutCount();
        thumbnailList = findViewById(R.id.rv_puzzle_template);
        thumbnailAdapter = new PuzzleLayoutAdapter();
        thumbnailAdapter.listener = this;
        thumbnailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        thumbnailList.setAdapter(thumbnailAdapter);
        // Slant layouts come first, then straight ones. Three photos give 6 slant plus 6 straight
        // thumbnails; four give 8 straight ones only.
        List items = new ArrayList<>();
        List itemsTmp = new ArrayList<>();
        switch (photoCount) {
            case 1:
                for (int i2 = 0; i2 < 4; i2++) {
                    itemsTmp.add(new OneSlantLayout(i2));
                }
                break;
            case 2:
                for (int i2 = 0; i2 < 2; i2++) {
                    itemsTmp.add(new TwoSlantLayout(i2));
                }
                break;
            case 3:
                for (int i2 = 0; i2 < 6; i2++) {
                    itemsTmp.add(new ThreeSlantLayout(i2));
                }
                break;
            default:
                break;
        }
        items.addAll(itemsTmp);
        itemsTmp = new ArrayList<>();
        switch (photoCount) {
            case 1:
                for (int i2 = 0; i2 < 6; i2++) {
                    itemsTmp.add(new OneStraightLayout(i2));
                }
                break;
            case 2:
                for (int i2 = 0; i2 < 6; i2++) {
                    itemsTmp.add(new TwoStraightLayout(i2));
                }
                break;
            case 3:
                for (int i2 = 0; i2 < 6; i2++) {
                    itemsTmp.add(new ThreeStraightLayout(i2));
                }
                break;
            case 4:
                for (int i2 = 0; i2 < 8; i2++) {
                    itemsTmp.add(new FourStraightLayout(i2));
                }
                break;
            case 5:
                for (int i2 = 0; i2 < 17; i2++) {
                    itemsTmp.add(new FiveStraightLayout(i2));
                }
                break;
            case 6:
                for (int i2 = 0; i2 < 12; i2++) {
                    itemsTmp.add(new SixStraightLayout(i2));
                }
                break;
            case 7:
                for (int i2 = 0; i2 < 9; i2++) {
                    itemsTmp.add(new SevenStraightLayout(i2));
                }
                break;
            case 8:
                for (int i2 = 0; i2 < 11; i2++) {
                    itemsTmp.add(new EightStraightLayout(i2));
                }
                break;
            case 9:
                for (int i2 = 0; i2 < 8; i2++) {
                    itemsTmp.add(new NineStraightLayout(i2));
                }
                break;
            default:
                break;
        }
        items.addAll(itemsTmp);
        thumbnailAdapter.layouts = items;
        thumbnailAdapter.notifyDataSetChanged();
        progressBar = findViewById(R.id.progress_bar);
        setClickListeners(R.id.tv_back, R.id.tv_done);
    }


    /**
     * Adds every entry of bitmaps to the view as pieces, in list order.
     */
    public static void refreshPuzzle(PuzzleActivity context) {
        context.puzzleView.addPieces(context.bitmaps);
    }

    public final void advanceLoadCount() {
        loadCount++;
        if (loadCount < 0) {
            advanceInitCount();
        }
    }

    private void advanceInitCount() {
        initCount++;
        if (initCount < 0) {
            advanceLayoutCount();
        }
    }

    /**
     * Each id must exist in the current layout, because the result of findViewById is used without
     * a check.
     */
    public final void setClickListeners(@IdRes int... ids) {
        for (int id : ids) {
            this.findViewById(id).setOnClickListener(this);
        }
    }

    public static void start(Activity context, ArrayList<MyPhoto> photo) {
        Intent starter = new Intent(context, PuzzleActivity.class);
        starter.putParcelableArrayListExtra("keyOfPuzzleFiles", photo);
        context.startActivity(starter);
    }


    /**
     * As a side effect, the window gets the full-screen flag before the layout id is returned.
     */
    @Override
    public int getLayoutId() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(layoutParams);
        return R.layout.activity_puzzle;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                this.toggleMenu();
                break;
            case R.id.tv_template:
                this.titleText.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                this.thumbnailList.setAdapter(this.thumbnailAdapter);
                break;
            case R.id.iv_radian:
                // The radian tool drives the bar as code 1 with a range of 0 to 1000; padding uses
                // code 0 and 0 to 100.
                this.showDegreeSeekBar(1, 0, 1000, this.puzzleView.getPieceRadian());
                highlightTool(R.id.iv_radian);
                break;
            case R.id.iv_flip_horizontal:
                this.degreeSeekBar.setVisibility(View.GONE);
                this.selectedTool = -1;
                highlightTool(R.id.iv_flip_horizontal);
                this.puzzleView.flipHorizontally();
                break;
            case R.id.iv_flip_vertical:
                this.selectedTool = -1;
                this.degreeSeekBar.setVisibility(View.GONE);
                highlightTool(R.id.iv_flip_vertical);
                this.puzzleView.flipVertically();
                break;
            case R.id.iv_padding:
                this.showDegreeSeekBar(0, 0, 100, this.puzzleView.getPiecePadding());
                highlightTool(R.id.iv_padding);
                break;
            case R.id.iv_rotate:
                // A second press while rotate is active either undoes a free angle or turns the
                // piece a further 90 degrees. A stored 30 is rotated back by -30 and saved as 0. A
                // stored 270 becomes 360 and is saved as 0.
                if (this.selectedTool == 2) {
                    if (degrees.get(selectedIndex) % 90 != 0) {
                        puzzleView.rotate(-degrees.get(selectedIndex));
                        degrees.remove(selectedIndex);
                        degrees.add(selectedIndex, 0);
                        degreeSeekBar.setCurrentDegrees(degrees.get(selectedIndex));
                    }
                    else {
                        puzzleView.rotate(90.0f);
                        int tempDegree = degrees.get(selectedIndex) + 90;
                        // a full turn counts as 0
                        if (tempDegree == 360 || tempDegree == -360) {
                            tempDegree = 0;
                        }
                        degrees.remove(selectedIndex);
                        degrees.add(selectedIndex, tempDegree);
                        degreeSeekBar.setCurrentDegrees(degrees.get(selectedIndex));
                    }
                } else {
                    // The first press only opens the bar at the piece's current angle, in the
                    // range -360 to 360, without rotating. The return skips the shared break.
                    this.showDegreeSeekBar(2, -360, 360, this.degrees.get(this.selectedIndex));
                    highlightTool(R.id.iv_rotate);
                    return;
                }
                break;
            case R.id.tv_back:
                this.finish();
                break;
            case R.id.iv_replace:
                this.selectedTool = -1;
                this.degreeSeekBar.setVisibility(View.GONE);
                highlightTool(R.id.iv_replace);
                // The picked image comes back to onActivityResult in the "changeImagePath" extra.
                SelectPhotosActivity.start(this, 2);
                break;
            case R.id.tv_background:
                // The menu is hidden while the color panel is open, and the dismiss listener shows
                // it again.
                toggleMenu();

                ColorPanel colorPanel = new ColorPanel(this);

                colorPanel.showPopupWindow();

                colorPanel.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        PuzzleActivity.toggleMenuFor(PuzzleActivity.this);
                    }
                });
                break;
            case R.id.tv_done:
                // The menu, fab and piece selection are cleared first so none of them appears in
                // the captured image.
                this.menuLayout.setVisibility(View.GONE);
                this.fab.setVisibility(View.GONE);
                this.progressBar.setVisibility(View.VISIBLE);
                this.findViewById(R.id.tv_done).setVisibility(View.INVISIBLE);
                this.findViewById(R.id.tv_saving).setVisibility(View.VISIBLE);
                this.puzzleView.clearSelection();
                this.puzzleView.invalidate();
                // The container is drawn into a bitmap the size of puzzleView, then the region at
                // puzzleView's left and top offset is copied out and the full capture is recycled.
                Bitmap bitmap = Bitmap.createBitmap(this.puzzleView.getWidth(), this.puzzleView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                this.puzzleContainer.draw(canvas);
                Bitmap newBitmap = Bitmap.createBitmap(bitmap, this.puzzleView.getLeft(), this.puzzleView.getTop(), this.puzzleView.getWidth(), this.puzzleView.getHeight());
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                System.gc();
                String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                // The file name has no varying part, so every save goes to the same path.
                String filePath = absolutePath + "/pictures/" + getString(R.string.app_name) + "/puzzle_result_" + ".jpg";
                ScreenUtil.executor.submit(new SavePuzzleBitmapTask(this, newBitmap, filePath));
                break;
            default:
                break;
        }
    }


    public static void toggleMenuFor(PuzzleActivity activity) {
        activity.toggleMenu();
    }

    public static void selectTool(PuzzleActivity activity, int toolId) {
        activity.highlightTool(toolId);
    }

    /**
     * Records which tool the bar now drives and sets its range. The float is truncated, so a
     * radian of 20.7 shows as 20.
     */
    public final void showDegreeSeekBar(int tool, int minProgress, int maxProgress, float degree) {
        this.selectedTool = tool;
        this.degreeSeekBar.setVisibility(View.VISIBLE);
        this.degreeSeekBar.setDegreeRange(minProgress, maxProgress);
        this.degreeSeekBar.setCurrentDegrees((int) degree);
    }

    /**
     * Tints the matching tool and clears the others. Ids not in toolViews, such as the flip
     * buttons, clear all three.
     */
    public final void highlightTool(@IdRes int tool) {
        for (ImageView item : this.toolViews) {
            if (item.getId() == tool) {
                item.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent));
            } else {
                item.clearColorFilter();
            }
        }


    }

    /**
     * Shows or hides the menu and sets the fab icon to match the new state.
     */
    public final void toggleMenu() {
        int resId;
        if (this.menuLayout.getVisibility() == View.VISIBLE) {
            this.menuLayout.setVisibility(View.GONE);
            resId = R.drawable.ic_menu_show;
        } else {
            this.menuLayout.setVisibility(View.VISIBLE);
            resId = R.drawable.ic_menu_hide;
        }

        this.fab.setImageResource(resId);
    }


    public final void advanceLayoutCount() {
        layoutCount++;
        if (layoutCount < 0) {
            loadCount++;
            if (loadCount < 0) {
                advanceInitCount();
            }
        }
    }

    @Override
    public void onItemClick(int layoutType, int layoutIndex) {
        // Builds the chosen layout and adds all bitmaps again, then drops the selection and hides
        // the bar.
        puzzleView.setPuzzleLayout(PhotoUtils.getPuzzleLayout(layoutType, photoCount, layoutIndex));
        puzzleView.addPieces(bitmaps);
        selectedIndex = -1;
        seekBarContainer.setVisibility(View.GONE);
        degreeSeekBar.setVisibility(View.GONE);
        // Removing and then inserting at i keeps the size constant, so the loop visits each index
        // once and zeroes it.
        for (int i = 0; i < degrees.size(); ++i) {
            degrees.remove(i);
            degrees.add(i, 0);
        }
    }


    /**
     * Tries BitmapLoader at half the screen size. On null or an exception, it decodes the file and
     * scales it to exactly half the width and half the height, ignoring aspect ratio.
     */
    public final Bitmap loadScaledBitmap(String path) {
        Bitmap bitmap;
        try {
            bitmap = BitmapLoader.getInstance().load(this, path, widthPixels / 2, heightPixels / 2);
            if (bitmap == null)
                bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(path), widthPixels / 2, heightPixels / 2, true);
        }
        catch (Exception ex) {
            bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(path), widthPixels / 2, heightPixels / 2, true);
        }
        return bitmap;
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The angle at selectedIndex is reset before the new image arrives.
        if (resultCode == RESULT_OK) {

            degrees.remove(selectedIndex);
            degrees.add(selectedIndex, 0);
            if (data != null) {

                final String path = data.getStringExtra("changeImagePath");
                // Copied into a final local so both threads use the index chosen when the result
                // arrived, even if selectedIndex changes later.
                final int index = selectedIndex;

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Decoding runs off the UI thread. The list swap posted back goes to the
                        // piece selected now; the view shows it only while that piece still is.
                        final Bitmap bitmap = PuzzleActivity.loadBitmapFor(PuzzleActivity.this, path);
                        PuzzleActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Removing and then adding at index keeps bitmaps aligned with the
                                // pieces.
                                PuzzleActivity.this.bitmaps.remove(index);
                                if (PuzzleActivity.this.selectedIndex == index) {
                                    PuzzleActivity.this.puzzleView.replace(bitmap);
                                }
                                PuzzleActivity.this.bitmaps.add(index, bitmap);
                            }
                        });
                    }
                }).start();
            }
        }
    }


    public static Bitmap loadBitmapFor(PuzzleActivity activity, String path) {
        return activity.loadScaledBitmap(path);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open menu, and leaves the screen only once the menu is hidden.
        if (this.menuLayout.getVisibility() == View.VISIBLE) {
            this.toggleMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Sets puzzleView's background to the given ARGB color int.
     */
    public void setPuzzleBackground(int color) {
        this.puzzleView.setBackgroundColor(color);
    }


}
