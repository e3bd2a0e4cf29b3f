package jp.gallarex.utils;

import java.security.SecureRandom;

import jp.gallarex.BuildConfig;

/**
 * Random strings for login names and initial passwords made by a director.
 */
public class RandomString {

    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomString() {
    }

    /**
     * Letters (both cases) and digits, length characters long.
     */
    public static String randomAlphanumericStringWithLength(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
        }
        return builder.toString();
    }

    /**
     * The last segment of the app's package name (jp.gallarex → "gallarex") followed by length
     * random alphanumeric characters.
     */
    public static String randomAlphanumericStringWithLengthAndPackageName(int length) {
        String packageName = BuildConfig.class.getName();
        packageName = packageName.substring(0, packageName.lastIndexOf('.'));
        packageName = packageName.substring(packageName.lastIndexOf('.') + 1);
        return packageName + randomAlphanumericStringWithLength(length);
    }
}
