/*
 * Shows a centered message popup whose title, content and button text come from the caller, with
 * the status deciding which parts appear. onCreate binds the layout, attaches one listener to both
 * the OK and close views, and then applies the status. A click on either view dismisses, and the
 * dismissal calls the optional callback.
 */
package com.dratalix.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;
import com.dratalix.R;
import com.dratalix.databinding.DialogMoneyTipBinding;

public class MoneyTipDialog extends CenterPopupView implements View.OnClickListener {

    private Context context;
    private String title;
    private String content;
    private String btnText;
    /**
     * May be null; onDismiss checks for that before calling it.
     */
    private MoneyTipDialog.DismissCallback callback;
    private DialogMoneyTipBinding binding;
    /**
     * 0 shows title and button over the success image, without content or close button; 1 shows
     * text without the image; 2 sets text and leaves visibility to the layout; other values set
     * nothing.
     */
    private int status = 0;//0：成功

    public MoneyTipDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The one-argument constructor leaves every text null and status at 0, so that popup shows an
     * empty title and button over the success image.
     */
    public MoneyTipDialog(@NonNull Context context, String title, String content,
                          String btnText, MoneyTipDialog.DismissCallback callback, int status) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
        this.btnText = btnText;
        this.callback = callback;
        this.status = status;
    }

    private void refreshContent() {
        switch (status) {
            case 0: {
                binding.tipTitle.setText(title);
                // Hiding these two views in code, not in the layout, is what sets mode 0 apart
                // from mode 2, where they keep their layout visibility.
                binding.tipContent.setVisibility(GONE);
                binding.tipOk.setText(btnText);
                binding.tipClose.setVisibility(GONE);
                binding.tipImage.setImageResource(R.drawable.bg_money_success);
                break;
            }
            case 1: {
                binding.tipTitle.setText(title);
                binding.tipContent.setText(content);
                binding.tipOk.setText(btnText);
                binding.tipImage.setVisibility(GONE);
                break;
            }
            case 2: {
                binding.tipTitle.setText(title);
                binding.tipContent.setText(content);
                binding.tipOk.setText(btnText);
                break;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());
        /* 点击事件 */
        findViewById(R.id.money_tip_ok).setOnClickListener(this);
        findViewById(R.id.money_tip_close).setOnClickListener(this);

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
        return R.layout.dialog_money_tip;
    }

    @Override
    public void onClick(View v) {
        // In mode 0 the close view is gone, so only OK can close the popup through this listener.
        if (v == binding.tipOk || v == binding.tipClose) dismiss();
    }

    public interface DismissCallback {
        void onDismiss();
    }

}
