package com.game.realmoneyplay.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import ads.manager.AppHelper;
import com.game.realmoneyplay.app.App;
import com.game.realmoneyplay.app.R;
import com.game.realmoneyplay.app.databinding.FragmentAccountBinding;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.dratalix.activity.WalletActivity;
import com.tasks.callback.ProgressCallback;
import app.ads.AnalyticsTracker;
import app.ads.AppSettings;
import app.ads.CallbackRegistry;
import app.ads.GoogleSignInHelper;

import d.d.a.c.k0;
import d.e.a.b_2;

import k.c.a.d_2;

/**
 * Account tab that shows the signed-in Google account and the animated total. It reloads on
 * sign-in and amount callbacks from CallbackRegistry.
 */
public class AccountFragment extends BaseFragment implements View.OnClickListener, ProgressCallback, GoogleSignInHelper.SignInCallback {
    private FragmentAccountBinding binding;
    private Activity activity;
    private AnalyticsTracker tracker;

    private void loadGoogleAccount() {
        GoogleSignInAccount account = GoogleSignInHelper.getLastSignedInAccount(App.getContext());

        // With no signed-in account, the name and image keep their layout defaults.
        if (account != null) {
            try {
                binding.accountName.setText(account.getEmail());
                AppSettings.getInstance().saveEmail(account.getEmail());

                b_2.E(App.getContext()).d(account.getPhotoUrl())
                        .w0(R.drawable.ic_login)
                        .k1(binding.accountImage);
            } catch (Exception e) {
                // A failure here is passed to k0.o; whatever was set before it stays on screen.
                k0.o(e);
            }
        }
    }

    /**
     * The argument is added to the stored total, not treated as a percentage. For example, with a
     * total of 12.5 and an argument of 3, the number animates from 12.5 to 15.5 over 500 ms.
     */
    private void updateShareProgress(float completePercentage) {
        String message = "- " + activity.getString(R.string.friend_share) + " -";
        binding.accountTip.setText(message);

        final float currentTotal = AppSettings.getInstance().getTotalAmount();
        AppHelper.getInstance().animateFloatText(currentTotal, completePercentage + currentTotal, 500, binding.accountNum);
    }

    @Override
    public void onAmountAdded(float totalAmount) {
        updateShareProgress(totalAmount);
    }

    @Override
    public void onProgressFinished() {

    }

    @Override
    public void onSignIn(String token) {
        loadGoogleAccount();
    }

    @Override
    public void onProgressStarted() {

    }

    @Override
    public void onAttach(@d_2 Context context) {
        super.onAttach(context);
        // Views are created after attach and use this field. The cast throws ClassCastException if
        // the host is not an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view are ignored.
        if (v == binding.accountLogin) {
            AppSettings.getInstance().login(activity);
        } else if (v == binding.accountRecord) {
            WalletActivity.start(activity);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false);

        binding.setOnClickListener(this);
        tracker = AnalyticsTracker.getInstance(activity);

        CallbackRegistry.getInstance().addSignInCallback(this);
        CallbackRegistry.getInstance().addProgressCallback(this);

        loadGoogleAccount();
        // A zero increment shows the stored total with no visible change.
        updateShareProgress(0f);

        AppSettings.getInstance().refreshAmount();

        return binding.getRoot();
    }
}
