/*
 * Runs once per process before any activity. It publishes itself through the static instance, then
 * hands the application context to the screen, toast and ad helpers in turn.
 */
package com.valviria.flashcamera;

import android.app.Application;

import app.camera.core.AdsInitializer;
import app.util2.ScreenUtil;
import app.util2.ToastUtil;

/**
 * Sets up the shared helpers that every screen reads before any of them opens.
 */
public class App extends Application {

    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ScreenUtil.setContext(this);
        ToastUtil.init(this);
        AdsInitializer.initialize(this);
    }
}
