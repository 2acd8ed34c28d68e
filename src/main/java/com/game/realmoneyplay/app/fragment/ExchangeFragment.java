/*
 * Builds the exchange tab from fragment_exchange, shows the stored coin balance, and turns clicks
 * on pay-method rows into a popup of currencies anchored at the clicked row. The fragment itself
 * is the layout's click listener. onClick maps the clicked row to a payment constant, and the
 * dialog's selection callback only shows a toast naming the method and the currency.
 */
package com.game.realmoneyplay.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import ads.manager.AppHelper;
import com.game.realmoneyplay.app.R;
import com.game.realmoneyplay.app.databinding.FragmentExchangeBinding;
import com.game.realmoneyplay.app.dialog.CurrencyDialog;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;

/**
 * Exchange tab: the coin balance and the pay methods; a pay method opens CurrencyDialog at it with
 * the currencies it offers, and the chosen one is shown.
 */
public class ExchangeFragment extends BaseFragment implements View.OnClickListener {
    private FragmentExchangeBinding binding;

    @Override
    public void onClick(View v) {
        String payMethod;
        // Views are compared by identity with the binding fields, so only the eight pay-method
        // rows lead on; any other view using this listener returns without a popup.
        if (v == binding.paypalLayout) {
            payMethod = AppHelper.PAYMENT_PAYPAL;
        } else if (v == binding.octopusLayout) {
            payMethod = AppHelper.PAYMENT_OCTOPUS;
        } else if (v == binding.gcashLayout) {
            payMethod = AppHelper.PAYMENT_GCASH;
        } else if (v == binding.danaLayout) {
            payMethod = AppHelper.PAYMENT_DANA;
        } else if (v == binding.promptpayLayout) {
            payMethod = AppHelper.PAYMENT_PROMPTPAY;
        } else if (v == binding.sacombankLayout) {
            payMethod = AppHelper.PAYMENT_SACOMBANK;
        } else if (v == binding.stonecoLayout) {
            payMethod = AppHelper.PAYMENT_STONECO;
        } else if (v == binding.cieloLayout) {
            payMethod = AppHelper.PAYMENT_CIELO;
        } else {
            return;
        }
        // atView anchors the popup at the clicked row. payMethod is assigned exactly once, so the
        // lambda captures the method chosen above.
        new XPopup.Builder(requireContext())
                .atView(v)
                .asCustom(new CurrencyDialog(requireContext(), payMethod,
                        currency -> ToastUtils.show(getString(R.string.exchange_selected, payMethod, currency))))
                .show();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_exchange, container, false);
        binding.setOnClickListener(this);
        // The balance falls back to 0 when nothing is stored under the coin key.
        binding.coinText.setText(AppHelper.formatPrice(Hawk.get(AppHelper.accountCoinKey, 0)));
        return binding.getRoot();
    }
}
