package app.binding;

/**
 * Variable ids of the data-binding layouts (the BR class), as DataBinderMapperImpl.BrNames lists
 * them.
 */
public class BindingVariables {
  /**
   * 0 is the id that refreshes every bound variable at once.
   */
  public static final int _all = 0;

  public static final int money = 1;

  public static final int moneyEmpty = 2;

  public static final int onClickListener = 3;
}
