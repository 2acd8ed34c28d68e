/*
 * Shows the withdrawn total: onCreate binds the layout, reloads the total from Hawk storage and
 * writes it after the current country symbol, and the back button closes the screen.
 */
package com.dratalix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dratalix.R;
import com.dratalix.databinding.ActivityWalletBinding;

import app.ads.AppSettings;
import app.ads.CountryConfig;
import app.ads.MoneyFormatter;

/**
 * The wallet: the total withdrawn so far in the round game.
 */
public class WalletActivity extends Activity implements View.OnClickListener {
    private ActivityWalletBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        // A non-activity context such as the application has no task to start into, so
        // startActivity needs the new-task flag there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet);
        binding.setOnClickListener(this);
        // Reloading first picks up withdrawals recorded since the total was cached; without it
        // getTotalAmount could show an older sum.
        AppSettings.getInstance().refreshAmount();
        binding.walletNum.setText(CountryConfig.CURRENT_SYMBOL + MoneyFormatter.format(AppSettings.getInstance().getTotalAmount()));
    }

    @Override
    public void onClick(View v) {
        if (v == binding.walletBack) {
            finish();
        }
    }
}
