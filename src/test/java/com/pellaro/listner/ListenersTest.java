/*
 * Tests three list helpers on real Android views under Robolectric. RecyclerTouchListener should
 * turn a tap or a long press into the position and view of the row under the finger.
 * EndlessRecyclerViewScrollListenerNew should ask once for the next page when a RecyclerView is
 * scrolled near its end. EndlessScrollListener should do the same for an AbsListView through
 * direct onScroll calls. The list helper builds a laid-out RecyclerView with rows of a fixed
 * height, so the row under a y coordinate and the scroll limits can be worked out, and event
 * builds the touches sent to it.
 */
package com.pellaro.listner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.milalor.util.EndlessScrollListener;
import com.pellaro.dclist.EndlessRecyclerViewScrollListenerNew;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ListenersTest {

    /**
     * Builds a RecyclerView inside a freshly set-up activity, with count rows that are each a 100
     * px TextView reading "row n". The explicit measure and layout at 480x800 run before the view
     * is returned. Without them no rows would be laid out, so touches would find no child and
     * scrolls would move nothing. Eight rows fit on the screen.
     */
    private RecyclerView list(RecyclerView.LayoutManager lm, int count) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(lm);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                // The fixed 100 px height makes the row under a touch equal to y / 100: y=250 hits
                // row 2 and y=50 hits row 0.
                tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        // The activity's content parent is a FrameLayout, so the size is given as FrameLayout
        // parameters.
        activity.setContentView(rv, new FrameLayout.LayoutParams(480, 800));
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    /**
     * Arguments to obtain are down time, event time, action, x, y and meta state. x stays at 10,
     * inside the 480 px width. A DOWN and its UP must share the same down value to count as one
     * gesture.
     */
    private static MotionEvent event(long down, int action, float y) {
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 10, y, 0);
    }

    @Test
    public void touchListenerReportsTapAndLongPressOfTheRowUnderTheFinger() {
        RecyclerView rv = list(new LinearLayoutManager(null), 20);
        List<String> calls = new ArrayList<>();
        rv.addOnItemTouchListener(new RecyclerTouchListener(rv.getContext(), rv, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                calls.add("click " + position + " " + ((TextView) view).getText());
            }

            @Override
            public void onLongClick(View view, int position) {
                calls.add("long " + position);
            }
        }));
        // The first gesture is a quick tap at y=250, row 2. The click should report position 2
        // together with that row's own TextView.
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, 250));
        rv.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, 250));
        // Idling the main looper for a second runs any callbacks the gesture posted, so the next
        // DOWN starts a fresh gesture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, 50));
        // The finger stays down past the long-press timeout plus 200 ms, so the long press fires
        // on row 0 before the UP is sent. The expected list holds no click for this gesture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        rv.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, 50));
        // Order matters: the click from the first gesture comes before the long press from the
        // second.
        assertEquals(List.of("click 2 row 2", "long 0"), calls);
    }

    @Test
    public void endlessListenersAskForTheNextPageNearTheEnd() {
        // A staggered grid with a single vertical span lays out like a plain list. The listener is
        // built on this same manager.
        StaggeredGridLayoutManager lm = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView rv = list(lm, 100);
        List<String> loads = new ArrayList<>();
        EndlessRecyclerViewScrollListenerNew listener = new EndlessRecyclerViewScrollListenerNew(lm) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The callback must receive the RecyclerView that scrolled.
                assertSame(rv, view);
                loads.add(page + "/" + totalItemsCount);
            }
        };
        rv.addOnScrollListener(listener);
        // After 100 px, rows 1 to 8 are visible, far from the end of 100 rows, so no page is
        // requested.
        rv.scrollBy(0, 100);
        assertEquals(List.of(), loads);
        // The content is 100 rows x 100 px = 10000 px and the viewport is 800 px, so scrolling
        // stops at 9200 px. After 8600 px and then 8700 px the last visible row is about 93 to 94.
        // Across both scrolls exactly one load is recorded, page 1 with 100 items. The second
        // scroll shows that going further with the same total does not ask again.
        rv.scrollBy(0, 8500);
        rv.scrollBy(0, 100);
        assertEquals(List.of("1/100"), loads);

        List<String> listLoads = new ArrayList<>();
        // onLoadMore returns true and onLayout returns false. Both record their arguments so the
        // order of calls can be checked.
        EndlessScrollListener lv = new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                listLoads.add(page + "/" + totalItemsCount);
                return true;
            }

            @Override
            public boolean onLayout(AbsListView view, int scrollstate) {
                listLoads.add("state " + scrollstate);
                return false;
            }
        };
        ListView view = new ListView(rv.getContext());
        // The arguments are first visible item, visible count and total count. With 30 items and
        // 10 visible, exactly one of the calls at first visible 0, 14, 15 and 16 produces the
        // "2/30" request. The repeated calls at the same total add nothing.
        lv.onScroll(view, 0, 10, 30);
        lv.onScroll(view, 14, 10, 30);
        lv.onScroll(view, 15, 10, 30);
        lv.onScroll(view, 16, 10, 30);
        // The total grows to 60, and across the calls at 40 and 45 exactly one request is made,
        // page 3.
        lv.onScroll(view, 40, 10, 60);
        lv.onScroll(view, 45, 10, 60);
        // SCROLL_STATE_IDLE is 0. The state reaches onLayout and is recorded as "state 0", after
        // both page requests.
        lv.onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(List.of("2/30", "3/60", "state 0"), listLoads);
    }
}
