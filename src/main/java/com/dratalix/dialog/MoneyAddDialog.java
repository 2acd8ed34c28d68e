/*
 * Shows a centered popup announcing an added amount, written as a plus sign, the configured
 * currency symbol and the amount run through MoneyFormatter, filled in once the layout is bound.
 */
package com.dratalix.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;
import com.dratalix.R;
import com.dratalix.databinding.DialogMoneyAddBinding;

import app.ads.CountryConfig;
import app.ads.MoneyFormatter;

public class MoneyAddDialog extends CenterPopupView {

    private Context context;
    private float addNum;
    private DialogMoneyAddBinding binding;

    public MoneyAddDialog(@NonNull Context context) {
        super(context);
    }

    public MoneyAddDialog(@NonNull Context context, float addNum) {
        super(context);
        this.context = context;
        this.addNum = addNum;
    }

    private void refreshText(){
        // With the one-argument constructor addNum stays 0, so the text becomes the plus sign and
        // symbol followed by the formatted zero.
        String s = "+" + CountryConfig.CURRENT_SYMBOL + MoneyFormatter.format(addNum);
        binding.moneyAddNum.setText(s);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());
        refreshText();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_money_add;
    }
}
