/*
 * Holds typed references to the views of the fragment_pdd layout, plus two bindable variables: a
 * MoneyEntity and a click listener. It also offers static factories that either inflate that
 * layout or attach to a view that is already inflated. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_pdd, and every bind overload ends in the
 * base bind call with the same layout id. When the caller gives no component, DataBindingUtil's
 * default component is used. A subclass supplies setMoney and setOnClickListener, and the getters
 * only return the public fields those setters write.
 */
package com.dratalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratalix.R;
import com.dratalix.model.MoneyEntity;

public abstract class FragmentPddBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout category;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView rules;

  @NonNull
  public final TextView test;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Written only by the subclass's setMoney, so it stays null until that runs; getMoney returns it
   * unchanged.
   */
  @Bindable
  public MoneyEntity money;

  @Bindable
  public View.OnClickListener onClickListener;

  /**
   * Each view argument is stored in the matching final field in the order given, and the component
   * and local field count go to ViewDataBinding unchanged.
   */
  public FragmentPddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout pddCategory, RecyclerView pddList, SwipeRefreshLayout pddRefresh,
      TextView pddRules, TextView pddTest, TextView pddTitle, ConstraintLayout pddToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.category = pddCategory;
    this.list = pddList;
    this.refresh = pddRefresh;
    this.rules = pddRules;
    this.test = pddTest;
    this.title = pddTitle;
    this.toolbar = pddToolbar;
  }

  public abstract void setMoney(@Nullable MoneyEntity money);

  @Nullable
  public MoneyEntity getMoney() {
    return money;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return onClickListener;
  }

  @NonNull
  public static FragmentPddBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component and delegates to the two-argument overload, so the layout is
    // inflated with no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through with LayoutInflater.inflate meaning, and the
    // generic call types the result as FragmentPddBinding.
    return ViewDataBinding.<FragmentPddBinding>inflateInternal(inflater, R.layout.fragment_pdd, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPddBinding>inflateInternal(inflater, R.layout.fragment_pdd, null, false, component);
  }

  public static FragmentPddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for this view is not a
    // FragmentPddBinding.
    return (FragmentPddBinding)bind(component, view, R.layout.fragment_pdd);
  }
}
