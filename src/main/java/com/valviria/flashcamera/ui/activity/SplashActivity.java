/*
 * A splash screen that turns the banner off, waits 1500 ms on the activity's handler, then starts
 * the main screen and closes itself.
 */
package com.valviria.flashcamera.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valviria.flashcamera.R;
import com.valviria.flashcamera.ui.activity.base.BaseActivity;

public class SplashActivity extends BaseActivity {

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.start(getActivityContext());
                finish();
            }
        }, 1500);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This must be set before super.onCreate, which runs the base class setup.
        showBanner = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The superclass runs first, and the pending start is dropped after it.
        super.onDestroy();
        // Leaving the splash early drops the pending start of the main screen.
        getHandler().removeCallbacksAndMessages(null);
    }
}
