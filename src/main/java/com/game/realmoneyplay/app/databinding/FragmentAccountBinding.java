/*
 * Declares the data-binding contract for the account layout: six view fields set once by the
 * constructor, a bindable click-listener variable, and static factories that inflate the layout or
 * bind an existing view. Every inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.fragment_account. The overloads that take no component pass
 * DataBindingUtil's default component. The concrete subclass supplies setOnClickListener and
 * chooses which views receive the listener.
 */
package com.game.realmoneyplay.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.game.realmoneyplay.app.R;

/**
 * Binding for fragment_account. It holds the account views, plus one bindable click listener that
 * the implementation attaches to the login and record views.
 */
public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accountImage;

  @NonNull
  public final TextView accountLogin;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountNum;

  @NonNull
  public final TextView accountRecord;

  @NonNull
  public final TextView accountTip;

  /**
   * Written by the subclass's setOnClickListener; the views only get it at the next
   * executeBindings.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * The subclass passes views taken from its mapped bindings array; _localFieldCount is the number
   * of observable fields the binding watches.
   */
  public FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView accountImage, TextView accountLogin, TextView accountName, TextView accountNum,
      TextView accountRecord, TextView accountTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountImage = accountImage;
    this.accountLogin = accountLogin;
    this.accountName = accountName;
    this.accountNum = accountNum;
    this.accountRecord = accountRecord;
    this.accountTip = accountTip;
  }

  /**
   * Implementations store the listener and schedule a rebind rather than touching the views at
   * once.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater: with attachToRoot false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container.
    return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, null, false, component);
  }

  public static FragmentAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_account layout, since bind looks the
    // binding up by that layout id.
    return (FragmentAccountBinding)bind(component, view, R.layout.fragment_account);
  }
}
