/*
 * Concrete binding for dialog_money_rules. mapBindings walks the view tree once and places the
 * root and the three views with ids into a 4-slot array. The private constructor hands those slots
 * to the parent's fields, then tags the root with this binding and marks it dirty. The dirty flags
 * are read and written under synchronized(this). executeBindings only resets them, and the click
 * listener is only stored.
 */
package com.dratalix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratalix.R;

import app.binding.BindingVariables;

public class DialogMoneyRulesBindingImpl extends DialogMoneyRulesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 map to the title, content and close views, and slot 0 is the root. That is
        // why mapBindings is asked for 4 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.money_rules_title, 1);
        sViewsWithIds.put(R.id.money_rules_content, 2);
        sViewsWithIds.put(R.id.money_rules_close, 3);
    }

    // views
    @NonNull
    private final com.hjq.shape.layout.ShapeRelativeLayout mboundView0;

    public DialogMoneyRulesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogMoneyRulesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots go in reverse order to match the parent's parameters: slot 3 (close) first,
        // then content, then slot 1 (title).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (com.hjq.shape.layout.ShapeRelativeLayout) bindings[0];
        // This drops the tag used to locate the root, and setRootTag puts this binding there
        // instead for later lookup from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The pending bit is 0x2. hasPendingBindings reports true while any bit is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the onClickListener id is handled, and every other id returns false. A value of the
        // wrong type fails at the cast.
        if (BindingVariables.onClickListener == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and a change never triggers
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The dirty flags start with all bits set when the field is initialised, are set to
            // 0x2 by invalidateAll, and are cleared here. No view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
