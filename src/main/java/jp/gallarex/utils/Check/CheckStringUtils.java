package jp.gallarex.utils.Check;

import android.content.Context;
import android.util.Patterns;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.gallarex.R;

public final class CheckStringUtils {

    private static final String NULL_STR = "null";
    private static final int nullLen = NULL_STR.length();

    private CheckStringUtils() {
    }

    /**
     * Checks to see if the String is empty, only whitespace, or
     * the characters "null" (case sensitive) optionally surrounded by whitespace.
     *
     * @param str The String to be checked to see if it is empty.
     * @return True if str is empty, false otherwise.
     */
    public static boolean isEmpty(String str) {
        if (null == str) {
            return true;
        } else {
            int len = str.length();
            if (0 >= len) {
                return true;
            } else {
                int idx = 0;
                for (int i = 0; i < len; i++) {
                    char c = str.charAt(i);
                    if (Character.isWhitespace(c)) {
                        if (0 < idx && idx < nullLen) return false;
                    } else if (idx < nullLen && NULL_STR.charAt(idx) == c) {
                        idx++;
                    } else {
                        return false;
                    }
                }
                return 0 == idx || idx == nullLen;
            }
        }
    }

    /**
     * Checks to see if the supplied String is not empty.
     *
     * @param str The String to be checked to see if it is not empty.
     * @return True is str is not empty, false otherwise.
     * @see jp.gallarex.utils.Check.CheckStringUtils#isEmpty(java.lang.String)
     */
    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Joins the contents of the supplied array on the supplied seperator.
     *
     * @param array     The array to be joined
     * @param separator The string that will act as the seperator on the joined string.
     * @return A string that is the combination of the array elements seperated by the supplied separator.
     */
    public static String join(String[] array, String separator) {
        StringBuilder b = new StringBuilder();
        for (int j = 0; j < array.length; j++) {
            if (j > 0) {
                b.append(separator);
            }
            b.append(array[j]);
        }
        return b.toString();
    }

    /**
     * MD5 hashing method of a string
     *
     * @param password The string to be hashed.
     * @return The lowercase hex MD5 digest, or an empty string if MD5 is unavailable.
     */
    public static String md5(final String password) {
        MessageDigest digest = null;
        StringBuilder sb = new StringBuilder();
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(password.toString().getBytes());
            final byte[] digestBytes = digest.digest();
            int len = digestBytes.length;
            for (int i = 0; i < len; i++) {
                final String hex = Integer.toHexString(0xFF & digestBytes[i]);
                if (hex.length() < 2)
                    sb.append("0");
                sb.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
        }
        return sb.toString();
    }

    /**
     * Strip out domain from a string url.
     *
     * @param url The url to be stripped.
     * @return The path part of the url, starting at the first "/" after the host.
     */
    public static String stripDomain(final String url) {
        int i = url.indexOf("//") + 2;
        int index = url.indexOf("/", i);
        if (index < 0) {
            return "";
        }

        return url.substring(index);
    }

    /**
     * Checks that the supplied String is a non-empty, valid e-mail address.
     *
     * @param str The String to be checked.
     * @return True if str is a valid e-mail address, false otherwise.
     */
    public static boolean isValidEmail(String str) {
        return isNotEmpty(str) && Patterns.EMAIL_ADDRESS.matcher(str).matches();
    }

    /**
     * Checks that the supplied String is a non-empty, valid phone number.
     *
     * @param str The String to be checked.
     * @return True if str is a valid phone number, false otherwise.
     */
    public static boolean isValidPhone(String str) {
        return isNotEmpty(str) && Patterns.PHONE.matcher(str).matches();
    }

    /**
     * Checks that a string contains only alphabetical characters.
     *
     * @param str The String to be checkd to see if it contains only alphabetical characters.
     * @return True if only alphabetical chars, false if not.
     */
    public static boolean isAlpha(String str) {
        // [a-zA-Z] means nothing but alphabetical chars and + means one or more times.
        return str.matches("[a-zA-Z]+");
    }

    /**
     * Checks to see if the String is alphanumeric - if str contains only alphabetical or numeric chars.
     *
     * @param str The Sring to be checked to see if it si alphanumeric.
     * @return True if str is alphanumeric, false otherwise.
     */
    public static boolean isAlphaAndNum(String str) {
        if (str.matches("^[a-zA-Z0-9]*$")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks to see if the supplied String contains only numeric chars.
     * zero 0 to 9 = [0-9]
     *
     * @param str The String to be checked to see if it is numeric.
     * @return True if str is numeric, false otherwise.
     */
    public static boolean isNum(String str) {
        if (str.matches("^[0-9]*$")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Check the the supplied String is a float value (e.g. 4.5).
     *
     * @param str The String to be checked to see if it is a float.
     * @return True if str is a float false other wise.
     */
    public static boolean isFloatNum(String str) {
        try {
            //noinspection ResultOfMethodCallIgnored
            Float.parseFloat(str);
            return !str.startsWith(".");
        } catch (Exception f) {
            return false;
        }
    }

    /**
     * Validates a body temperature input.
     *
     * @param temp The temperature input.
     * @return temp if it is in the range [35, 40), otherwise an error message.
     */
    public static String tempValidation(Context context, String temp) {
        String message;
        String validTemp;

        try {
            float temperature = Float.parseFloat(temp);
            if (35 > temperature || temperature >= 40) {
                message = context.getString(R.string.body_temperature_input_correct);
            } else {
                message = temp;
            }

            validTemp = message;
        } catch (Exception e) {
            validTemp = context.getString(R.string.input_only_number);
        }

        return validTemp;
    }

    /**
     * Check hiragana
     *
     * @param str The String to be checked.
     * @return True if str consists only of hiragana, false otherwise.
     */
    public static boolean isValidHiragana(String str) {
        if (isEmpty(str)) {
            return false;
        }
        Pattern staffNamePattern = Pattern.compile("^[ぁ-ゞ]+$");
        Matcher staffNamematcher = staffNamePattern.matcher(str);
        if (staffNamematcher.matches()) {
            return true;
        }
        return false;
    }

    /**
     * Check katakana
     *
     * @param str The String to be checked.
     * @return True if str consists only of katakana, false otherwise.
     */
    public static boolean isValidKatakana(String str) {
        if (isEmpty(str)) {
            return false;
        }
        Pattern staffNamePattern = Pattern.compile("^[ァ-ヶ]+$");
        Matcher staffNamematcher = staffNamePattern.matcher(str);
        if (staffNamematcher.matches()) {
            return true;
        }
        return false;
    }

    /**
     * Checks that the String consists only of hiragana or only of katakana.
     *
     * @param str The String to be checked.
     * @return boolean
     */
    public static boolean isValidOnlyHiraOrKata(String str) {
        if (isValidHiragana(str)) {
            return true;
        } else if (isValidKatakana(str)) {
            return true;
        }

        return false;
    }

    /**
     * Only Alphanumeric inputs are acceptable.
     *
     * @param value Field.
     * @return true if only number and alphabet, otherwise false
     */
    public static boolean isAlphaNumeric(String value) {
        if (isEmpty(value)) {
            return false;
        }

        int length = value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            if (((c < 48) || (c >= 58 && c <= 64))
                    || ((c > 90) && (c <= 96))
                    || (c > 122))
                return false;
        }
        return true;
    }
}
