/*
 * Binds MainActivity to its layout in the ButterKnife style. The constructor finds the three card
 * views, stores them in the activity's fields and gives each a debouncing click listener that
 * calls onViewClicked. unbind undoes this a single time, clearing the activity fields and the
 * listeners, and throws if it is called again.
 */
package com.valviria.flashcamera.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valviria.flashcamera.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * These references are kept so unbind can detach the listeners after the activity's own fields
   * have been nulled.
   */
  public View scanCodeView;
  public View createCodeView;
  public View puzzleView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is not in the inflated layout.
    view = Utils.findRequiredView(source, R.id.cv_scan_code, "field 'cvScanCode' and method 'onViewClicked'");
    target.cvScanCode = Utils.castView(view, R.id.cv_scan_code, "field 'cvScanCode'", CardView.class);
    scanCodeView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_create_code, "field 'cvCreateCode' and method 'onViewClicked'");
    target.cvCreateCode = Utils.castView(view, R.id.cv_create_code, "field 'cvCreateCode'", CardView.class);
    createCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_puzzle, "field 'cvPuzzle' and method 'onViewClicked'");
    target.cvPuzzle = Utils.castView(view, R.id.cv_puzzle, "field 'cvPuzzle'", CardView.class);
    puzzleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvScanCode = null;
    target.cvCreateCode = null;
    target.cvPuzzle = null;

    scanCodeView.setOnClickListener(null);
    scanCodeView = null;
    createCodeView.setOnClickListener(null);
    createCodeView = null;
    puzzleView.setOnClickListener(null);
    puzzleView = null;
  }
}
