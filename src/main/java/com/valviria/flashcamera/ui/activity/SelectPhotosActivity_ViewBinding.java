/*
 * Connects the layout's views to SelectPhotosActivity's fields and sends their clicks to its
 * onViewClicked, and unbind undoes both. The constructor looks up each view by id and type. Each
 * clickable view gets a DebouncingOnClickListener that forwards to the activity, and the view is
 * kept in a field of this class. unbind clears the activity's view fields, detaches every listener
 * through those fields and drops them. It may run only once per binding.
 */
package com.valviria.flashcamera.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valviria.flashcamera.R;
import com.valviria.flashcamera.selectphotos.view.PressedTextView;

public class SelectPhotosActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared so a second call throws.
     */
    public SelectPhotosActivity target;

    /**
     * Clickable views are kept here because unbind clears the activity's fields first, and several
     * of them have no activity field at all.
     */
    public View doneView;
    public View previewView;
    public View albumItemsRootView;
    public View selectAlbumView;
    public View selectAlbumToggleView;
    public View secondMenuView;
    public View clearView;
    public View cameraView;
    public View closeView;

    /**
     * source is the root view that every id is looked up under; the annotation marks it for the
     * main thread.
     */
    @UiThread
    public SelectPhotosActivity_ViewBinding(SelectPhotosActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type throws, and the quoted description appears in
        // that error.
        target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
        target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", PressedTextView.class);
        doneView = view;
        // The debouncing listener ignores a click that arrives before the previous one has
        // finished passing through, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'onViewClicked'");
        target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", PressedTextView.class);
        previewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvAlbumItems = Utils.findRequiredViewAsType(source, R.id.rv_album_items, "field 'rvAlbumItems'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_root_view_album_items, "field 'rlRootViewAlbumItems' and method 'onViewClicked'");
        target.rlRootViewAlbumItems = Utils.castView(view, R.id.rl_root_view_album_items, "field 'rlRootViewAlbumItems'", RelativeLayout.class);
        albumItemsRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.llRootSecondMenu = Utils.findRequiredViewAsType(source, R.id.ll_root_second_menu, "field 'llRootSecondMenu'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_album, "field 'tvSelectAlbum' and method 'onViewClicked'");
        target.tvSelectAlbum = Utils.castView(view, R.id.tv_select_album, "field 'tvSelectAlbum'", PressedTextView.class);
        selectAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only for its click, so the activity gets no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_select_album_toggle_1, "method 'onViewClicked'");
        selectAlbumToggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_second_menu, "method 'onViewClicked'");
        secondMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_camera, "method 'onViewClicked'");
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close_select_photos, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * target is cleared before anything else, so a repeated call reaches the exception instead of
     * touching views that were already released.
     */
    @Override
    @CallSuper
    public void unbind() {
        SelectPhotosActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to the view tree after unbinding.
        target.rvPhotos = null;
        target.tvDone = null;
        target.tvPreview = null;
        target.rvAlbumItems = null;
        target.rlRootViewAlbumItems = null;
        target.llBottom = null;
        target.llRootSecondMenu = null;
        target.tvSelectAlbum = null;

        // Detaching each listener ensures a late click cannot reach the activity once the binding
        // is gone.
        doneView.setOnClickListener(null);

        doneView = null;
        previewView.setOnClickListener(null);

        previewView = null;
        albumItemsRootView.setOnClickListener(null);

        albumItemsRootView = null;
        selectAlbumView.setOnClickListener(null);

        selectAlbumView = null;
        selectAlbumToggleView.setOnClickListener(null);

        selectAlbumToggleView = null;
        secondMenuView.setOnClickListener(null);

        secondMenuView = null;
        clearView.setOnClickListener(null);

        clearView = null;
        cameraView.setOnClickListener(null);

        cameraView = null;
        closeView.setOnClickListener(null);

        closeView = null;
    }
}
