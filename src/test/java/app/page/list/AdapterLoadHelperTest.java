/*
 * Tests AdapterLoadHelper, which ties a BaseQuickAdapter, a RecyclerView and a SwipeRefreshLayout
 * together for paging, pull-to-refresh and scrolling in code. setUp builds the view tree, a
 * two-column grid and a helper whose refresh listener loads one "fresh <page>" row for the page it
 * is given. Tests push data through setData and appendData and then idle the main looper so posted
 * scrolls and layout passes run. Private fields of the support classes are read by reflection, to
 * fire a pull-to-refresh and to count scroll listeners.
 */
package app.page.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The list helper of the task and record lists: paging, pull-to-refresh and programmatic scrolls. */
@RunWith(RobolectricTestRunner.class)
public class AdapterLoadHelperTest {
    private final List<String> rows = new ArrayList<>();
    private Activity activity;
    private SwipeRefreshLayout refresh;
    private RecyclerView list;
    private GridLayoutManager layoutManager;
    private AdapterLoadHelper<String> helper;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        refresh = new SwipeRefreshLayout(activity);
        list = new RecyclerView(activity);
        refresh.addView(list);
        activity.setContentView(refresh);
        // Two columns, so positions and first visible items are counted per cell.
        layoutManager = new GridLayoutManager(activity, 2);
        BaseQuickAdapter<String, BaseViewHolder> adapter =
                new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                    @Override
                    protected void convert(BaseViewHolder holder, String item) {
                        holder.setText(android.R.id.text1, item);
                    }
                };
        // The lambda reads the helper field, which build has already assigned by the time a
        // refresh fires.
        helper = new AdapterLoadHelper.Builder<>(activity, list, adapter, refresh)
                .setLayoutManager(layoutManager)
                .setRefreshListener(page -> helper.appendData(new ArrayList<>(List.of("fresh " + page)), false))
                .build();
        // A hundred rows give enough content for scrolling to position 40.
        for (int i = 0; i < 100; i++) {
            rows.add("row " + i);
        }
    }

    private void idle() {
        // 200 ms of looper time lets posted scrolls and the layout passes after them run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void pullToRefreshAfterSeveralPagesReplacesTheList() throws Exception {
        // Page 1 has more pages after it, and one more page is appended on top, giving 20 rows
        // before the refresh.
        helper.setData(new ArrayList<>(rows.subList(0, 10)), 1, true);
        helper.appendData(new ArrayList<>(rows.subList(10, 20)), true);

        // what the layout calls when the user pulls the list down
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // All 20 rows are gone and only page 1's single fresh row remains, so a refresh restarts
        // from page 1 and replaces the list.
        assertEquals(List.of("fresh 1"), helper.getData());
    }

    @Test
    public void scrollToHeaderWithOneHeaderStaysAtTheTop() {
        // The header takes the first position, ahead of the hundred rows.
        helper.addHeader(new TextView(activity));
        helper.setData(new ArrayList<>(rows), 1, false);
        idle();

        // Scrolling to the header with offset 0 must leave position 0 as the first visible item.
        helper.scrollToHeader(layoutManager, false, 0);
        idle();
        assertEquals(0, layoutManager.findFirstVisibleItemPosition());
    }

    @Test
    public void repeatedScrollsKeepOneCorrectionListener() throws Exception {
        helper.setData(new ArrayList<>(rows), 1, false);
        idle();
        helper.scrollToPosition(layoutManager, 40, false, 0);
        idle();
        assertEquals(40, layoutManager.findFirstVisibleItemPosition());
        // The number of scroll listeners on the RecyclerView after one finished scroll is the
        // baseline.
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        int registered = ((List<?>) listeners.get(list)).size();

        // The second scroll is interrupted by a third before the looper runs, and the list still
        // lands on position 30.
        helper.scrollToPosition(layoutManager, 4, false, 0);
        helper.scrollToPosition(layoutManager, 30, false, 0);
        idle();
        assertEquals(30, layoutManager.findFirstVisibleItemPosition());
        // The listener count matches the baseline, so repeated scrolls do not pile up correction
        // listeners.
        assertEquals(registered, ((List<?>) listeners.get(list)).size());
    }
}
