// Stands in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignIn): signs in one stand-in account, kept in memory.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    /**
     * A static field, so sign-in is lost when the process ends.
     */
    static GoogleSignInAccount account;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** The signed-in account, or null before sign-in and after sign-out. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    /**
     * The result of the sign-in screen: any returned data signs in the stand-in account; none
     * (the screen was cancelled) fails with CANCELED.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        account = new GoogleSignInAccount("player@example.com", "stand-in-id-token");
        return Tasks.forResult(account);
    }
}
