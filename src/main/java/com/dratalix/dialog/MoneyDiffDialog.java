/*
 * Builds all of its text in refreshContent from the stored current amount and the configured
 * limit, right after onCreate binds the layout. The go button is the only view given a click
 * listener, and it dismisses the popup. Every dismissal, whatever triggers it, calls the optional
 * callback.
 */
package com.dratalix.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;
import com.dratalix.R;
import com.dratalix.databinding.DialogMoneyDiffBinding;

import app.ads.CountryConfig;
import app.ads.MoneyFormatter;

/**
 * Shows progress from nowNum toward CURRENT_PRICE_LIMIT and the amount still missing.
 */
public class MoneyDiffDialog extends CenterPopupView implements View.OnClickListener {

    private Context context;
    /**
     * Amount reached so far; it feeds the start label, the gap to the limit and the bar.
     */
    private float nowNum;
    private MoneyDiffDialog.DismissCallback callback;

    private DialogMoneyDiffBinding binding;

    public MoneyDiffDialog(@NonNull Context context) {
        super(context);
    }

    public MoneyDiffDialog(@NonNull Context context, float nowNum, MoneyDiffDialog.DismissCallback callback) {
        super(context);
        this.context = context;
        this.nowNum = nowNum;
        this.callback = callback;
    }

    private void refreshContent() {
        String end = CountryConfig.CURRENT_SYMBOL
                + MoneyFormatter.format(CountryConfig.CURRENT_PRICE_LIMIT - nowNum);//差额
        String title = String.format(context.getString(R.string.money_withdraw_title),
                CountryConfig.CURRENT_SYMBOL + CountryConfig.CURRENT_PRICE_LIMIT);
        String content = String.format(context.getString(R.string.money_withdraw_diff), end);
        // Unlike end, this amount is not passed through MoneyFormatter, so it appears the way Java
        // prints a float, such as 72.5 or 100.0.
        String start = CountryConfig.CURRENT_SYMBOL + nowNum;//进度
        binding.diffTitle.setText(title);
        binding.diffContent.setText(content);
        binding.diffStart.setText(start);
        binding.diffEnd.setText(end);
        // Truncated toward zero: 72.5 / 100 * 100 gives 72. A nowNum above the limit exceeds
        // 100.
        binding.diffProgress.setProgress((int)(nowNum/CountryConfig.CURRENT_PRICE_LIMIT*100));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());
        /* 点击事件 */
        findViewById(R.id.money_diff_go).setOnClickListener(this);

        /* 内容更新 */
        refreshContent();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (callback != null) callback.onDismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_money_diff;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.diffGo) dismiss();
    }

    public interface DismissCallback {
        void onDismiss();
    }

}
