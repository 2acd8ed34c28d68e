/*
 * Exposes the views of the dialog_money_diff layout as typed final fields, together with one
 * bindable click listener. The static inflate and bind methods go through the data binding base
 * class, which builds the concrete subclass for this layout id and fills the fields in constructor
 * order. The two-argument inflate and the one-argument bind use DataBindingUtil's default
 * component. Subclasses must supply setOnClickListener, and getOnClickListener reads the shared
 * mOnClickListener field.
 */
package com.dratalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.dratalix.R;

public abstract class DialogMoneyDiffBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView diffContent;

  @NonNull
  public final TextView diffEnd;

  @NonNull
  public final ShapeTextView diffGo;

  @NonNull
  public final ProgressBar diffProgress;

  @NonNull
  public final TextView diffStart;

  @NonNull
  public final TextView diffTitle;

  /**
   * Only the subclass setter writes this field. Nothing in this class attaches it to any of the
   * views above.
   */
  @Bindable
  public View.OnClickListener mOnClickListener;

  /**
   * The subclass passes views by position, so the order of these parameters matters. If two
   * same-typed parameters were reordered (for example moneyDiffEnd, moneyDiffStart and
   * moneyDiffTitle are all TextView), views would land in the wrong fields with no compile error.
   */
  public DialogMoneyDiffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView moneyDiffContent, TextView moneyDiffEnd, ShapeTextView moneyDiffGo,
      ProgressBar moneyDiffProgress, TextView moneyDiffStart, TextView moneyDiffTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.diffContent = moneyDiffContent;
    this.diffEnd = moneyDiffEnd;
    this.diffGo = moneyDiffGo;
    this.diffProgress = moneyDiffProgress;
    this.diffStart = moneyDiffStart;
    this.diffTitle = moneyDiffTitle;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static DialogMoneyDiffBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and its layout params are not resolved
    // against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMoneyDiffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMoneyDiffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMoneyDiffBinding>inflateInternal(inflater, R.layout.dialog_money_diff, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogMoneyDiffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMoneyDiffBinding>inflateInternal(inflater, R.layout.dialog_money_diff, null, false, component);
  }

  public static DialogMoneyDiffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMoneyDiffBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a dialog_money_diff layout, since the base lookup is
    // keyed on that layout id.
    return (DialogMoneyDiffBinding)bind(component, view, R.layout.dialog_money_diff);
  }
}
