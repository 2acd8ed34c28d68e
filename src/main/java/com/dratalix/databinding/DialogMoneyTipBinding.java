/*
 * Wraps the dialog_money_tip layout as typed fields for its two images, two texts and an OK
 * button, along with a bindable click listener. Callers get an instance from inflate or bind. Each
 * overload funnels into the data binding base class with this layout id, and the base class builds
 * the concrete subclass that fills the fields through this constructor. The
 * parameterless-component overloads use DataBindingUtil's default component.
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

public abstract class DialogMoneyTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView tipClose;

  @NonNull
  public final TextView tipContent;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final ShapeTextView tipOk;

  @NonNull
  public final TextView tipTitle;

  /**
   * The subclass setter stores the listener here, and getOnClickListener returns it. Nothing in
   * this class wires it to a view.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * Fields are filled by position. tipClose and tipImage are both ImageView, and tipContent and
   * tipTitle are both TextView, so reordering parameters within either pair would bind the wrong
   * views without any type error.
   */
  public DialogMoneyTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView moneyTipClose, TextView moneyTipContent, ImageView moneyTipImage,
      ShapeTextView moneyTipOk, TextView moneyTipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipClose = moneyTipClose;
    this.tipContent = moneyTipContent;
    this.tipImage = moneyTipImage;
    this.tipOk = moneyTipOk;
    this.tipTitle = moneyTipTitle;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static DialogMoneyTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root is returned detached with its layout params
    // unresolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMoneyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMoneyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMoneyTipBinding>inflateInternal(inflater, R.layout.dialog_money_tip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogMoneyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMoneyTipBinding>inflateInternal(inflater, R.layout.dialog_money_tip, null, false, component);
  }

  public static DialogMoneyTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMoneyTipBinding bind(@NonNull View view, @Nullable Object component) {
    // This assumes view is the root of a dialog_money_tip layout, since the lookup uses that
    // layout id.
    return (DialogMoneyTipBinding)bind(component, view, R.layout.dialog_money_tip);
  }
}
