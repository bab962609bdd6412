/*
 * Binds CameraFilterActivity's views. The constructor looks up four required views in source,
 * stores the flash icon in the activity's ivFlashState field, and routes each view's clicks to
 * onViewClicked through debounced listeners. It keeps its own references to the four views so
 * unbind can detach the listeners. unbind may run only once after the constructor, because a
 * second call throws.
 */
package com.valviria.flashcamera.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valviria.flashcamera.R;

public class CameraFilterActivity_ViewBinding implements Unbinder {
  public CameraFilterActivity target;

  public View flashStateView;

  public View switchCameraView;

  public View moreView;

  public View takePictureView;

  @UiThread
  public CameraFilterActivity_ViewBinding(final CameraFilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ivFlashState, "field 'ivFlashState' and method 'onViewClicked'");
    target.ivFlashState = Utils.castView(view, R.id.ivFlashState, "field 'ivFlashState'", ImageView.class);
    flashStateView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchCamera, "method 'onViewClicked'");
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_filter, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.takePicture, "method 'onViewClicked'");
    takePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.ivFlashState = null;

    // Each listener is removed before its view reference is dropped, so clicks after unbind no
    // longer reach the activity.
    flashStateView.setOnClickListener(null);
    flashStateView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    takePictureView.setOnClickListener(null);
    takePictureView = null;
  }
}
