/*
 * Draws the sign-in days, each choosing its layout by item type: normal days use item_daily and
 * the last day item_daily_last. Rows show the day label, that day's amount after the country
 * symbol, a signed mark, and a selected state when the day can be signed now.
 */
package com.dratalix.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratalix.R;
import com.dratalix.model.DailyEntity;
import com.dratalix.view.DailyView;

import app.ads.CountryConfig;

/**
 * The seven sign-in days: day number, amount and whether the day is signed or can be signed now.
 * Day 7 uses the wide layout.
 */
public class DailyAdapter extends BaseMultiItemQuickAdapter<DailyEntity, BaseViewHolder> {

    private final Activity activity;

    public DailyAdapter(Activity activity) {
        super();
        this.activity = activity;
        addItemType(DailyView.TYPE_NORMAL, R.layout.item_daily);
        addItemType(DailyView.TYPE_LAST_DAY, R.layout.item_daily_last);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DailyEntity item) {
        // daily_day is a format pattern filled with the day number; the signed mark is hidden
        // while isDaily is false.
        holder.setText(R.id.daily_day, String.format(activity.getString(R.string.daily_day), item.getDay()))
                .setText(R.id.daily_num, CountryConfig.CURRENT_SYMBOL + CountryConfig.getDailyAmount(item.getDay()))
                .setGone(R.id.daily_signed, !item.isDaily());
        holder.getView(R.id.daily_layout).setSelected(item.isCanClick());
    }
}
