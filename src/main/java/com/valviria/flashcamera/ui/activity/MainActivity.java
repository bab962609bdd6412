/*
 * Shows a home screen of three cards and routes each click to a feature screen, gated on the
 * storage and camera permissions in requiredPermissions through EasyPermissions. onViewClicked
 * records the clicked card in clickedViewId, then either calls openFeature at once or asks for the
 * permissions. The answer returns through onRequestPermissionsResult to onPermissionsGranted,
 * which opens the recorded card, or to onPermissionsDenied, which may show the app-settings
 * dialog. openFeature sets returningFromFeature so that the next onRestart releases helper and
 * builds a new AdLoader; onDestroy releases it as well. initData sizes the cards and registers an
 * asset-based image callback with CGENativeLibrary.
 */
package com.valviria.flashcamera.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valviria.flashcamera.R;
import com.valviria.flashcamera.ui.activity.base.BaseActivity;

import app.boot.core.ad.AdLoader;

import app.util2.ScreenUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.wysaid.nativePort.CGENativeLibrary;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

/**
 * Home screen with three cards. A click opens that card's feature only when the check on
 * requiredPermissions passes, either at once or later from onPermissionsGranted().
 */
public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * The three card fields are filled by MainActivity_ViewBinding from the layout, and initData
     * resizes them.
     */
    @BindView(R.id.cv_scan_code)
    public CardView cvScanCode;
    @BindView(R.id.cv_create_code)
    public CardView cvCreateCode;
    @BindView(R.id.cv_puzzle)
    public CardView cvPuzzle;

    /**
     * Within this class it is written only by initData (5) and releaseHelper (2), and read only by
     * releaseHelper.
     */
    public int stepCount;

    /**
     * Set to 6 in initData, and onRestart lowers it to 4 whenever it is above 2. So after the
     * first return from a feature it stays at 4: 6 becomes 4, and 4 stays 4.
     */
    public int pageIndex;

    /**
     * Null until the first return from a feature reaches onRestart, which is why releaseHelper
     * checks it for null.
     */
    public AdLoader helper;

    /**
     * Set by openFeature just before a feature screen starts and cleared in onRestart, so the
     * loader is rebuilt once per feature visit and not on other restarts.
     */
    public boolean returningFromFeature;

    @Override
    public void onRestart() {
        super.onRestart();
        if (returningFromFeature) {
            returningFromFeature = false;
            if (getPageIndex() > 2) {
                pageIndex = 4;
            }
            // The old loader is released before the field is overwritten; otherwise the reference
            // to it would be lost.
            releaseHelper();
            // A failure while building or loading is only printed, so the home screen still
            // resumes.
            try {
                helper = new AdLoader(this, true, false);
                helper.loadNext();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseHelper();
    }

    /**
     * The cards open only when all three permissions are held; the set is checked here and again
     * in onPermissionsGranted.
     */
    public String[] requiredPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    @OnClick({R.id.cv_scan_code, R.id.cv_create_code, R.id.cv_puzzle})
    public void onViewClicked(View view) {
        // Stored in a field because the permission outcome can arrive later in
        // onPermissionsGranted(), which opens the last card clicked.
        clickedViewId = view.getId();
        // Lacking any one of the three sends the click down the request path.
        if (!EasyPermissions.hasPermissions(this, requiredPermissions)) {
            String rationale = getString(R.string.permission_rationale);
            String[] permissions = requiredPermissions;

            PermissionHelper builder = PermissionHelper.newInstance(this);

            // If the app's rationale string is null, a default string from the library is used.
            if (rationale == null) {
                rationale = builder.getContext().getString(R.string.rationale_ask);
            }

            String positiveText = builder.getContext().getString(android.R.string.ok);
            String negativeText = builder.getContext().getString(android.R.string.cancel);

            String[] perms2 = permissions.clone();
            // The same set is checked again. If it is now held, an all-granted result goes
            // straight into EasyPermissions, so the usual callbacks run as if a request had
            // succeeded.
            if (EasyPermissions.hasPermissions(builder.getContext(), perms2.clone())) {
                Object object = builder.getHost();
                perms2 = permissions.clone();
                // This array reports each permission as granted.
                int[] grantResults = new int[perms2.length];
                for (int i = 0; i < perms2.length; ++i) {
                    grantResults[i] = PackageManager.PERMISSION_GRANTED;
                }
                EasyPermissions.onRequestPermissionsResult(1, perms2, grantResults, object);
            } else {
                // Request code 1. The system's answer arrives in onRequestPermissionsResult below.
                builder.requestPermissions(rationale, positiveText, negativeText, -1, 1, permissions.clone());
            }
        } else {
            openFeature(clickedViewId);
        }
    }

    public int clickedViewId;

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    /**
     * The flag is set before the switch, so even an id that matches no card marks a return, and
     * the next onRestart reloads helper.
     */
    public final void openFeature(int clickedViewId) {
        returningFromFeature = true;

        switch (clickedViewId) {
            case R.id.cv_create_code:
                //使用自定义相机
                CameraFilterActivity.start(this);
                break;

            case R.id.cv_puzzle:
                SelectPhotosActivity.start(this, 0);
                break;

            case R.id.cv_scan_code:
                ImageFilterActivity.start(this);
                break;

            default:
                break;
        }
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setStepCount(5);

        titleBar.setTitle("Flash Camera");
        titleBar.hideBackButton();

        // Each card gets one fifth of the screen height; on a 2000-pixel-tall screen that is 400.
        setViewSize(cvScanCode, 0, ScreenUtil.getHeight() * 0.2f);
        setViewSize(cvCreateCode, 0, ScreenUtil.getHeight() * 0.2f);
        setViewSize(cvPuzzle, 0, ScreenUtil.getHeight() * 0.2f);

        setPageIndex(6);

        // The native library asks this callback for images by name. They are read from the app's
        // assets, and an asset that can't be opened yields null rather than an exception.
        CGENativeLibrary.setLoadImageCallback(new CGENativeLibrary.LoadImageCallback() {
            @Override
            public Bitmap loadImage(String name, Object arg) {
                AssetManager am = getAssets();
                InputStream is = null;
                try {
                    is = am.open(name);
                } catch (final IOException e) {
                    return null;
                }
                final Bitmap bmp = BitmapFactory.decodeStream(is);
                try {
                    is.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
                return bmp;
            }

            @Override
            public void loadImageOK(Bitmap bmp, Object arg) {
                Log.i("libCGE_java", "Loading bitmap over, you can choose to recycle or cache");
                // The bitmap is recycled as soon as the native side reports it has finished
                // loading, so the Java copy is not kept.
                bmp.recycle();
            }
        }, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    // offers the app settings dialog for the listed permissions
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        PermissionHelper<? extends Activity> helper = PermissionHelper.newInstance(this);

        boolean openSettings = false;
        // One denied permission for which no rationale should be shown is enough to offer the
        // system settings screen.
        for (String perm : perms) {
            if (!helper.shouldShowRequestPermissionRationale(perm)) {
                openSettings = true;
                break;
            }
        }

        if (openSettings) {
            String title = getString(R.string.settings_dialog_title);
            String rationale = getString(R.string.permission_rationale);
            String positiveText = getString(R.string.settings_dialog_positive);
            String negativeText = getString(R.string.settings_dialog_negative);

            // Each empty string falls back to a library or platform default.
            String dialogRationale = TextUtils.isEmpty(rationale) ? getString(R.string.rationale_ask_again) : rationale;
            String dialogTitle = TextUtils.isEmpty(title) ? getString(R.string.title_settings_dialog) : title;
            String dialogPositive = TextUtils.isEmpty(positiveText) ? getString(android.R.string.ok) : positiveText;
            String dialogNegative = TextUtils.isEmpty(negativeText) ? getString(android.R.string.cancel) : negativeText;
            new AppSettingsDialog.Builder(this).setThemeResId(-1).setRationale(dialogRationale).setTitle(dialogTitle)
                    .setPositiveButton(dialogPositive).setNegativeButton(dialogNegative).setRequestCode(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE).build().show();
        }
    }

    // opens the chosen feature once all permissions are held
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // EasyPermissions also calls this when only part of the set was granted, so the full set
        // is checked again before a card opens.
        if (EasyPermissions.hasPermissions(this, requiredPermissions)) {
            openFeature(clickedViewId);
        }
    }


    /**
     * Caps stepCount at 2 and releases helper if there is one. Errors from release are printed and
     * swallowed, and the field keeps its reference afterwards.
     */
    public final void releaseHelper() {

        if (getStepCount() > 1) {
            setStepCount(2);
        }
        try {
            if (helper != null) {
                helper.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }



    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }
}
