/*
 * Shows a centered popup about a daily sign-in count, filling the title, content and button text
 * in one of two modes chosen by the status passed in. The popup framework inflates the layout, and
 * onCreate then binds it, wires the close and OK views and fills the text. Either view dismisses
 * the popup, and the dismissal reports to the optional callback.
 */
package com.dratalix.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;
import com.dratalix.R;
import com.dratalix.databinding.DialogDailyTipBinding;

import app.ads.CountryConfig;
import com.orhanobut.hawk.Hawk;

public class DailyTipDialog extends CenterPopupView implements View.OnClickListener {

    private Context context;
    private DailyTipDialog.DismissCallback callback;
    /**
     * 0 shows the stored count with the sign label, 1 shows the count plus one with the earn
     * label, and any other value leaves the layout's own text.
     */
    private int status;
    /**
     * In mode 0 it is drawn in red after the button label; in mode 1 it goes into a separate view,
     * made visible only when non-null.
     */
    private String num;
    private DialogDailyTipBinding binding;

    public DailyTipDialog(@NonNull Context context) {
        super(context);
    }

    public DailyTipDialog(@NonNull Context context, int status, String num, DailyTipDialog.DismissCallback callback) {
        super(context);
        this.context = context;
        this.status = status;
        this.num = num;
        this.callback = callback;
    }

    private void refreshContent() {
        switch (status) {
            case 0: {
                // Reads the persisted count, which defaults to 0 when absent: a stored 4 shows as
                // 4 here and as 5 in mode 1.
                String count = Hawk.get("dailyCount", 0).toString();
                binding.dailyTipTitle.setText(context.getString(R.string.daily_tip_title));
                binding.dailyTipContent.setText(String.format(context.getString(R.string.daily_tip_content), count));
                String s = context.getString(R.string.daily_sign) + " <font color='#E92B00'>" + num + "</font>";
                // Html.fromHtml turns the font tag into a colored span, so only the appended value
                // is drawn in red.
                binding.dailyTipOk.setText(Html.fromHtml(s));
                break;
            }
            case 1: {
                String count = String.valueOf(Hawk.get("dailyCount", 0) + 1);
                binding.dailyTipTitle.setText(context.getString(R.string.daily_tip_title));
                binding.dailyTipContent.setText(String.format(context.getString(R.string.daily_tip_content), count));
                String s = context.getString(R.string.daily_earn) + " <font color='#E92B00'>" +
                        CountryConfig.CURRENT_SYMBOL + CountryConfig.CURRENT_PRICE_LIMIT + "</font>";
                binding.dailyTipOk.setText(Html.fromHtml(s));
                if (num != null) {
                    binding.dailyTipNum.setVisibility(VISIBLE);
                    binding.dailyTipNum.setText(num);
                }
                break;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before refreshContent, which writes every text through this binding.
        binding = DataBindingUtil.bind(getPopupImplView());
        /* 点击事件 */
        findViewById(R.id.daily_tip_close).setOnClickListener(this);
        findViewById(R.id.daily_tip_ok).setOnClickListener(this);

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
        return R.layout.dialog_daily_tip;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.dailyTipOk || v == binding.dailyTipClose) dismiss();
    }

    public interface DismissCallback {
        void onDismiss();
    }

}
