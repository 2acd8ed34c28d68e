/*
 * Gives typed access to the title, content, amount, OK button and close icon of dialog_daily_tip,
 * plus a bindable click listener. The inflate overloads end in ViewDataBinding.inflateInternal
 * with R.layout.dialog_daily_tip, and the bind overloads cast what ViewDataBinding.bind builds for
 * an existing view; those without a component use DataBindingUtil.getDefaultComponent(). The OK
 * button is a ShapeTextView, so its field keeps that type rather than plain TextView.
 */
package com.dratalix.databinding;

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

import com.hjq.shape.view.ShapeTextView;
import com.dratalix.R;

/**
 * Holds the title, content, amount, OK button and close icon of dialog_daily_tip, plus a click
 * listener. The Impl subclass fills every view field.
 */
public abstract class DialogDailyTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dailyTipClose;

  @NonNull
  public final TextView dailyTipContent;

  @NonNull
  public final TextView dailyTipNum;

  @NonNull
  public final ShapeTextView dailyTipOk;

  @NonNull
  public final TextView dailyTipTitle;

  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * Every view field is final and set once here from the subclass's casts.
   */
  public DialogDailyTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dailyTipClose, TextView dailyTipContent, TextView dailyTipNum, ShapeTextView dailyTipOk, TextView dailyTipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyTipClose = dailyTipClose;
    this.dailyTipContent = dailyTipContent;
    this.dailyTipNum = dailyTipNum;
    this.dailyTipOk = dailyTipOk;
    this.dailyTipTitle = dailyTipTitle;
  }

  /**
   * Abstract so the subclass decides what storing a listener does beyond keeping it.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static DialogDailyTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the dialog view is inflated with no parent and
    // not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDailyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; otherwise root only shapes the
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDailyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_daily_tip and returns its binding built with the given component.
    return ViewDataBinding.<DialogDailyTipBinding>inflateInternal(inflater, R.layout.dialog_daily_tip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogDailyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDailyTipBinding>inflateInternal(inflater, R.layout.dialog_daily_tip, null, false, component);
  }

  /**
   * This uses the default component. The view must be the root of dialog_daily_tip.
   */
  public static DialogDailyTipBinding bind(@NonNull View view) {
    // Uses the default component DataBindingUtil holds at call time.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDailyTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_daily_tip, since the layout id chooses
    // the binding class.
    return (DialogDailyTipBinding)bind(component, view, R.layout.dialog_daily_tip);
  }
}
