/*
 * Hosts PddFragment in a Robolectric FragmentActivity against a local StubServer that answers the
 * task-list requests. The round is a MoneyEntity stored under item id -1 with a status, a balance
 * and a deadline. Tests either store one first with storeRound or confirm the start dialog to
 * begin one, and then read it back through round(). The tests tap views and dialogs, then run the
 * main looper with idle or idleFor, and poll with waitFor because server answers arrive off the
 * main thread. setUp clears the shared callback registry and signs out, so no state from an
 * earlier test carries over.
 */
package com.dratalix.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.dratalix.Enum.AdModel;
import com.dratalix.R;
import com.dratalix.activity.WalletActivity;
import com.dratalix.adapter.PddAdapter;
import com.dratalix.model.MoneyEntity;
import com.dratalix.model.PddEntity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.AdManager;
import app.ads.AppSettings;
import app.ads.CallbackRegistry;
import app.ads.GoogleSignInHelper;
import app.ads.MoneyFormatter;
import app.callback.ItemCallback;
import app.page.data.RecordStore;
import app.page.db.PddDatabase;
import localserver.StubServer;

/** The round game on the home tab, through PddFragment with the stand-in task-list server. */
@RunWith(RobolectricTestRunner.class)
public class PddFragmentTest {
    /**
     * One hour in milliseconds, used for round deadlines and task locks.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    private StubServer server;
    private FragmentActivity activity;
    private PddFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The registry is a singleton shared by every test, so it is emptied here; otherwise
        // callbacks such as the one added in the categories test would still fire.
        CallbackRegistry registry = CallbackRegistry.getInstance();
        registry.getTaskCallbacks().clear();
        registry.getActionCallbacks().clear();
        registry.getAdCallbacks().clear();
        registry.getCancelCallbacks().clear();
        registry.getItemCallbacks().clear();
        registry.getSignInCallbacks().clear();
        // Each test starts signed out; the withdraw test relies on that to see the sign-in
        // request.
        GoogleSignIn.getClient(RuntimeEnvironment.getApplication(), null).signOut();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstOpenStartsRoundAndLoadsTasksByCategory() {
        host();
        // The start dialog comes first; confirming it starts the round.
        clickInDialog(R.id.money_tip_ok);
        // A new round has status 1, a balance from 76 to 78 and a deadline 24 h ahead, within 5 s.
        MoneyEntity round = round();
        assertEquals(1, round.getStatus());
        assertTrue(round.getNowNum() >= 76f && round.getNowNum() <= 78f);
        assertEquals(24 * HOUR, round.getTime() - System.currentTimeMillis(), 5000);
        // 2.5 s of looper time lets the balance animation finish before its text is compared.
        idleFor(2500);
        assertEquals(MoneyFormatter.format(round.getNowNum()), text(R.id.money_num));
        // Less than 10 s has passed, so the countdown still reads 23:59:5 followed by one more
        // digit.
        assertTrue(text(R.id.money_time).startsWith("Time left 23:59:5"));

        // Two tabs from the parent list; page 1 of the first, then page 2 on load more.
        waitFor(() -> adapter().getData().size() > 0);
        RecyclerView tabs = activity.findViewById(R.id.category_list);
        // The tab list's adapter holds three items.
        assertEquals(3, tabs.getAdapter().getItemCount());
        int firstPage = adapter().getData().size();
        adapter().getLoadMoreModule().loadMoreToLoading();
        // Load more appends four rows, and the second of them has the title checked next.
        waitFor(() -> adapter().getData().size() == firstPage + 4);
        assertEquals("Watch another video", adapter().getData().get(firstPage + 1).getTitle());
        assertTrue(server.requests().contains("POST /www.api-server.example/app/Lucky401/queryParnetList"));
    }

    @Test
    public void firstStartGuidesShowMoneyThenDailyThenTask() {
        host();
        clickInDialog(R.id.money_tip_ok);
        waitFor(() -> adapter().getData().size() >= 5);
        // The money animation ends after 2 s and the guides answer 2 s later.
        idleFor(4500);
        int[] steps = {R.id.guide_money_know, R.id.guide_daily_know, R.id.guide_task_know};
        for (int know : steps) {
            View button = activity.getWindow().getDecorView().findViewById(know);
            assertNotNull("no guide shows " + activity.getResources().getResourceEntryName(know), button);
            button.performClick();
            idleFor(1000);
        }
        // Once all three are clicked, none of the guide buttons is left in the window.
        for (int know : steps) {
            assertNull(activity.getWindow().getDecorView().findViewById(know));
        }
    }

    @Test
    public void emptyViewFollowsTheTabOnScreen() {
        String parentList = "/www.api-server.example/app/Lucky401/queryParnetList";
        // A stored active round skips the start dialog.
        storeRound(80f, 24 * HOUR);
        // A 500 answer to the parent list leaves the task list empty, with the refresh view as its
        // footer.
        server.respond(parentList, 500, "");
        host();
        waitFor(() -> emptyView() != null);

        // restore brings back the server's usual answer, so tapping the empty view's refresh fills
        // the list and removes the empty view.
        server.restore(parentList);
        emptyView().performClick();
        waitFor(() -> adapter().getData().size() > 0 && emptyView() == null);
        RecyclerView tabs = activity.findViewById(R.id.category_list);
        // The third tab loads no rows and the empty view comes back; going back to the first tab
        // removes it again.
        tabs.getChildAt(2).performClick();
        waitFor(() -> adapter().getData().isEmpty() && emptyView() != null);
        tabs.getChildAt(0).performClick();
        waitFor(() -> adapter().getData().size() > 0);
        assertNull(emptyView());
    }

    @Test
    public void categoriesGatherOverPagesAndARefreshStartsFromTheFirst() {
        String parentList = "/www.api-server.example/app/Lucky401/queryParnetList";
        String page1 = "{\"data\":{\"pageNum\":1,\"isFirstPage\":true,\"hasNextPage\":true,\"list\":["
                + "{\"childId\":11,\"textTitle\":\"Hot\",\"dataType\":1},{\"childId\":0,\"dataType\":401,\"url\":\"box\"}]}}";
        String page2 = "{\"data\":{\"pageNum\":2,\"isFirstPage\":false,\"hasNextPage\":false,\"list\":["
                + "{\"childId\":12,\"textTitle\":\"New\",\"dataType\":2}]}}";
        // Page 1 hands on its box category before it asks for page 2, which then gets its own answer.
        CallbackRegistry.getInstance().addItemCallback(new ItemCallback() {
            @Override
            public void onUrlReceived(String url, AdModel.AdDataType type) {
                // Page 2's answer is put in place only once page 1 has handed on its box item, so
                // the following page request gets it.
                server.respond(parentList, 200, page2);
            }

            @Override
            public void onIconReady() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onOpenFailed() {
            }
        });
        server.respond(parentList, 200, page1);
        storeRound(80f, 24 * HOUR);
        host();
        waitFor(() -> adapter().getData().size() > 0);
        RecyclerView tabs = activity.findViewById(R.id.category_list);
        // Hot and New make two tabs; the box item from page 1 does not become a tab.
        assertEquals(2, tabs.getAdapter().getItemCount());

        PddEntity shown = adapter().getData().get(0);
        // The parent list again answers with page 1 for the refresh.
        server.respond(parentList, 200, page1);
        fragment.refresh();
        // A different object at row 0 shows the rows were loaded again; still two tabs, so the
        // refresh did not add to the earlier categories.
        waitFor(() -> !adapter().getData().isEmpty() && adapter().getData().get(0) != shown);
        assertEquals(2, tabs.getAdapter().getItemCount());
    }

    @Test
    public void emptyLoadMoreAnswerEndsTheLoading() {
        storeRound(80f, 24 * HOUR);
        host();
        waitFor(() -> adapter().getData().size() > 0);
        // An empty second page that reports no next page.
        server.respond("/www.api-server.example/app/Lucky401/queryListByParentId", 200,
                "{\"data\":{\"pageNum\":2,\"isFirstPage\":false,\"hasNextPage\":false,\"list\":[]}}");
        adapter().getLoadMoreModule().loadMoreToLoading();
        // The load-more state ends in End rather than staying in loading.
        waitFor(() -> adapter().getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
    }

    @Test
    public void finishedTaskPaysByTheGainTableAndLocks() {
        storeRound(80f, 24 * HOUR);
        // Five tasks on one page, all under parent 11.
        serveLinkTasks(5);
        host();
        waitFor(() -> adapter().getData().size() == 5);

        float gain = claim(0);
        // 1.1 plus or minus 0.17 gives the range from 0.93 to 1.27, with 1e-4 of float slack on
        // each side.
        assertTrue("task 1 pays 1.1 +- 0.17, got " + gain, gain >= 0.93f - 1e-4f && gain <= 1.27f + 1e-4f);
        PddEntity task = PddDatabase.getInstance(activity).getPddEntity(adapter().getData().get(0).getId());
        // The claimed task can no longer be completed, and its title is the newest entry in the
        // record store.
        assertFalse(task.getCanCompleted());
        List<com.dratalix.model.RecordEntity> records = RecordStore.getInstance(activity).queryAll();
        assertEquals(task.getTitle(), records.get(records.size() - 1).getTitle());

        // Locked for 12 h: another tap only says so.
        clickItem(0);
        assertEquals(activity.getString(R.string.task_time_limit), ShadowToast.getTextOfLatestToast());
        // The refused tap did not add to the round's count of finished tasks, which stays at 1.
        assertEquals(1, round().getEndCount());

        // 12 h after it finished, a refresh starts the task over.
        task.setFinishTime(System.currentTimeMillis() - 12 * HOUR);
        PddDatabase.getInstance(activity).savePddEntity(task);
        fragment.refresh();
        waitFor(() -> !adapter().getData().isEmpty() && adapter().getData().get(0).getCanCompleted());
        assertNull(PddDatabase.getInstance(activity).getPddEntity(task.getId()));
        assertEquals(0, adapter().getData().get(0).getClickCount());
    }

    @Test
    public void gainShrinksByTierAndStopsAtTheLimit() {
        storeRound(80f, 24 * HOUR);
        serveLinkTasks(5);
        host();
        waitFor(() -> adapter().getData().size() == 5);
        // With 10, 20, 30 and 50 tasks done before, each claim must pay exactly 0.6, 0.2, 0.05 and
        // 0.1; the start count is reset to 0 before each claim.
        int[] doneBefore = {10, 20, 30, 50};
        float[] expected = {0.6f, 0.2f, 0.05f, 0.1f};
        for (int i = 0; i < doneBefore.length; i++) {
            round().setEndCount(doneBefore[i]);
            round().setStartCount(0);
            assertEquals(expected[i], claim(i), 1e-4f);
        }
        // Near the limit the gain is cut so the balance stops at it, and the success dialog shows.
        round().setNowNum(99.9f);
        round().setEndCount(0);
        round().setStartCount(0);
        assertEquals(0.1f, claim(4), 1e-4f);
        assertEquals(100f, round().getNowNum(), 0f);
        assertNotNull(dialogView(R.id.money_tip_ok));
        assertEquals(activity.getString(R.string.money_success_title), dialogText(R.id.money_tip_title));
    }

    @Test
    public void withdrawBelowTheLimitNeedsSignInThenShowsTheDifference() {
        storeRound(80f, 24 * HOUR);
        host();
        // Signed out, withdraw shows a please-log-in toast and starts the sign-in screen for a
        // result with the helper's request code.
        activity.findViewById(R.id.money_withdraw).performClick();
        idle();
        assertEquals(activity.getString(R.string.login_please), ShadowToast.getTextOfLatestToast());
        assertEquals(GoogleSignInHelper.SIGN_IN_REQUEST_CODE, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // The started intent is cleared so the check at the end sees only what the second tap
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        signIn();

        activity.findViewById(R.id.money_withdraw).performClick();
        idle();
        // A balance of 80 against a limit of 100 shows 20 left, formatted with two decimals, while
        // the start amount shows one decimal.
        assertEquals("Only $20.00 to go", dialogText(R.id.money_diff_content));
        assertEquals("$80.0", dialogText(R.id.money_diff_start));
        // Below the limit no activity is started, only the dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withdrawAtTheLimitOpensTheWalletAndRestartsTheRound() {
        storeRound(100f, 5 * HOUR);
        signIn();
        // The stored total is refreshed before it is read, so the check afterwards measures only
        // this withdrawal.
        AppSettings.getInstance().refreshAmount();
        float before = AppSettings.getInstance().getTotalAmount();
        host();

        activity.findViewById(R.id.money_withdraw).performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // At the limit, withdraw opens WalletActivity and adds the round's 100 to the total.
        assertEquals(WalletActivity.class.getName(), started.getComponent().getClassName());
        AppSettings.getInstance().refreshAmount();
        assertEquals(before + 100f, AppSettings.getInstance().getTotalAmount(), 1e-3f);
        MoneyEntity round = round();
        // A fresh round replaces the paid one: balance from 76 to 78, 24 h left and no finished
        // tasks.
        assertTrue(round.getNowNum() >= 76f && round.getNowNum() <= 78f);
        assertEquals(24 * HOUR, round.getTime() - System.currentTimeMillis(), 5000);
        assertEquals(0, round.getEndCount());
    }

    @Test
    public void deadlineFailsTheRoundAndTheDialogStartsANewOne() {
        // Only 3000 ms are left on the round.
        storeRound(90f, 3000);
        host();
        // Sleeps in real time past the deadline, then gives the looper a second so the countdown
        // handles it.
        sleep(3100);
        idleFor(1000);
        // The fail dialog shows a zeroed countdown above its title and the 10 still missing from
        // 90 to 100, and the round's status drops to 0.
        assertEquals("00:00:00.0\n" + activity.getString(R.string.money_fail_title), dialogText(R.id.money_tip_title));
        assertEquals("You were only $10.00 short. Try again!", dialogText(R.id.money_tip_content));
        assertEquals(0, round().getStatus());

        // Confirming the fail dialog starts a new round with status 1 and a balance from 76 to 78.
        clickInDialog(R.id.money_tip_ok);
        assertEquals(1, round().getStatus());
        assertTrue(round().getNowNum() >= 76f && round().getNowNum() <= 78f);
    }

    @Test
    public void dailySignInPaysDayOneOnceADay() {
        storeRound(80f, 24 * HOUR);
        host();
        RecyclerView days = activity.findViewById(R.id.daily_list);
        idle();

        // Tapping day 1 opens its tip, and confirming the tip plays the rewarded ad.
        days.getChildAt(0).findViewById(R.id.daily_layout).performClick();
        idle();
        clickInDialog(R.id.daily_tip_ok);
        // The rewarded ad plays; 800 ms after it closes the reward dialog shows.
        idleFor(1000);
        // Day 1 pays 0.5, taking the balance from 80 to 80.5, and the signed-day count saved in
        // Hawk becomes 1.
        assertEquals(80.5f, round().getNowNum(), 1e-4f);
        assertEquals("+$0.5", dialogText(R.id.daily_tip_num));
        clickInDialog(R.id.daily_tip_ok);
        assertEquals(1, Hawk.get("dailyCount", 0).intValue());

        // Day 1 is signed and day 2 waits for tomorrow.
        days.getChildAt(0).findViewById(R.id.daily_layout).performClick();
        days.getChildAt(1).findViewById(R.id.daily_layout).performClick();
        idle();
        assertEquals(activity.getString(R.string.daily_tomorrow), ShadowToast.getTextOfLatestToast());
        assertEquals(80.5f, round().getNowNum(), 1e-4f);
    }

    @Test
    public void dailyAdClosedEarlyPaysNothingAfterAVerifiedOne() {
        storeRound(80f, 24 * HOUR);
        host();
        RecyclerView days = activity.findViewById(R.id.daily_list);
        idle();
        // A double tap on day 1 opens its sign-in tip twice; the upper one plays a verified ad.
        days.getChildAt(0).findViewById(R.id.daily_layout).performClick();
        days.getChildAt(0).findViewById(R.id.daily_layout).performClick();
        idle();
        clickInDialog(R.id.daily_tip_ok);
        idleFor(1000);
        assertEquals(80.5f, round().getNowNum(), 1e-4f);

        // After the reward dialog, the other tip plays an ad that is closed before its reward.
        AdManager manager = AdManager.getInstance(activity);
        // The rewarded ad's listener becomes a proxy that passes every callback on to AdManager
        // except onUserRewarded, which it drops, so the next ad closes without a reward.
        MaxRewardedAd.getInstance("YOUR_AD_PLACEMENT_ID", activity).setListener((MaxRewardedAdListener) Proxy.newProxyInstance(
                MaxRewardedAdListener.class.getClassLoader(), new Class<?>[]{MaxRewardedAdListener.class},
                (proxy, method, args) -> method.getName().equals("onUserRewarded") ? null : method.invoke(manager, args)));
        // The first tap confirms the reward dialog; the second confirms the remaining day-1 tip,
        // which plays that ad.
        clickInDialog(R.id.daily_tip_ok);
        clickInDialog(R.id.daily_tip_ok);
        idleFor(1000);
        // The unrewarded close shows the error toast and pays nothing.
        assertEquals(activity.getString(R.string.daily_error), ShadowToast.getTextOfLatestToast());
        assertEquals(80.5f, round().getNowNum(), 1e-4f);
    }

    /** Starts a task, lets its 3 minutes pass, taps it again and returns what it paid. */
    private float claim(int index) {
        // Claiming takes two taps: the first starts the task with a finish time 3 min ahead,
        // within 5 s.
        float before = round().getNowNum();
        clickItem(index);
        PddEntity started = PddDatabase.getInstance(activity).getPddEntity(adapter().getData().get(index).getId());
        assertEquals(3 * 60 * 1000, started.getFinishTime() - System.currentTimeMillis(), 5000);
        // The finish time is moved 1 ms into the past so the second tap finds the task done; the
        // gain is the balance difference.
        started.setFinishTime(System.currentTimeMillis() - 1);
        clickItem(index);
        return round().getNowNum() - before;
    }

    /** Answers every task page with n tasks that open a link. */
    private void serveLinkTasks(int n) {
        StringBuilder list = new StringBuilder();
        // Tasks get ids 2001 to 2000 + n, titles Task 1 to Task n, data type 0 and each its own
        // link.
        for (int i = 1; i <= n; i++) {
            list.append(i > 1 ? "," : "").append("{\"id\":").append(2000 + i)
                    .append(",\"parentId\":11,\"google_url\":\"https://www.offers.example/t").append(i)
                    .append("\",\"texttitle\":\"Task ").append(i).append("\",\"dataType\":0}");
        }
        server.respond("/www.api-server.example/app/Lucky401/queryListByParentId", 200,
                "{\"data\":{\"pageNum\":1,\"isFirstPage\":true,\"hasNextPage\":false,\"list\":[" + list + "]}}");
    }

    private void clickItem(int index) {
        RecyclerView list = activity.findViewById(R.id.pdd_list);
        PddEntity item = adapter().getData().get(index);
        // Each data row sits one adapter position after its index, so the row is scrolled into
        // view and found at index + 1.
        list.scrollToPosition(index + 1);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index + 1);
        assertNotNull("row of " + item.getTitle(), holder);
        holder.itemView.findViewById(R.id.item_pdd).performClick();
        idle();
    }

    private void host() {
        // A new activity and fragment for each call; commitNow attaches the fragment at once, and
        // idle runs what it posted.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new PddFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        idle();
    }

    private void storeRound(float balance, long timeLeft) {
        MoneyEntity round = new MoneyEntity();
        // Item id -1 is the key that round() reads back.
        round.setItemId(-1L);
        round.setStatus(1);
        round.setStartNum(balance);
        round.setNowNum(balance);
        // The deadline is an absolute time, the current time plus the time left.
        round.setTime(System.currentTimeMillis() + timeLeft);
        PddDatabase.getInstance(RuntimeEnvironment.getApplication()).saveMoneyEntity(round);
    }

    /** The stored round; the DAO session hands out the same object the fragment works on. */
    private MoneyEntity round() {
        return PddDatabase.getInstance(RuntimeEnvironment.getApplication()).getMoneyEntity(-1L);
    }

    private void signIn() {
        // Hands the sign-in helper a result directly, with an empty intent, the sign-in request
        // code for both codes and callbacks that do nothing.
        GoogleSignInHelper.onActivityResult(GoogleSignInHelper.SIGN_IN_REQUEST_CODE, new Intent(),
                GoogleSignInHelper.SIGN_IN_REQUEST_CODE, new GoogleSignInHelper.SignInCallback() {
                    @Override
                    public void onSignInSuccess(String token) {
                    }

                    @Override
                    public void onSignOut() {
                    }

                    @Override
                    public void onSignInFailure() {
                    }
                });
    }

    /** The refresh button of the empty view under the list's rows, if any. */
    private View emptyView() {
        PddAdapter adapter = adapter();
        // The empty view exists only while the adapter has a footer; null means no empty view is
        // showing.
        return adapter.hasFooterLayout() ? adapter.getFooterLayout().findViewById(R.id.empty_refresh) : null;
    }

    private PddAdapter adapter() {
        return (PddAdapter) ((RecyclerView) activity.findViewById(R.id.pdd_list)).getAdapter();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View dialogView(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the newest shown dialog back and skips closed ones, so stacked dialogs
        // give the topmost one with the view.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i).findViewById(id);
            }
        }
        return null;
    }

    private String dialogText(int id) {
        View view = dialogView(id);
        // Fails with the view's resource name when no showing dialog has it.
        assertNotNull("no dialog shows " + activity.getResources().getResourceEntryName(id), view);
        return ((TextView) view).getText().toString();
    }

    private void clickInDialog(int id) {
        View view = dialogView(id);
        assertNotNull("no dialog shows " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        idle();
    }

    private static void idle() {
        // Runs every task that is due now without moving the looper's clock; idleFor moves the
        // clock as well.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt fails the test.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the stand-in server's answers have been handled. */
    private static void waitFor(BooleanSupplier condition) {
        // Up to 250 rounds of idling plus a 20 ms sleep, about 5 s, give answers that arrive off
        // the main thread time to reach the looper.
        for (int i = 0; i < 250; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(20);
        }
        fail("condition not reached");
    }
}
