/*
 * Exercises the main screen against a local server, with a running round already stored in the
 * database. It covers the task tab's list, footer and run-and-claim cycle, the interactive icons
 * above the bottom bar, and callback registration when page views are rebuilt. It also covers the
 * exchange tab's currency popup. Most tests create the activity through open, then call settle so
 * background threads and main-looper work finish before the screen is checked.
 */
package com.game.realmoneyplay.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratalix.model.MoneyEntity;
import com.dratalix.fragment.PddFragment;
import com.dratalix.model.PddEntity;
import com.fenreria.sdk.core.activity.WebViewActivity;
import com.fenreria.sdk.interactive.InteractiveAdView;
import com.game.realmoneyplay.app.fragment.ProgressFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.core.SdkTestSupport;
import app.ads.CallbackRegistry;
import app.page.db.PddDatabase;
import localserver.StubServer;

/** The task and exchange tabs and the interactive icons of the main screen, with a round running on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private StubServer server;
    /**
     * Set by open or by the icon test; interactiveViews reads it.
     */
    private MainActivity activity;
    private PddDatabase database;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The registry is reached through getInstance, so its lists outlive each test's activity.
        // Clearing them keeps callbacks left by earlier activities from being called or counted.
        CallbackRegistry.getInstance().getTaskCallbacks().clear();
        CallbackRegistry.getInstance().getItemCallbacks().clear();
        database = PddDatabase.getInstance(RuntimeEnvironment.getApplication());
        MoneyEntity round = new MoneyEntity();
        round.setItemId(-1L);
        round.setStatus(1);
        round.setStartNum(80f);
        round.setNowNum(80f);
        // The end time lies a day ahead (24 * 60 * 60 * 1000 = 86,400,000 ms), so the round stays
        // running for the whole test. The claim test checks its payout against the start amount of
        // 80.
        round.setTime(System.currentTimeMillis() + 24 * 60 * 60 * 1000L);
        database.saveMoneyEntity(round);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void taskTabListsStartedTaskUnderOneFooterAndClaimsItWhenFinished() throws Exception {
        // Saved before the activity starts, so the task tab's first load finds the task. It is
        // shown as in progress until its button is run.
        PddEntity task = new PddEntity();
        task.setId(7);
        task.setTitle("Visit the offer");
        task.setUrl("https://offers.example/t/7");
        task.setFinishTime(System.currentTimeMillis() - 1000);
        task.setFinishCount(1);
        task.setCanCompleted(true);
        database.savePddEntity(task);

        open(R.id.main_task);
        RecyclerView list = activity.findViewById(R.id.task_recycler_view);
        // The list fills on the main thread after the loader's 300 ms job.
        SdkTestSupport.waitFor(() -> list.getChildCount() > 0);
        assertEquals("Visit the offer", rowText(list, R.id.item_task_title));
        assertEquals("In progress", rowText(list, R.id.item_task_tasking));
        // Two pulls keep one "No more tasks" line under the list.
        BaseQuickAdapter<?, ?> tasks = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The task tab is taken as the second fragment the manager holds.
        ProgressFragment tab = (ProgressFragment) activity.getSupportFragmentManager().getFragments().get(1);
        tab.onRefresh(1);
        tab.onRefresh(1);
        // settle(500) sleeps past the loader's 300 ms job and then runs 500 ms of main-looper
        // time, so both refreshes are delivered before the footer is counted.
        settle(500);
        assertEquals(1, tasks.getFooterLayout().getChildCount());

        // Running the task opens its link and counts the click, which finishes it.
        list.getChildAt(0).findViewById(R.id.item_task_btn).performClick();
        // settle(0) sleeps for nothing but still runs the main-looper work that is already due.
        settle(0);
        assertEquals("https://offers.example/t/7",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertEquals("Completed, tap to claim", rowText(list, R.id.item_task_tasking));

        // Claiming pays on the home tab, locks the task and drops it from the list.
        list.getChildAt(0).findViewById(R.id.item_task_btn).performClick();
        settle(200);
        // The payout lifts the round's current amount above the 80 saved in setUp; the exact
        // amount is not checked.
        assertTrue(database.getMoneyEntity(-1L).getNowNum() > 80f);
        assertFalse(database.getPddEntity(7).getCanCompleted());
        assertEquals(0, tasks.getData().size());
        // With no rows left the footer is removed entirely rather than emptied.
        assertFalse(tasks.hasFooterLayout());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.task_no_nothing).getVisibility());
    }

    @Test
    public void interactiveIconsShowOnceAboveTheBarAndOpenTheirAds() throws Exception {
        // Built through a controller rather than open, so the activity can be destroyed at the
        // end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Waits for at least two impression reports, then requires exactly two, so any extra
        // report already sent by then fails.
        SdkTestSupport.waitFor(() -> impressions() >= 2);
        assertEquals(2, impressions());
        List<InteractiveAdView> icons = interactiveViews();
        assertEquals(2, icons.size());
        // Each icon must have a laid-out width and sit wholly above the bar's top edge.
        int barTop = activity.findViewById(R.id.main_nav_view).getTop();
        for (InteractiveAdView icon : icons) {
            assertTrue(icon.getIconView().getWidth() > 0);
            assertTrue(icon.getBottom() <= barTop);
            assertEquals(View.VISIBLE, icon.getCloseView().getVisibility());
        }
        // The two icons must not overlap horizontally, in either order.
        assertTrue(icons.get(0).getRight() <= icons.get(1).getLeft() || icons.get(1).getRight() <= icons.get(0).getLeft());

        icons.get(0).getIconView().performClick();
        SdkTestSupport.waitFor(() -> server.requests().contains("GET /trk.fenreria.example/click?ad=ia1"));
        assertTrue(server.requests().contains("GET /trk.fenreria.example/click?ad=ia1"));
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // A refreshed task list does not stack the icons; closing the screen releases them.
        ((PddFragment) activity.getSupportFragmentManager().getFragments().get(0)).refresh();
        // One second of sleep and looper time lets the refreshed list finish loading before the
        // icons are counted again.
        settle(1000);
        assertEquals(2, interactiveViews().size());
        // No assertion follows, so this step only checks that closing the screen with icons
        // showing does not throw.
        controller.pause().stop().destroy();
    }

    @Test
    public void viewsMadeAgainKeepOneRegistrationEach() throws Exception {
        CallbackRegistry registry = CallbackRegistry.getInstance();
        // The six lists are kept in a fixed order; the expected string below gives their sizes in
        // that same order.
        List<List<?>> lists = Arrays.asList(registry.getTaskCallbacks(), registry.getCancelCallbacks(),
                registry.getActionCallbacks(), registry.getAdCallbacks(), registry.getSignInCallbacks(),
                registry.getProgressCallbacks());
        lists.forEach(List::clear);
        open(R.id.main_home);
        // Each page's view is destroyed and made again, as a pager or a recreated screen does.
        FragmentManager manager = activity.getSupportFragmentManager();
        // The loop runs over a copy because detach takes the fragment out of the manager's list
        // during the loop.
        for (Fragment page : new ArrayList<>(manager.getFragments())) {
            // commitNow on each step destroys and rebuilds the page's view at once, before the
            // next page.
            manager.beginTransaction().detach(page).commitNow();
            manager.beginTransaction().attach(page).commitNow();
        }
        // The expected sizes are task 2, cancel 1, action 1, ad 1, sign-in 2 and progress 1. A
        // view that registers again without removing its old entry would raise a count.
        settle(0);
        // Home and task tabs take task callbacks; the home tab's sign-in header and the account
        // page take sign-in ones.
        assertEquals("[2, 1, 1, 1, 2, 1]", Arrays.toString(lists.stream().mapToInt(List::size).toArray()));
    }

    /**
     * Counts impression reports for ad ia1 by matching the whole request line, so other ads or
     * query strings are not counted.
     */
    private long impressions() {
        return server.requests().stream().filter("GET /trk.fenreria.example/show?ad=ia1"::equals).count();
    }

    private List<InteractiveAdView> interactiveViews() {
        // The icons are siblings of the bottom bar, so the bar's parent is searched, and only its
        // direct children.
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.main_nav_view).getParent();
        List<InteractiveAdView> views = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof InteractiveAdView) {
                views.add((InteractiveAdView) root.getChildAt(i));
            }
        }
        return views;
    }

    @Test
    public void exchangeTabListsCurrenciesOfPayMethodAndReportsChoice() throws Exception {
        open(R.id.main_exchange);
        activity.findViewById(R.id.exchange_paypal_layout).performClick();
        settle(0);
        // The currency picker is a dialog, found as the latest one shown.
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView list = popup.findViewById(R.id.currency_recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        // Row 1 is cast straight to TextView, so each row view is itself the text showing the
        // currency code.
        TextView hkd = (TextView) list.getChildAt(1);
        assertEquals("HKD", hkd.getText().toString());

        hkd.performClick();
        settle(0);
        // Choosing a currency reports the pay method and code in a toast and dismisses the popup.
        assertEquals("PayPal: HKD", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
    }

    /**
     * Builds a new activity on each call, replacing any earlier one in the field, then clicks a
     * bottom-bar tab and drains the main looper.
     */
    private void open(int tab) throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(tab).performClick();
        settle(0);
    }

    /**
     * The sleep gives background threads real time to run. Advancing the main looper by the same
     * amount then brings delayed posts due.
     */
    private static void settle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Reads only from the first row.
     */
    private static String rowText(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }
}
