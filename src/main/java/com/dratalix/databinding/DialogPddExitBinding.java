/*
 * Gives typed access to the dialog_pdd_exit layout's three ShapeTextView buttons, close image,
 * content text and title text, plus one bindable click listener. The inflate and bind overloads
 * all pass this layout id to the data binding base class, which creates the concrete subclass and
 * fills the fields through the constructor. Overloads without a component argument use
 * DataBindingUtil's default component, and the subclass must implement setOnClickListener.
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

public abstract class DialogPddExitBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView exitCancel;

  @NonNull
  public final ImageView exitClose;

  @NonNull
  public final TextView exitContent;

  @NonNull
  public final ShapeTextView exitMoney;

  @NonNull
  public final ShapeTextView exitOk;

  @NonNull
  public final TextView exitTitle;

  /**
   * The subclass setter writes this, and getOnClickListener reads it. This class applies it to no
   * view.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * Views are assigned by position. exitCancel, exitMoney and exitOk are all ShapeTextView, and
   * exitContent and exitTitle are both TextView, so reordering parameters within either group
   * would compile but mix up the buttons or texts.
   */
  public DialogPddExitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView pddExitCancel, ImageView pddExitClose, TextView pddExitContent,
      ShapeTextView pddExitMoney, ShapeTextView pddExitOk, TextView pddExitTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitCancel = pddExitCancel;
    this.exitClose = pddExitClose;
    this.exitContent = pddExitContent;
    this.exitMoney = pddExitMoney;
    this.exitOk = pddExitOk;
    this.exitTitle = pddExitTitle;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static DialogPddExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false, leaving the caller to place
    // the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPddExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPddExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPddExitBinding>inflateInternal(inflater, R.layout.dialog_pdd_exit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPddExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPddExitBinding>inflateInternal(inflater, R.layout.dialog_pdd_exit, null, false, component);
  }

  public static DialogPddExitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPddExitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view being the root of a dialog_pdd_exit layout.
    return (DialogPddExitBinding)bind(component, view, R.layout.dialog_pdd_exit);
  }
}
