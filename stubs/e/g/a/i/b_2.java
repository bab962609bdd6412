package e.g.a.i;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.puzzle.library.PuzzleLayout;
import com.puzzle.library.PuzzleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the small replacement for the collage library (not served): the list of layout
 * thumbnails. Each row draws the empty areas of one layout in a, and a tap tells b its type and
 * theme.
 */
public class b_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List a = new ArrayList();
    public a_2 b;

    public interface a_2 {
        void a(int type, int theme);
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
        final PuzzleLayout layout = (PuzzleLayout) a.get(position);
        ((PuzzleView) holder.itemView).setPuzzleLayout(layout);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b != null) {
                    b.a(layout.type, layout.theme);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return a.size();
    }
}
