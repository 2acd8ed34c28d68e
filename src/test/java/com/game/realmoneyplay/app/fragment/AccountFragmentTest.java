/*
 * Starts the main screen signed out, moves the pager to page 3 and finds the account fragment by
 * type. It then clicks login, answers the recorded sign-in request with an OK result and checks
 * the account name shown. Finally it records and announces a withdrawal and checks the animated
 * total and its caption. Sign-in callbacks are cleared first, so only this activity's listeners
 * receive the result.
 */
package com.game.realmoneyplay.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.game.realmoneyplay.app.MainActivity;
import com.game.realmoneyplay.app.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.ads.AppSettings;
import app.ads.CallbackRegistry;
import app.ads.GoogleSignInHelper;

/** The main screen's account page shows the signed-in account and animates the withdrawn total. */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {
    @Test
    public void showsSignedInAccountAndAnimatesTotal() {
        CallbackRegistry.getInstance().getSignInCallbacks().clear();
        // Signing out first makes the login flow start with no account, whatever an earlier test
        // left behind.
        GoogleSignIn.getClient(RuntimeEnvironment.getApplication(), null).signOut();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        // Passing false skips the page animation; idling the looper then lets the pager create the
        // page's fragment.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        AccountFragment fragment = (AccountFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AccountFragment).findFirst().get();

        // Login starts the Google sign-in screen; its result goes to the sign-in callbacks.
        fragment.getView().findViewById(R.id.account_login).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The result is delivered through the recorded intent, so it carries the sign-in request
        // code. The empty result intent is still expected to yield the named account.
        assertEquals(GoogleSignInHelper.SIGN_IN_REQUEST_CODE, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertEquals("player@example.com", text(fragment, R.id.account_name));

        // A withdrawal of 12.5, recorded and announced as the home tab does, animates the total
        // from 0 to 12.50 (counted once).
        AppSettings.getInstance().recordWithdraw(12.5f);
        CallbackRegistry.getInstance().notifyProgress(12.5f);
        // 600 ms of looper time covers the count-up from 0. The total is shown with two decimals,
        // so 12.5 appears as 12.50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("12.50", text(fragment, R.id.account_num));
        assertEquals("- Total withdrawn -", text(fragment, R.id.account_tip));
    }

    private static String text(AccountFragment fragment, int id) {
        return ((android.widget.TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
