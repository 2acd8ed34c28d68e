package com.game.realmoneyplay.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratalix.model.MoneyEntity;
import com.dratalix.model.PddEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ads.CallbackRegistry;
import app.page.db.PddDatabase;
import localserver.StubServer;

/** The task and exchange tabs of the main screen, with a round running on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private StubServer server;
    private MainActivity activity;
    private PddDatabase database;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        CallbackRegistry.getInstance().getTaskCallbacks().clear();
        CallbackRegistry.getInstance().getItemCallbacks().clear();
        database = PddDatabase.getInstance(RuntimeEnvironment.getApplication());
        MoneyEntity round = new MoneyEntity();
        round.setItemId(-1L);
        round.setStatus(1);
        round.setStartNum(80f);
        round.setNowNum(80f);
        round.setTime(System.currentTimeMillis() + 24 * 60 * 60 * 1000L);
        database.saveMoneyEntity(round);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void taskTabListsStartedTaskAndClaimsItWhenFinished() throws Exception {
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
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            settle(50);
        }
        assertEquals("Visit the offer", rowText(list, R.id.item_task_title));
        assertEquals("In progress", rowText(list, R.id.item_task_tasking));

        // Running the task opens its link and counts the click, which finishes it.
        list.getChildAt(0).findViewById(R.id.item_task_btn).performClick();
        settle(0);
        assertEquals("https://offers.example/t/7",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertEquals("Completed, tap to claim", rowText(list, R.id.item_task_tasking));

        // Claiming pays on the home tab, locks the task and drops it from the list.
        list.getChildAt(0).findViewById(R.id.item_task_btn).performClick();
        settle(200);
        assertTrue(database.getMoneyEntity(-1L).getNowNum() > 80f);
        assertFalse(database.getPddEntity(7).getCanCompleted());
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.task_no_nothing).getVisibility());
    }

    @Test
    public void exchangeTabListsCurrenciesOfPayMethodAndReportsChoice() throws Exception {
        open(R.id.main_exchange);
        activity.findViewById(R.id.exchange_paypal_layout).performClick();
        settle(0);
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView list = popup.findViewById(R.id.currency_recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        TextView hkd = (TextView) list.getChildAt(1);
        assertEquals("HKD", hkd.getText().toString());

        hkd.performClick();
        settle(0);
        assertEquals("PayPal: HKD", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
    }

    private void open(int tab) throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(tab).performClick();
        settle(0);
    }

    private static void settle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String rowText(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }
}
