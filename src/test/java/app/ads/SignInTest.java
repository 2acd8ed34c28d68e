package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final List<String> events = new ArrayList<>();

    private final GoogleSignInHelper.SignInCallback registered = new GoogleSignInHelper.SignInCallback() {
        @Override
        public void onSignInSuccess(String idToken) {
            events.add("success " + idToken);
        }

        @Override
        public void onSignOut() {
            events.add("out");
        }

        @Override
        public void onSignInFailure() {
            events.add("failure");
        }
    };

    /** Hands a sign-in screen result to every registered callback, as the main screen does. */
    private void deliver(ShadowActivity.IntentForResult request, Intent data) {
        // Each registered callback gets the result; the expected request code is passed so that
        // results from other requests are ignored.
        for (GoogleSignInHelper.SignInCallback callback : CallbackRegistry.getInstance().getSignInCallbacks()) {
            GoogleSignInHelper.onActivityResult(request.requestCode, data, GoogleSignInHelper.SIGN_IN_REQUEST_CODE, callback);
        }
    }

    @Test
    public void signInReachesRegisteredCallbacks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The registry is shared across tests, so callbacks left by earlier tests are removed
        // first.
        CallbackRegistry.getInstance().getSignInCallbacks().clear();
        CallbackRegistry.getInstance().addSignInCallback(registered);

        // a cancelled sign-in screen returns no data
        AppSettings.getInstance().startLogin(activity);
        // Null data stands for a cancelled screen; it reports failure and must not log the user
        // in.
        deliver(shadowOf(activity).getNextStartedActivityForResult(), null);
        assertFalse(AppSettings.getInstance().isLoggedIn(activity));

        AppSettings.getInstance().startLogin(activity);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GoogleSignInHelper.SIGN_IN_REQUEST_CODE, request.requestCode);
        // An empty Intent is enough for a successful sign-in.
        deliver(request, new Intent());
        assertTrue(AppSettings.getInstance().isLoggedIn(activity));

        GoogleSignInHelper.signOut(activity, "client", registered);
        // The sign-out callback is posted to the main looper, so it has to be run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The order follows the steps: the cancel, the sign-in, then the sign-out.
        assertEquals(List.of("failure", "success stand-in-id-token", "out"), events);
        assertFalse(AppSettings.getInstance().isLoggedIn(activity));
    }
}
