/*
 * Shows the signed-in Google account's email and photo, and an animated running total, and sends
 * taps on two buttons to login or the wallet screen. onAttach keeps the host activity, which
 * onCreateView and the callbacks use. onCreateView binds the layout and registers with
 * CallbackRegistry for sign-in and progress events. It then fills the account and total and asks
 * AppSettings to refresh the amount. A sign-in success reloads the account, and a progress event
 * animates the total. onDestroyView takes the fragment out of both callback lists.
 */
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
import app.callback.ProgressCallback;
import app.ads.AnalyticsTracker;
import app.ads.AppSettings;
import app.ads.CallbackRegistry;
import app.ads.GoogleSignInHelper;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;

import org.jetbrains.annotations.NotNull;

public class AccountFragment extends BaseFragment implements View.OnClickListener, ProgressCallback, GoogleSignInHelper.SignInCallback {
    /**
     * Set in onCreateView. The callbacks use it, and they arrive only while the fragment is
     * registered.
     */
    private FragmentAccountBinding binding;
    /**
     * The cast in onAttach means the host context must be an Activity, or a ClassCastException is
     * thrown.
     */
    private Activity activity;
    private AnalyticsTracker tracker;

    private void loadGoogleAccount() {
        // With no signed-in account this returns null and the view is left as it is.
        GoogleSignInAccount account = GoogleSignInHelper.getLastSignedInAccount(App.getContext());

        if (account != null) {
            try {
                binding.accountName.setText(account.getEmail());
                // The email is also saved to AppSettings, so it outlives this view.
                AppSettings.getInstance().saveEmail(account.getEmail());

                Glide.with(App.getContext()).load(account.getPhotoUrl())
                        .placeholder(R.drawable.ic_login)
                        .into(binding.accountImage);
            } catch (Exception e) {
                // A failure here is logged; whatever was set before it stays on screen.
                LogUtils.e(e);
            }
        }
    }

    /**
     * The argument is added to the stored total. For example, with a total of 12.5 and an argument
     * of 3, the number animates from 12.5 to 15.5 over 500 ms.
     */
    private void updateTotal(float amount) {
        // The tip line is the friend_share text framed by dashes.
        String message = "- " + activity.getString(R.string.friend_share) + " -";
        binding.accountTip.setText(message);

        final float currentTotal = AppSettings.getInstance().getTotalAmount();
        // Called with 0, as from onCreateView, this animates from the stored total to the same
        // value, which simply shows it.
        AppHelper.getInstance().animateFloatText(currentTotal, amount + currentTotal, 500, binding.accountNum);
    }

    @Override
    public void onProgress(float amount) {
        // The progress amount is treated as an increase on top of the stored total.
        updateTotal(amount);
    }

    @Override
    public void onSignInSuccess(String token) {
        loadGoogleAccount();
    }

    /**
     * Sign-out and failure leave the display unchanged.
     */
    @Override
    public void onSignOut() {

    }

    @Override
    public void onSignInFailure() {

    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onClick(View v) {
        // Compares identity against the bound views. binding.setOnClickListener hands this
        // fragment to the layout, which routes the button taps here.
        if (v == binding.accountLogin) {
            AppSettings.getInstance().startLogin(activity);
        } else if (v == binding.accountRecord) {
            WalletActivity.start(activity);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false);

        binding.setOnClickListener(this);
        tracker = AnalyticsTracker.getInstance(activity);

        // Registration happens before refreshAmount, so any sign-in or progress callback produced
        // after this point reaches this fragment.
        CallbackRegistry.getInstance().addSignInCallback(this);
        CallbackRegistry.getInstance().addProgressCallback(this);

        loadGoogleAccount();
        // 0 shows the current total without adding anything.
        updateTotal(0f);

        AppSettings.getInstance().refreshAmount();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView registers again for a new view.
        CallbackRegistry.getInstance().getSignInCallbacks().remove(this);
        CallbackRegistry.getInstance().getProgressCallbacks().remove(this);
    }
}
