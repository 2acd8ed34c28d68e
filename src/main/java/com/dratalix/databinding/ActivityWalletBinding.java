/*
 * Gives typed access to the views of activity_wallet and a bindable click listener. The inflate
 * overloads all end in ViewDataBinding.inflateInternal with R.layout.activity_wallet, and the bind
 * overloads cast what ViewDataBinding.bind builds for an existing view; the overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(). The subclass implements
 * setOnClickListener and keeps the listener in mOnClickListener, which the getter reads back.
 */
package com.dratalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratalix.R;

/**
 * Holds the toolbar, the withdrawn total and the tip of activity_wallet. The click listener goes to
 * the back button.
 */
public abstract class ActivityWalletBinding extends ViewDataBinding {
  @NonNull
  public final ImageView walletBack;

  @NonNull
  public final TextView walletNum;

  @NonNull
  public final TextView walletTip;

  @NonNull
  public final TextView walletTitle;

  @NonNull
  public final RelativeLayout walletToolbar;

  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * The view fields are final and set once here, in the order the subclass passes them out of its
   * bindings array.
   */
  public ActivityWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView walletBack, TextView walletNum, TextView walletTip, TextView walletTitle, RelativeLayout walletToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.walletBack = walletBack;
    this.walletNum = walletNum;
    this.walletTip = walletTip;
    this.walletTitle = walletTitle;
    this.walletToolbar = walletToolbar;
  }

  /**
   * Left abstract so the subclass can store the listener and schedule the rebind that puts it on
   * the back button.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the view is inflated with no parent and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root is used only for
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_wallet and returns the binding built for that layout, using the given
    // component.
    return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, null, false, component);
  }

  /**
   * This uses the default component. The view must be the root of activity_wallet.
   */
  public static ActivityWalletBinding bind(@NonNull View view) {
    // The default component is whatever DataBindingUtil holds at call time, which may be null if
    // none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which binding class to build for the view; the cast
    // holds only for an activity_wallet view.
    return (ActivityWalletBinding)bind(component, view, R.layout.activity_wallet);
  }
}
