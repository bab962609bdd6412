/*
 * Binds a list of items to rows that all share one layout. onCreateViewHolder inflates layoutResId
 * and wires clicks, and onBindViewHolder passes the item at the row position to the subclass's
 * convert. The load-more view only holds a status number here, which other classes read and set.
 */
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.quick.adapter.base.BaseViewHolder;
import app.recycler.quick.adapter.base.ItemClickListener;
import app.recycler.quick.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that inflates the item layout for every item of data and binds it in
 * convert(holder, item). Item clicks reach onItemClickListener through ItemClickListener.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Item layout.
     */
    public int layoutResId;

    /**
     * The items.
     */
    public List<T> data;

    public OnItemClickListener onItemClickListener;

    public LoadMoreView loadMoreView = new LoadMoreView();

    /**
     * When set, a tap on the ended load-more view loads again.
     */
    public boolean enableLoadMoreEndClick;

    public BaseQuickAdapter(@Nullable List<T> data) {
        // A null list becomes an empty one, so getItemCount never dereferences null. A non-null
        // list is kept as given, unlike in setData, so the caller's later changes to it show up
        // after a notify.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Header count; this adapter has no headers.
     */
    public int getHeaderLayoutCount() {
        return 0;
    }

    /**
     * Puts load-more into its loading status (2).
     */
    public void notifyLoadMoreToLoading() {
        // Only the field changes; nothing here redraws.
        loadMoreView.loadMoreStatus = 2;
    }

    /**
     * Keeps a copy, so a list that a loader refills later does not change the items under the
     * RecyclerView.
     */
    public void setData(@Nullable List<T> data) {
        this.data = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public abstract void convert(K holder, T item);

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        K holder = (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        // Checked once when each holder is created, so a listener set after rows exist reaches
        // only rows created later.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // The adapter position is used directly as the data index, which holds because there are
        // no header rows.
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
