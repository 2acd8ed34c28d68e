package com.dratalix.Enum;

/**
 * The server's data types. Code that switches on ordinal() relies on the declaration order:
 * 1 opens an app, 2 is a TT full-screen video, 3 a TT feed ad, 4 a TT reward video, 5 a MAX
 * interstitial, 6 a MAX rewarded ad, 8 a MAX native ad, and 0 and 7 open the URL.
 */
public class AdModel {

    /**
     * Kind of one task row.
     */
    public enum DataType {
        DataType0(0),
        DataType100(100),
        DataType101(101),
        DataType103(103),
        DataType102(102),
        DataType201(201),
        DataType202(202),
        DataType203(203),
        DataType210(210);

        private final int value;

        DataType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The constant for a server data type, or null when there is none.
         */
        public static DataType getEnum(int value) {
            for (DataType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Category types that carry a URL for the main screen instead of a tab (ordinals 2 to 5).
     */
    public enum AdDataType {
        DataType301(301),
        DataType302(302),
        DataType401(401),
        DataType402(402),
        DataType601(601),
        DataType602(602);

        private final int value;

        AdDataType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The constant for a server data type, or null when there is none.
         */
        public static AdDataType getEnum(int value) {
            for (AdDataType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }
}
