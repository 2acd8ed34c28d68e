/*
 * Gives typed access to the amount text of dialog_money_add and holds a bindable click listener.
 * The inflate overloads end in ViewDataBinding.inflateInternal with R.layout.dialog_money_add, the
 * bind overloads cast what ViewDataBinding.bind builds for an existing view, and overloads without
 * a component use DataBindingUtil.getDefaultComponent().
 */
package com.dratalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratalix.R;

/**
 * Holds the amount text of dialog_money_add, plus a click listener.
 */
public abstract class DialogMoneyAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView moneyAddNum;

  /**
   * Holds what the subclass's setter last stored, read back by getOnClickListener.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * The single view field is set once here from the subclass's cast of slot 1.
   */
  public DialogMoneyAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView moneyAddNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moneyAddNum = moneyAddNum;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static DialogMoneyAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Through the two-argument overload the view is inflated with no parent and not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMoneyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMoneyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_money_add and returns its binding built with the given component.
    return ViewDataBinding.<DialogMoneyAddBinding>inflateInternal(inflater, R.layout.dialog_money_add, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogMoneyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMoneyAddBinding>inflateInternal(inflater, R.layout.dialog_money_add, null, false, component);
  }

  /**
   * This uses the default component. The view must be the root of dialog_money_add.
   */
  public static DialogMoneyAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMoneyAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the cast holds only for a dialog_money_add view.
    return (DialogMoneyAddBinding)bind(component, view, R.layout.dialog_money_add);
  }
}
