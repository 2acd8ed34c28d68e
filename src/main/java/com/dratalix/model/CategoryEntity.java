package com.dratalix.model;

/**
 * One tab of the category strip: its name, the server's child list id, its data type and whether
 * it is the checked tab.
 */
public class CategoryEntity {
    /**
     * Unset fields read as a null name, a child id of 0, a data type of 0 and unchecked.
     */
    private String name;
    private long childId;
    private int dataType;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getChildId() {
        return childId;
    }

    public void setChildId(long childId) {
        this.childId = childId;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Only this tab changes here. Unchecking the other tabs is up to the caller.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
