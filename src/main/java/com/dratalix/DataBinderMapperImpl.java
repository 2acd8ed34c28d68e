/*
 * Turns inflated layout views into their generated binding classes for eleven layouts, and maps
 * binding field ids and layout tags back to names and resource ids. A layout resource id is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local case number, and getDataBinder
 * then checks the root view's tag before it builds the matching binding. getLayoutId goes the
 * other way, reading LayoutTagLookup to turn a tag string into a resource id. The static tables
 * are filled once in static blocks and are only read afterwards.
 */
package com.dratalix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dratalix.databinding.ActivityWalletBindingImpl;
import com.dratalix.databinding.ActivityWebviewBindingImpl;
import com.dratalix.databinding.DialogDailyTipBindingImpl;
import com.dratalix.databinding.DialogMoneyAddBindingImpl;
import com.dratalix.databinding.DialogMoneyDiffBindingImpl;
import com.dratalix.databinding.DialogMoneyRulesBindingImpl;
import com.dratalix.databinding.DialogMoneyTipBindingImpl;
import com.dratalix.databinding.DialogPddExitBindingImpl;
import com.dratalix.databinding.FragmentPddBindingImpl;
import com.dratalix.databinding.FragmentTaskBindingImpl;
import com.dratalix.databinding.ViewMoneyBindingImpl;

import lib.util.text.strings.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each case number is positive because getDataBinder and the array overload treat a lookup
   * result of 0 or less as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYWALLET = 1;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 2;

  private static final int LAYOUT_DIALOGDAILYTIP = 3;

  private static final int LAYOUT_DIALOGMONEYADD = 4;

  private static final int LAYOUT_DIALOGMONEYDIFF = 5;

  private static final int LAYOUT_DIALOGMONEYRULES = 6;

  private static final int LAYOUT_DIALOGMONEYTIP = 7;

  private static final int LAYOUT_DIALOGPDDEXIT = 8;

  private static final int LAYOUT_FRAGMENTPDD = 9;

  private static final int LAYOUT_FRAGMENTTASK = 10;

  private static final int LAYOUT_VIEWMONEY = 11;

  // Maps layout resource ids to the binding cases handled in getDataBinder
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

  static {
    // The table is sized for the eleven layouts put below; any layout id left out of it reads back
    // as 0.
    INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_daily_tip, LAYOUT_DIALOGDAILYTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_money_add, LAYOUT_DIALOGMONEYADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_money_diff, LAYOUT_DIALOGMONEYDIFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_money_rules, LAYOUT_DIALOGMONEYRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_money_tip, LAYOUT_DIALOGMONEYTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pdd_exit, LAYOUT_DIALOGPDDEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdd, LAYOUT_FRAGMENTPDD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task, LAYOUT_FRAGMENTTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_money, LAYOUT_VIEWMONEY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The two library mappers are returned here so that bindings for layouts outside this module
    // are looked up through them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id with no entry, so for example 2 yields "moneyEmpty" and
    // 4 yields null.
    return BrNames.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout id not listed above comes out as
    // 0 and the method returns null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId <= 0)
      return null;
    // The tag is read only after the layout is known to be one of ours, so views from other
    // layouts never reach the tag check.
    Object tag = view.getTag();
    if (tag == null)
      throw new RuntimeException("view must have a tag");
    // Each case compares the tag with the expected string, builds the binding on a match and
    // throws otherwise. For R.layout.view_money the lookup gives 11; a tag of
    // "layout/view_money_0" returns a ViewMoneyBindingImpl, while "layout/view_money_1" throws
    // IllegalArgumentException.
    switch (localizedLayoutId) {
      // The lookup yields only 1 to 11, so this branch is reached only if a table entry is added
      // without a matching case.
      default:
        return null;
      case LAYOUT_VIEWMONEY:
        if ("layout/view_money_0".equals(tag))
          return new ViewMoneyBindingImpl(component, view);
        throw new IllegalArgumentException(StringUtils.concat("The tag for view_money is invalid. Received: ", tag));
      case LAYOUT_FRAGMENTTASK:
        if ("layout/fragment_task_0".equals(tag))
          return new FragmentTaskBindingImpl(component, view);
        throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_task is invalid. Received: ", tag));
      case LAYOUT_FRAGMENTPDD:
        if ("layout/fragment_pdd_0".equals(tag))
          return new FragmentPddBindingImpl(component, view);
        throw new IllegalArgumentException(StringUtils.concat("The tag for fragment_pdd is invalid. Received: ", tag));
      case LAYOUT_DIALOGPDDEXIT:
        if ("layout/dialog_pdd_exit_0".equals(tag))
          return new DialogPddExitBindingImpl(component, view);
        throw new IllegalArgumentException(StringUtils.concat("The tag for dialog_pdd_exit is invalid. Received: ", tag));
      case LAYOUT_DIALOGMONEYTIP:
        if ("layout/dialog_money_tip_0".equals(tag))
          return new DialogMoneyTipBindingImpl(component, view);
        throw new IllegalArgumentException(StringUtils.concat("The tag for dialog_money_tip is invalid. Received: ", tag));
      case LAYOUT_DIALOGMONEYRULES:
        if ("layout/dialog_money_rules_0".equals(tag))
          return new DialogMoneyRulesBindingImpl(component, view);
        throw new IllegalArgumentException(StringUtils.concat("The tag for dialog_money_rules is invalid. Received: ", tag));
      case LAYOUT_DIALOGMONEYDIFF:
        if ("layout/dialog_money_diff_0".equals(tag))
          return new DialogMoneyDiffBindingImpl(component, view);
        throw new IllegalArgumentException(StringUtils.concat("The tag for dialog_money_diff is invalid. Received: ", tag));
      case LAYOUT_DIALOGMONEYADD:
        if ("layout/dialog_money_add_0".equals(tag))
          return new DialogMoneyAddBindingImpl(component, view);
        throw new IllegalArgumentException(StringUtils.concat("The tag for dialog_money_add is invalid. Received: ", tag));
      case LAYOUT_DIALOGDAILYTIP:
        if ("layout/dialog_daily_tip_0".equals(tag))
          return new DialogDailyTipBindingImpl(component, view);
        throw new IllegalArgumentException(StringUtils.concat("The tag for dialog_daily_tip is invalid. Received: ", tag));
      case LAYOUT_ACTIVITYWEBVIEW:
        if ("layout/activity_webview_0".equals(tag))
          return new ActivityWebviewBindingImpl(component, view);
        throw new IllegalArgumentException(StringUtils.concat("The tag for activity_webview is invalid. Received: ", tag));
      // LAYOUT_ACTIVITYWALLET leaves the switch and is handled by the check below it.
      case LAYOUT_ACTIVITYWALLET:
        break;
    } 
    // The wallet check sits after the switch, so it runs only for LAYOUT_ACTIVITYWALLET; the other
    // cases either return or throw.
    if ("layout/activity_wallet_0".equals(tag))
      return new ActivityWalletBindingImpl(component, view);
    throw new IllegalArgumentException(StringUtils.concat("The tag for activity_wallet is invalid. Received: ", tag));
  }

  /**
   * The multi-view overload is used for layouts whose root holds several views; here it rejects a
   * null or empty array, unknown layouts and an untagged first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0)
      return null;
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0)
      return null;
    if (views[0].getTag() == null)
      throw new RuntimeException("view must have a tag");
    // The table has no layout with a multi-view binding, so a known layout with a tagged first
    // view still ends at null.
    return null;
  }

  /**
   * Returns 0 both for a null tag and for a tag absent from the table, which matches the "not
   * found" value that INTERNAL_LAYOUT_ID_LOOKUP gives. For example, "layout/fragment_pdd_0"
   * returns R.layout.fragment_pdd, and "layout/unknown_0" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null)
      return 0;
    Integer layoutId = LayoutTagLookup.tagToLayoutId.get(tag);
    return (layoutId != null) ? layoutId.intValue() : 0;
  }

  /**
   * Holds the names of the binding field ids read by convertBrIdToString, with id 0 named "_all".
   * The private constructor keeps the class from being instantiated.
   */
  public static class BrNames {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "money");
      sKeys.put(2, "moneyEmpty");
      sKeys.put(3, "onClickListener");
    }

    private BrNames() {}
  }

  public static class LayoutTagLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares against, so a tag changed in one
     * place must be changed in the other for the two lookups to agree.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(11);

      static {
        tagToLayoutId.put("layout/activity_wallet_0", Integer.valueOf(R.layout.activity_wallet));
        tagToLayoutId.put("layout/activity_webview_0", Integer.valueOf(R.layout.activity_webview));
        tagToLayoutId.put("layout/dialog_daily_tip_0", Integer.valueOf(R.layout.dialog_daily_tip));
        tagToLayoutId.put("layout/dialog_money_add_0", Integer.valueOf(R.layout.dialog_money_add));
        tagToLayoutId.put("layout/dialog_money_diff_0", Integer.valueOf(R.layout.dialog_money_diff));
        tagToLayoutId.put("layout/dialog_money_rules_0", Integer.valueOf(R.layout.dialog_money_rules));
        tagToLayoutId.put("layout/dialog_money_tip_0", Integer.valueOf(R.layout.dialog_money_tip));
        tagToLayoutId.put("layout/dialog_pdd_exit_0", Integer.valueOf(R.layout.dialog_pdd_exit));
        tagToLayoutId.put("layout/fragment_pdd_0", Integer.valueOf(R.layout.fragment_pdd));
        tagToLayoutId.put("layout/fragment_task_0", Integer.valueOf(R.layout.fragment_task));
        tagToLayoutId.put("layout/view_money_0", Integer.valueOf(R.layout.view_money));
      }
      private LayoutTagLookup() {}
  }
}
