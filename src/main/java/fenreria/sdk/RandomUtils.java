package fenreria.sdk;

import java.security.SecureRandom;

public class RandomUtils {
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom random = new SecureRandom();

    /**
     * Letters and digits, e.g. a nonce.
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(62) picks each of the 62 letters and digits with equal chance.
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * A float in [min, max).
     */
    public static float randomBetween(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    /**
     * Digits only, minLength to maxLength of them, e.g. a masked account number.
     */
    public static String randomDigits(int minLength, int maxLength) {
        // Both ends are inclusive, so 4 and 6 give a length of 4, 5 or 6. A maxLength below
        // minLength makes nextInt throw.
        int length = minLength + random.nextInt(maxLength - minLength + 1);
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // The first ten characters of CHARS are the digits 0-9.
            sb.append(CHARS.charAt(random.nextInt(10)));
        }
        return sb.toString();
    }
}
