/*
 * A dropdown-style popup that lists the currencies offered for one payment method and hands the
 * tapped one back to the caller. onCreate calls loadCurrencies, which fills the list from
 * payMethod and then calls initRecyclerView to bind it to a CurrencyAdapter. A tap passes that
 * row's name to the listener and then closes the popup. payMethod must be non-null by onCreate,
 * since a switch on a null String throws NullPointerException, so the three-argument constructor
 * is the one that supplies it.
 */
package com.game.realmoneyplay.app.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.game.realmoneyplay.app.R;
import com.game.realmoneyplay.app.adapter.CurrencyAdapter;
import com.game.realmoneyplay.app.bean.CurrencyBean;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CurrencyDialog extends AttachPopupView {
    /**
     * Rebuilt from scratch on each loadCurrencies call, then passed to the adapter as its data.
     */
    private List<CurrencyBean> currencies;
    private Context context;
    private String payMethod;
    private OnCurrencySelectedListener callback;

    /**
     * The popup inflates this layout, and initRecyclerView expects currency_recycler_view to be in
     * it.
     */
    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_currency;
    }

    public interface OnCurrencySelectedListener {
        void onCurrencySelected(String currency);
    }

    public CurrencyDialog(@NonNull Context context) {
        super(context);
    }

    public CurrencyDialog(@NonNull Context context, String payMethod, OnCurrencySelectedListener callback) {
        super(context);
        this.context = context;
        this.payMethod = payMethod;
        this.callback = callback;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        // 创建适配器
        CurrencyAdapter currencyAdapter = new CurrencyAdapter(R.layout.item_currency, currencies, context);

        // 获取 RecyclerView
        RecyclerView recyclerView = findViewById(R.id.currency_recycler_view);
        // Vertical list. One row per CurrencyBean, in the order loadCurrencies added them.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(currencyAdapter);
        currencyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                if (callback != null) {
                    // position indexes the adapter's data, which is the currencies list, so the
                    // name passed on is the tapped row's code.
                    callback.onCurrencySelected(currencyAdapter.getData().get(position).getName());
                }
                // Dismisses even when no listener is set, so a tap always closes the popup.
                dismiss();
            }

        });
    }

    private void loadCurrencies() {
        currencies = new ArrayList<>();

        // Matching is exact and case-sensitive. A method not listed adds nothing and the popup
        // shows no rows. Example: "PayPal" gives four rows, USD, HKD, TWD, MYR. "StoneCo" and
        // "Cielo" both give BRL.
        switch (payMethod) {
            case "DANA":
                currencies.add(new CurrencyBean("IDR"));
                break;
            case "PromptPay":
                currencies.add(new CurrencyBean("THB"));
                break;
            case "StoneCo":
            case "Cielo":
                currencies.add(new CurrencyBean("BRL"));
                break;
            case "Gcash":
                currencies.add(new CurrencyBean("PHP"));
                break;
            case "Sacombank":
                currencies.add(new CurrencyBean("VND"));
                break;
            case "PayPal":
                currencies.add(new CurrencyBean("USD"));
                currencies.add(new CurrencyBean("HKD"));
                currencies.add(new CurrencyBean("TWD"));
                currencies.add(new CurrencyBean("MYR"));
                break;
            case "Octopus":
                currencies.add(new CurrencyBean("HKD"));
                break;
        }

        // 初始化 RecyclerView
        initRecyclerView();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs from onCreate because initRecyclerView looks up the list view and needs the popup's
        // layout already inflated.
        loadCurrencies();
    }
}
