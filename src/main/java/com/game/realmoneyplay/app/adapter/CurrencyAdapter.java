/*
 * Feeds a list of CurrencyBean items to a RecyclerView through BaseQuickAdapter, inflating the
 * layout given to the constructor for each row and showing only the item's name in it.
 */
package com.game.realmoneyplay.app.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.realmoneyplay.app.R;
import com.game.realmoneyplay.app.bean.CurrencyBean;

import java.util.List;

public class CurrencyAdapter extends BaseQuickAdapter<CurrencyBean, BaseViewHolder> {

    private Context context;

    public CurrencyAdapter(@LayoutRes int layoutResId, @Nullable List<CurrencyBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CurrencyBean item) {
        // Rows are recycled, so each bind overwrites the name text left in the view by the
        // previous item.
        helper.setText(R.id.item_currency_name, item.getName());
    }

}
