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
 * RecyclerView adapter that inflates the item layout u for every item of w and binds it in
 * a(holder, item). Item clicks reach f through ItemClickListener.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Item layout.
     */
    public int u;

    /**
     * The items.
     */
    public List<T> w;

    public b_2 f;

    public LoadMoreView d = new LoadMoreView();

    /**
     * When set, a tap on the ended load-more view loads again.
     */
    public boolean e_4;

    public BaseQuickAdapter(@Nullable List<T> data) {
        w = data == null ? new ArrayList<T>() : data;
    }

    public interface b_2 {
        void a(BaseQuickAdapter adapter, View view, int position);
    }

    public b_2 d() {
        return f;
    }

    /**
     * Header count; this adapter has no headers.
     */
    public int c() {
        return 0;
    }

    /**
     * Puts load-more into its loading status (2).
     */
    public void e() {
        d.loadMoreStatus = 2;
    }

    /**
     * Keeps a copy, so a list that a loader refills later does not change the items under the
     * RecyclerView.
     */
    public void setData(@Nullable List<T> data) {
        w = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public abstract void a(K holder, T item);

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        K holder = (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(u, parent, false));
        if (f != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        a(holder, w.get(position));
    }

    @Override
    public int getItemCount() {
        return w.size();
    }
}
