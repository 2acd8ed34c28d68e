/*
 * Concrete binding for the progress layout. It locates eight views by id through a fixed slot
 * table and hands them to the abstract base, with the root held in slot 0. No variable is bound to
 * any view, so executeBindings only clears the dirty mask. setOnClickListener just stores the
 * listener in the base field without marking anything dirty. invalidateAll and hasPendingBindings
 * still use the same mask steps as the exchange and home bindings.
 */
package com.game.realmoneyplay.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.game.realmoneyplay.app.R;

public class FragmentProgressBindingImpl extends FragmentProgressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.task_toolbar, 1);
        sViewsWithIds.put(R.id.task_title, 2);
        sViewsWithIds.put(R.id.task_refresh_layout, 3);
        sViewsWithIds.put(R.id.task_recycler_view, 4);
        sViewsWithIds.put(R.id.task_no_nothing, 5);
        sViewsWithIds.put(R.id.task_nothing_image, 6);
        sViewsWithIds.put(R.id.task_nothing_content, 7);
        sViewsWithIds.put(R.id.task_flake_container, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 entries cover slots 0 through 8, the highest being the container at slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the base constructor's parameter order: the first argument is slot 8
        // and the last is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view, then schedules one pass whose only effect is to
        // clear the mask.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction or invalidateAll until executeBindings resets the
            // mask to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable accepted; any other id returns false and changes nothing.
        if (3 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // Only the field changes. No dirty bit or rebind follows, and executeBindings applies
        // nothing, so no view gets this listener here.
        this.mOnClickListener = OnClickListener;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, matching the local field count of 0 passed to the base.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass, so hasPendingBindings returns false afterwards
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flags: 0x2L = full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
