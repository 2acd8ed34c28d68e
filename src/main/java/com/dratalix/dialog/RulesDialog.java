/*
 * Shows a centered popup listing the rules from a string array resource in one scrollable text
 * view, with a close button that dismisses it.
 */
package com.dratalix.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lxj.xpopup.core.CenterPopupView;
import com.dratalix.R;
import com.dratalix.databinding.DialogMoneyRulesBinding;

public class RulesDialog extends CenterPopupView implements View.OnClickListener {

    private DialogMoneyRulesBinding binding;

    public RulesDialog(@NonNull Context context) {
        super(context);
    }

    private void loadRules() {
        // Lets the text view scroll its own content, so rules past the visible lines can be
        // reached inside the view.
        binding.ruleContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        String[] rules = getResources().getStringArray(R.array.rules);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < rules.length; i++) {
            sb.append(rules[i]);
            // Puts a newline between entries and none after the last: rules a, b and c give three
            // lines with no trailing break, and an empty array gives empty text.
            if (i != rules.length - 1) sb.append("\n");
        }
        binding.ruleContent.setText(sb);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binding = DataBindingUtil.bind(getPopupImplView());
        findViewById(R.id.money_rules_close).setOnClickListener(this);
        loadRules();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_money_rules;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ruleClose) dismiss();
    }

}
