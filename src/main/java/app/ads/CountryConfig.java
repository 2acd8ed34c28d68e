/*
 * Picks per-country reward amounts, a price limit and a currency symbol from the country code that
 * AppSettings reports. The limit and symbol are computed once when the class loads and are kept in
 * CURRENT_PRICE_LIMIT and CURRENT_SYMBOL. getDailyAmount reads the country again on each call, so
 * a later country change alters the daily amounts but not those two constants. Five codes have
 * their own tables; every other code gets the defaults.
 */
package app.ads;

public class CountryConfig {
    // 印尼配置 ID
    private static final String ID_CODE = "ID";
    /**
     * Every country's six day amounts keep the ratio 1:2:4:10:4:4 of the default table 0.5, 1, 2,
     * 5, 2, 2. For ID, 7365 doubled gives day 2's 14730 and times ten gives day 4's 73650.
     */
    private static final String ID_SYMBOL = "Rp";
    private static final float ID_RATE = 14890;
    private static final float ID_RATE_ALT = 14890;
    private static final float ID_PRICE_LIMIT = 1500000;
    private static final float ID_DAY1_AMOUNT = 7365;
    private static final float ID_DAY2_AMOUNT = 14730;
    private static final float ID_DAY3_AMOUNT = 29460;
    private static final float ID_DAY4_AMOUNT = 73650;
    private static final float ID_DAY5_AMOUNT = 29460;
    private static final float ID_DAY6_AMOUNT = 29460;

    // 印度配置 IN
    private static final String IN_CODE = "IN";
    private static final String IN_SYMBOL = "₹";
    private static final float IN_PRICE_LIMIT = 8000;
    private static final float IN_DAY1_AMOUNT = 40f;
    private static final float IN_DAY2_AMOUNT = 80f;
    private static final float IN_DAY3_AMOUNT = 160f;
    private static final float IN_DAY4_AMOUNT = 400f;
    private static final float IN_DAY5_AMOUNT = 160f;
    private static final float IN_DAY6_AMOUNT = 160f;

    // 巴西配置 BR
    private static final String BR_CODE = "BR";
    private static final String BR_SYMBOL = "R$";
    private static final float BR_EXCHANGE_RATE = 5.2f;
    private static final float BR_PRICE_LIMIT = 520;
    private static final float BR_DAY1_AMOUNT = 2.5f;
    private static final float BR_DAY2_AMOUNT = 5f;
    private static final float BR_DAY3_AMOUNT = 10f;
    private static final float BR_DAY4_AMOUNT = 25f;
    private static final float BR_DAY5_AMOUNT = 10f;
    private static final float BR_DAY6_AMOUNT = 10f;

    // 泰国配置 TH
    private static final String TH_CODE = "TH";
    private static final String TH_SYMBOL = "฿";
    private static final float TH_EXCHANGE_RATE = 35.6f;
    private static final float TH_PRICE_LIMIT = 3600;
    private static final float TH_DAY1_AMOUNT = 17f;
    private static final float TH_DAY2_AMOUNT = 34f;
    private static final float TH_DAY3_AMOUNT = 68f;
    private static final float TH_DAY4_AMOUNT = 170f;
    private static final float TH_DAY5_AMOUNT = 68f;
    private static final float TH_DAY6_AMOUNT = 68f;

    // 土耳其配置 TR
    private static final String TR_CODE = "TR";
    private static final String TR_SYMBOL = "₺";
    private static final float TR_PRICE_LIMIT = 1800;
    /**
     * These are the default amounts times 18, which gives 9, 18, 36, 90, 36 and 36.
     */
    private static final float TR_DAY1_AMOUNT = 0.5f * 18f;
    private static final float TR_DAY2_AMOUNT = 1f * 18f;
    private static final float TR_DAY3_AMOUNT = 2f * 18f;
    private static final float TR_DAY4_AMOUNT = 5f * 18f;
    private static final float TR_DAY5_AMOUNT = 2f * 18f;
    private static final float TR_DAY6_AMOUNT = 2f * 18f;

    // 当前默认值（未知国家）
    private static final float DEFAULT_DAY1_AMOUNT = 0.5f;
    private static final float DEFAULT_DAY2_AMOUNT = 1f;
    private static final float DEFAULT_DAY3_AMOUNT = 2f;
    private static final float DEFAULT_DAY4_AMOUNT = 5f;
    private static final float DEFAULT_DAY5_AMOUNT = 2f;
    private static final float DEFAULT_DAY6_AMOUNT = 2f;
    private static final float DEFAULT_PRICE_LIMIT = 100f;
    private static final String DEFAULT_SYMBOL = "$";

    /**
     * Fixed at class load; see the static block below.
     */
    public static final float CURRENT_PRICE_LIMIT;
    public static final String CURRENT_SYMBOL;

    static {
        // Runs once at class load, so AppSettings must report its country before this class is
        // first used. A null country makes toUpperCase throw, and the class then fails to
        // initialise.
        CURRENT_PRICE_LIMIT = getPriceLimit(AppSettings.getInstance().getCountry());
        CURRENT_SYMBOL = getCurrencySymbol(AppSettings.getInstance().getCountry());
    }

    /**
     * Picks the row by day and then the column by an exact, case-sensitive match on the country; a
     * null country makes the string switch throw NullPointerException. Example: country "IN" and
     * day 3 give 160.
     */
    public static float getDailyAmount(int day) {
        String country = AppSettings.getInstance().getCountry();
        if (day == 1) {
            switch (country) {
                case ID_CODE:
                    return ID_DAY1_AMOUNT;
                case IN_CODE:
                    return IN_DAY1_AMOUNT;
                case BR_CODE:
                    return BR_DAY1_AMOUNT;
                case TR_CODE:
                    return TR_DAY1_AMOUNT;
                case TH_CODE:
                    return TH_DAY1_AMOUNT;
                default:
                    return DEFAULT_DAY1_AMOUNT;
            }
        } else if (day == 2) {
            switch (country) {
                case ID_CODE:
                    return ID_DAY2_AMOUNT;
                case IN_CODE:
                    return IN_DAY2_AMOUNT;
                case BR_CODE:
                    return BR_DAY2_AMOUNT;
                case TR_CODE:
                    return TR_DAY2_AMOUNT;
                case TH_CODE:
                    return TH_DAY2_AMOUNT;
                default:
                    return DEFAULT_DAY2_AMOUNT;
            }
        } else if (day == 3) {
            switch (country) {
                case ID_CODE:
                    return ID_DAY3_AMOUNT;
                case IN_CODE:
                    return IN_DAY3_AMOUNT;
                case BR_CODE:
                    return BR_DAY3_AMOUNT;
                case TR_CODE:
                    return TR_DAY3_AMOUNT;
                case TH_CODE:
                    return TH_DAY3_AMOUNT;
                default:
                    return DEFAULT_DAY3_AMOUNT;
            }
        } else if (day == 4 || day == 7) {
            // Day 7 shares the day-4 amount, so with country "BR" both day 4 and day 7 return 25.
            switch (country) {
                case ID_CODE:
                    return ID_DAY4_AMOUNT;
                case IN_CODE:
                    return IN_DAY4_AMOUNT;
                case BR_CODE:
                    return BR_DAY4_AMOUNT;
                case TR_CODE:
                    return TR_DAY4_AMOUNT;
                case TH_CODE:
                    return TH_DAY4_AMOUNT;
                default:
                    return DEFAULT_DAY4_AMOUNT;
            }
        } else if (day == 5) {
            switch (country) {
                case ID_CODE:
                    return ID_DAY5_AMOUNT;
                case IN_CODE:
                    return IN_DAY5_AMOUNT;
                case BR_CODE:
                    return BR_DAY5_AMOUNT;
                case TR_CODE:
                    return TR_DAY5_AMOUNT;
                case TH_CODE:
                    return TH_DAY5_AMOUNT;
                default:
                    return DEFAULT_DAY5_AMOUNT;
            }
        } else if (day == 6) {
            switch (country) {
                case ID_CODE:
                    return ID_DAY6_AMOUNT;
                case IN_CODE:
                    return IN_DAY6_AMOUNT;
                case BR_CODE:
                    return BR_DAY6_AMOUNT;
                case TR_CODE:
                    return TR_DAY6_AMOUNT;
                case TH_CODE:
                    return TH_DAY6_AMOUNT;
                default:
                    return DEFAULT_DAY6_AMOUNT;
            }
        }
        // Any day outside 1 to 7, such as 0 or 8, ends here and gets the default day-1 amount of
        // 0.5, whatever the country.
        return DEFAULT_DAY1_AMOUNT;
    }

    /**
     * Upper-cases the code first, so "br" and "BR" both give 520; an unknown code gives 100.
     */
    private static float getPriceLimit(String country) {
        switch (country.toUpperCase()) {
            case ID_CODE:
                return ID_PRICE_LIMIT;
            case IN_CODE:
                return IN_PRICE_LIMIT;
            case BR_CODE:
                return BR_PRICE_LIMIT;
            case TR_CODE:
                return TR_PRICE_LIMIT;
            case TH_CODE:
                return TH_PRICE_LIMIT;
            default:
                return DEFAULT_PRICE_LIMIT;
        }
    }

    /**
     * Matches the same way as getPriceLimit; an unknown code gives "$".
     */
    private static String getCurrencySymbol(String country) {
        switch (country.toUpperCase()) {
            case ID_CODE:
                return ID_SYMBOL;
            case IN_CODE:
                return IN_SYMBOL;
            case BR_CODE:
                return BR_SYMBOL;
            case TR_CODE:
                return TR_SYMBOL;
            case TH_CODE:
                return TH_SYMBOL;
            default:
                return DEFAULT_SYMBOL;
        }
    }
}
