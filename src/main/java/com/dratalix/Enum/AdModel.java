package com.dratalix.Enum;

/**
 * The server's data types: 100 opens an app, 101 is a TT full-screen video, 103 a TT feed ad,
 * 102 a TT reward video, 201 a MAX interstitial, 202 a MAX rewarded ad, 210 a MAX native ad, and
 * 0 and 203 open the URL.
 */
public class AdModel {

    /**
     * Kind of one task row.
     */
    public enum DataType {
        /**
         * Declaration order is not numeric order, so ordinal() does not follow the value.
         */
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
            // Unknown types give null. A switch on a null enum throws, so callers must check
            // first.
            return null;
        }
    }

    /**
     * Category types that carry a URL for the main screen instead of a tab (401 to 602).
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
            // Unknown types give null, the same as DataType.getEnum.
            return null;
        }
    }
}
