package com.puzzle.library;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the small replacement for the collage library (not served): the list of layout
 * thumbnails. Each row draws the empty areas of one layout in layouts, and a tap tells listener its
 * type and theme.
 */
public class PuzzleLayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List layouts = new ArrayList();
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int type, int theme);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PuzzleView thumbnail = new PuzzleView(parent.getContext(), null);
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        thumbnail.setLayoutParams(params);
        thumbnail.setPiecePadding(2);
        return new RecyclerView.ViewHolder(thumbnail) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final PuzzleLayout layout = (PuzzleLayout) layouts.get(position);
        ((PuzzleView) holder.itemView).setPuzzleLayout(layout);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(layout.type, layout.theme);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return layouts.size();
    }
}
