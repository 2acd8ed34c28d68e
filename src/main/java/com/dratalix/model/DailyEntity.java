/*
 * Holds a day number and two flags, with dataType also serving as the item type that a multi-type
 * list adapter uses to choose a layout.
 */
package com.dratalix.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DailyEntity implements MultiItemEntity {
    private int day ;
    private boolean isDaily ;
    private int dataType;
    private boolean canClick;

    public int getDataType() {
        return dataType;
    }

    public int getDay() {
        return day;
    }

    @Override
    public int getItemType() {
        return dataType;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public boolean isDaily() {
        return isDaily;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public void setDaily(boolean daily) {
        isDaily = daily;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
