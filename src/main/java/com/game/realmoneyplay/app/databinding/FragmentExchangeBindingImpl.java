/*
 * Concrete binding for the exchange layout. It finds its views through a fixed slot table, passes
 * them to the abstract base, and keeps one 64-bit dirty mask that decides when the click listener
 * is applied again. setOnClickListener and invalidateAll set bits and request a rebind.
 * executeBindings later copies and clears the mask under the object's lock and, if either bit was
 * set, installs the current listener on the nine clickable views. No observable fields are
 * tracked, so onFieldChange always reports no change.
 */
package com.game.realmoneyplay.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.game.realmoneyplay.app.R;

public class FragmentExchangeBindingImpl extends FragmentExchangeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exchange_toolbar, 10);
        sViewsWithIds.put(R.id.exchange_image, 11);
        sViewsWithIds.put(R.id.exchange_title, 12);
        sViewsWithIds.put(R.id.exchange_paypal_image, 13);
        sViewsWithIds.put(R.id.exchange_octopus_image, 14);
        sViewsWithIds.put(R.id.exchange_gcash_image, 15);
        sViewsWithIds.put(R.id.exchange_dana_image, 16);
        sViewsWithIds.put(R.id.exchange_promptpay_image, 17);
        sViewsWithIds.put(R.id.exchange_sacombank_image, 18);
        sViewsWithIds.put(R.id.exchange_stoneco_image, 19);
        sViewsWithIds.put(R.id.exchange_cielo_image, 20);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * mapBindings walks the root's view tree and returns 21 entries, one per slot from 0 to 20,
     * which the private constructor then reads by index.
     */
    public FragmentExchangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentExchangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are read in the order of the base constructor's parameters, not in index
        // order: the first argument is slot 9, the second slot 20, the third slot 1. Changing the
        // slot table means updating these indices to match.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so they are
        // free for ordinary tags afterwards.
        this.cieloLayout.setTag(null);
        this.coinText.setTag(null);
        this.danaLayout.setTag(null);
        this.gcashLayout.setTag(null);
        this.octopusLayout.setTag(null);
        this.paypalLayout.setTag(null);
        this.promptpayLayout.setTag(null);
        this.sacombankLayout.setTag(null);
        this.stonecoLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag records this binding on the root view; invalidateAll then schedules the first
        // executeBindings so the listener gets applied.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so any earlier bits are replaced by 0x2. That bit
                // still falls inside the 0x3 mask that executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts, including the all-ones starting value that exists before
            // the constructor's invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id for this layout's listener. Any other id is ignored and reported as
        // not set. A value of the wrong type makes the cast throw ClassCastException.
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
        // The field is written outside the lock; only the mask is guarded, and executeBindings
        // reads the field after releasing its lock.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifying id 3 tells any property-change callbacks registered on this binding that the
        // listener changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the base was given a local field count of 0, so no observed field
        // exists to change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the mask is copied and cleared in one locked step, a setter call that races
            // with this method sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // 0x3 covers both flags: a listener change alone gives 0x1 & 0x3 = 0x1 and a full
        // invalidate gives 0x2, so either one applies the listener again. A null listener is
        // passed through unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            this.cieloLayout.setOnClickListener(onClickListener);
            this.coinText.setOnClickListener(onClickListener);
            this.danaLayout.setOnClickListener(onClickListener);
            this.gcashLayout.setOnClickListener(onClickListener);
            this.octopusLayout.setOnClickListener(onClickListener);
            this.paypalLayout.setOnClickListener(onClickListener);
            this.promptpayLayout.setOnClickListener(onClickListener);
            this.sacombankLayout.setOnClickListener(onClickListener);
            this.stonecoLayout.setOnClickListener(onClickListener);
        }
    }
    // dirty flags: 0x1L = onClickListener changed, 0x2L = full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
