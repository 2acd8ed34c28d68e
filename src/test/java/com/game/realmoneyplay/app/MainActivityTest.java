/*
 * Builds the launcher activity and checks how many pages its pager holds. It then clicks three
 * bottom-bar buttons in turn and checks the page each one selects and two marker views.
 */
package com.game.realmoneyplay.app;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The launcher activity starts and its bottom bar switches the three tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void bottomBarSwitchesTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Each row holds a button id, the expected pager index, the view shown as selected, and
        // the unselected view of the tab just left. The order task, exchange, home makes each
        // fourth entry the previous tab.
        int[][] tabs = {
                {R.id.main_task, 1, R.id.main_task_selected, R.id.main_home_unselected},
                {R.id.main_exchange, 2, R.id.main_exchange_selected, R.id.main_task_unselected},
                {R.id.main_home, 0, R.id.main_home_selected, R.id.main_exchange_unselected},
        };
        for (int[] tab : tabs) {
            activity.findViewById(tab[0]).performClick();
            // Idling the main looper lets posted page changes apply before the current item is
            // read.
            ShadowLooper.idleMainLooper();
            assertEquals(tab[1], pager.getCurrentItem());
            assertEquals(View.VISIBLE, activity.findViewById(tab[2]).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(tab[3]).getVisibility());
        }
    }
}
