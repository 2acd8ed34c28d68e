/*
 * Implements the view_money binding: the constructor maps fourteen views into slots, hands them to
 * the parent, then schedules a binding pass. No view reads either variable here, so setMoney and
 * setOnClickListener only store their argument, and executeBindings does nothing but clear
 * mDirtyFlags. hasPendingBindings stays true from construction until that first pass runs, because
 * the flags start all-ones and invalidateAll then assigns 0x4.
 */
package com.dratalix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratalix.R;

import app.binding.BindingVariables;

public class ViewMoneyBindingImpl extends ViewMoneyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every view except the root has an id entry, in slots 1 through 13, so slot 0, the root,
        // is the only one located another way.
        sViewsWithIds.put(R.id.money_bg, 1);
        sViewsWithIds.put(R.id.money_banner, 2);
        sViewsWithIds.put(R.id.money_line, 3);
        sViewsWithIds.put(R.id.money_cash_bg, 4);
        sViewsWithIds.put(R.id.money_title, 5);
        sViewsWithIds.put(R.id.money_tip, 6);
        sViewsWithIds.put(R.id.money_num_layout, 7);
        sViewsWithIds.put(R.id.money_symbol, 8);
        sViewsWithIds.put(R.id.money_num, 9);
        sViewsWithIds.put(R.id.money_time, 10);
        sViewsWithIds.put(R.id.money_withdraw, 11);
        sViewsWithIds.put(R.id.money_wallet, 12);
        sViewsWithIds.put(R.id.money_wallet_bg, 13);
    }

    public ViewMoneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses fourteen slots, indices 0 to 13: the root plus the thirteen ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewMoneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, not slot order, for example banner takes slot 2,
        // background slot 1 and layout the root at slot 0.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[3]
            , (com.dratalix.ui.MyStrokeTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.hjq.shape.view.ShapeTextView) bindings[11]
            );
        // Clears the root's tag before setRootTag links the root to this binding, and
        // invalidateAll then marks the binding pending.
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is nonzero, so hasPendingBindings reports true until executeBindings clears
                // it.
                mDirtyFlags = 0x4L;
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
        // Both known ids return true, and any other id returns false and leaves both variables
        // unchanged. A value of the wrong type makes the cast throw ClassCastException.
        if (BindingVariables.onClickListener == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.money == variableId) {
            setMoney((com.dratalix.model.MoneyEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoney(@Nullable com.dratalix.model.MoneyEntity Money) {
        // Only stores the value: it sets no dirty bit and requests no rebind, so nothing on screen
        // changes.
        this.money = Money;
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // Like setMoney, it sets no flag and sends no property change notice, so observers of this
        // variable are not told.
        this.onClickListener = OnClickListener;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change report, since no observable fields are registered.
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound in this layout; only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
