/*
 * Unit checks of small shared pieces: the object pools and their released flag, the list pool, the
 * quick adapter's binding and click path through a ColorTextAdapter, the load-more view's
 * visibility setters, and the load-more click rule. Lists and views are built directly on the
 * Robolectric application context rather than inside an activity.
 */
package com.valviria.flashcamera;

import static com.valviria.flashcamera.TestSupport.click;
import static org.junit.Assert.*;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.camera.core.adapter.ColorTextAdapter;
import app.camera.core.bean.ImageItem;
import app.pool.FactoryPools;
import app.pool.StateVerifier;
import app.recycler.quick.adapter.base.BaseViewHolder;
import app.recycler.quick.adapter.base.LoadMoreClickListener;
import app.recycler.quick.adapter.base.loadmore.LoadMoreView;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /**
     * Minimal poolable whose state object the test reads to see when the pool marks it released.
     */
    static class Pooled implements FactoryPools.Poolable {
        final StateVerifier.DefaultStateVerifier state = new StateVerifier.DefaultStateVerifier();

        @NonNull
        @Override
        public StateVerifier getPoolableState() {
            return state;
        }
    }

    @Test
    public void poolMakesObjectsWhenEmptyAndReusesReleasedOnes() {
        int[] made = {0};
        // Capacity is 2, and the factory bumps made, so the test can tell a fresh object from a
        // reused one.
        Pools.Pool<Pooled> pool = FactoryPools.createPool(2, () -> {
            made[0]++;
            return new Pooled();
        });
        Pooled first = pool.acquire();
        assertEquals(1, made[0]);
        assertFalse(first.state.isReleased);
        // Release succeeds while the pool has room and sets isReleased; acquiring the same object
        // back clears the flag.
        assertTrue(pool.release(first));
        assertTrue(first.state.isReleased);
        assertSame(first, pool.acquire());
        assertFalse(first.state.isReleased);
        assertEquals(1, made[0]);
        // The pool is empty again, so the factory runs a second time.
        assertNotSame(first, pool.acquire());
        assertEquals(2, made[0]);
    }

    @Test
    public void listPoolHandsOutEmptyLists() {
        Pools.Pool<List<String>> pool = FactoryPools.createListPool();
        List<String> list = pool.acquire();
        assertTrue(list.isEmpty());
        list.add("used");
        pool.release(list);
        List<String> again = pool.acquire();
        // The released list comes back as the same object, but emptied.
        assertSame(list, again);
        assertTrue(again.isEmpty());
    }

    @Test
    public void quickAdapterBindsItemsAndReportsClicks() {
        ImageItem first = new ImageItem(), second = new ImageItem();
        first.name = "first";
        second.name = "second";
        // The selected item is the one checked for the pop_bg colour.
        second.selected = true;
        ColorTextAdapter adapter = new ColorTextAdapter(new ArrayList<>(Arrays.asList(first, second)));
        int[] clicked = {-1};
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                clicked[0] = position;
            }
        };
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        View row = SelectPhotosTest.item(list, 1);
        assertEquals("second", ((android.widget.TextView) row.findViewById(R.id.emoji)).getText().toString());
        assertEquals(row.getResources().getColor(R.color.pop_bg),
                ((android.graphics.drawable.ColorDrawable) row.findViewById(R.id.color).getBackground()).getColor());
        // A click on the row reaches onItemClickListener with the row's adapter position.
        click(row);
        assertEquals(1, clicked[0]);
    }

    @Test
    public void loadMoreViewShowsAndHidesItsViews() {
        LoadMoreView loadMore = new LoadMoreView();
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Inflates the load-more layout on its own, so each visibility setter can be checked
        // without an adapter.
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(loadMore.getLayoutId(), parent, false));
        loadMore.setLoadingVisible(holder, false);
        loadMore.setLoadFailVisible(holder, true);
        loadMore.setLoadEndVisible(holder, true);
        assertEquals(View.GONE, holder.findView(R.id.load_more_loading_view).getVisibility());
        assertEquals(View.VISIBLE, holder.findView(R.id.load_more_load_fail_view).getVisibility());
        assertEquals(View.VISIBLE, holder.findView(R.id.load_more_load_end_view).getVisibility());
    }

    @Test
    public void loadMoreClickRetriesFailedAndEndedOnlyWhenEnabled() {
        // Null data is allowed; the adapter starts with an empty list.
        ColorTextAdapter adapter = new ColorTextAdapter(null);
        LoadMoreClickListener listener = new LoadMoreClickListener(adapter);
        adapter.loadMoreView.loadMoreStatus = 3;
        // With status 3, a click moves to loading (2) even while enableLoadMoreEndClick is off.
        listener.onClick(null);
        assertEquals(2, adapter.loadMoreView.loadMoreStatus);

        adapter.loadMoreView.loadMoreStatus = 4;
        // Status 4 stays put until enableLoadMoreEndClick is set; after that, the same click moves
        // it to 2.
        listener.onClick(null);
        assertEquals(4, adapter.loadMoreView.loadMoreStatus);
        adapter.enableLoadMoreEndClick = true;
        listener.onClick(null);
        assertEquals(2, adapter.loadMoreView.loadMoreStatus);
    }
}
