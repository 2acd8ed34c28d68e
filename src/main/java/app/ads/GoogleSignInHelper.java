/*
 * Runs Google Sign-In through the activity-result flow. startSignIn launches the sign-in intent
 * under a request code; the activity forwards its result to onActivityResult, and
 * handleSignInResult turns the returned task into a SignInCallback call. signOut builds a client
 * with the same options and reports back through onSignOut. Both builders ask for an ID token for
 * clientId and for the email address.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.blankj.utilcode.util.LogUtils;

public class GoogleSignInHelper {
    public static final int SIGN_IN_REQUEST_CODE = 123;
    private static final String LOG_TAG = "GoogleSignUtils";
    
    public interface SignInCallback {
        void onSignInSuccess(String idToken);
        void onSignOut();
        void onSignInFailure();
    }
    
    /**
     * The context must be an Activity, because it is cast for the completion listener. onSignOut
     * fires when the task completes, whether it succeeded or failed, so callback must be non-null.
     */
    public static void signOut(Context activity, String clientId, SignInCallback callback) {
        GoogleSignInClient client = GoogleSignIn.getClient(activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(clientId)
                        .requestEmail()
                        .build());

        client.signOut().addOnCompleteListener((Activity) activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                callback.onSignOut();
            }
        });
    }
    
    public static GoogleSignInAccount getLastSignedInAccount(Context activity) {
        return GoogleSignIn.getLastSignedInAccount(activity);
    }
    
    /**
     * A failed sign-in surfaces from getResult as ApiException; onSignInFailure runs first and the
     * status code is logged after it. On success, the account's ID token is passed to
     * onSignInSuccess.
     */
    private static void handleSignInResult(@NonNull Task<GoogleSignInAccount> task, SignInCallback callback) {
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            String token = account.getIdToken();
            Log.e(LOG_TAG, "idToken received");
            callback.onSignInSuccess(token);
        } catch (ApiException e) {
            callback.onSignInFailure();
            LogUtils.e(LOG_TAG, "signInResult:failed code: " + e.getStatusCode());
        }
    }
    
    /**
     * The requestCode used here must equal the myRequestCode later passed to onActivityResult, or
     * the result is dropped.
     */
    public static void startSignIn(Activity activity, String clientId, int requestCode) {
        GoogleSignInClient client = GoogleSignIn.getClient(activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(clientId)
                        .requestEmail()
                        .build());
        
        activity.startActivityForResult(client.getSignInIntent(), requestCode);
    }
    
    public static void onActivityResult(int requestCode, Intent data, int myRequestCode, SignInCallback callback) {
        // A result with any other request code is ignored, and no callback method runs.
        if (requestCode == myRequestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task, callback);
        }
    }
}
