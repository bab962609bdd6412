/*
 * Connects ImageFilterActivity to its layout. The constructor assigns the GL surface view to the
 * activity's imageGLSurfaceView field and attaches debounced click listeners to five required
 * views, each forwarding to onViewClicked. The five views are kept in fields so unbind can remove
 * the listeners and drop the references. The constructor has to run before the activity uses
 * imageGLSurfaceView, and unbind may be called only once.
 */
package com.valviria.flashcamera.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valviria.flashcamera.R;

import org.wysaid.view.ImageGLSurfaceView;

public class ImageFilterActivity_ViewBinding implements Unbinder {
  public ImageFilterActivity target;

  public View saveView;

  public View shareView;

  public View changeImageView;

  public View displayModeView;

  public View moreView;

  @UiThread
  public ImageFilterActivity_ViewBinding(final ImageFilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks that the id exists and casts the view to ImageGLSurfaceView,
    // failing with the quoted field description otherwise.
    target.imageGLSurfaceView = Utils.findRequiredViewAsType(source, R.id.imageGLSurfaceView, "field 'imageGLSurfaceView'", ImageGLSurfaceView.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    saveView = view;
    // Each listener calls the final target captured by the constructor rather than this.target, so
    // it keeps reaching the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeImage, "method 'onViewClicked'");
    changeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.displayMode, "method 'onViewClicked'");
    displayModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_filter, "method 'onViewClicked'");
    moreView = view;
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
    ImageFilterActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's reference to the surface view.
    target.imageGLSurfaceView = null;

    // Listeners are removed before each reference is dropped, so clicks after unbind no longer
    // reach onViewClicked.
    saveView.setOnClickListener(null);
    saveView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    changeImageView.setOnClickListener(null);
    changeImageView = null;
    displayModeView.setOnClickListener(null);
    displayModeView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
