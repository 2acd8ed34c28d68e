/*
 * Implements the fragment_pdd binding by mapping the inflated view tree into an eight-slot array
 * and passing those slots to the parent constructor. When bindings run, it pushes the click
 * listener onto the rules and test views. Its state is mDirtyFlags, a bit set guarded by
 * synchronized(this): setOnClickListener ORs in 0x2, invalidateAll assigns 0x4, and
 * executeBindings reads and clears the set before applying the listener. setMoney only stores the
 * entity and sets no flag, so by itself it schedules no binding pass.
 */
package com.dratalix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratalix.R;

import app.binding.BindingVariables;

public class FragmentPddBindingImpl extends FragmentPddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to fixed slots 3 through 7. Slot 0 is the root, and slots 1 and 2 (rules
        // and test) have no id entry, so they are located by their binding tags, which the
        // constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pdd_toolbar, 3);
        sViewsWithIds.put(R.id.pdd_title, 4);
        sViewsWithIds.put(R.id.pdd_refresh, 5);
        sViewsWithIds.put(R.id.pdd_list, 6);
        sViewsWithIds.put(R.id.pdd_category, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is eight: the root at 0, the two tagged views at 1 and 2, and the five
        // id-mapped views at 3 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order, for example rules comes from slot 1, test from 2,
        // title from 4 and toolbar from 3. The local field count is 0 because no observable fields
        // are watched.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that were used to locate views during mapping. setRootTag then links the
        // root back to this binding, and invalidateAll schedules the first full pass.
        this.mboundView0.setTag(null);
        this.rules.setTag(null);
        this.test.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending bits with 0x4. This loses
                // nothing, because executeBindings tests the mask 0x6, which includes both 0x4 and
                // the listener bit 0x2.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value that is
            // in place before the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Recognises only two ids, and any other id returns false without changing state. A
        // variable of the wrong type makes the cast throw ClassCastException.
        if (BindingVariables.moneyEmpty == variableId) {
            setMoney((com.dratalix.model.MoneyEntity) variable);
        }
        else if (BindingVariables.onClickListener == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoney(@Nullable com.dratalix.model.MoneyEntity MoneyEmpty) {
        this.money = MoneyEmpty;
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.onClickListener = OnClickListener;
        synchronized(this) {
            // Sets the listener bit so the next executeBindings applies the listener. Observers of
            // the variable are notified before the rebind is requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.onClickListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since the local field count is 0 and nothing observable
        // is registered.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter called during this pass
            // sets a fresh bit for the next pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = this.onClickListener;

        // The mask 0x6 joins the listener bit 0x2 and the invalidate bit 0x4. For example, after
        // construction the flags are 0x4, so the listener (even a null one) is set on both rules
        // and test.
        if ((dirtyFlags & 0x6L) != 0) {
            this.rules.setOnClickListener(onClickListener);
            this.test.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
