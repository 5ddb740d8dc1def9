/*
 * Masks for showing account data: phone numbers keep the first 3 and last 4 digits, identity
 * numbers the first and last 4 characters, names only their last character. null gives "".
 */
package os.imlive.main.util;

import android.text.TextUtils;

public final class AccountStringUtils {

    private AccountStringUtils() {
    }

    public static String phoneMask(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Short numbers keep one character at each end: "1234567" gives "1*****7", and
        // "13812345678" gives "138****5678".
        if (phone.length() < 8) {
            return mask(phone, 1, 1);
        }
        return mask(phone, 3, 4);
    }

    public static String identityMask(String identity) {
        if (TextUtils.isEmpty(identity)) {
            return "";
        }
        // Up to 8 characters keep one at each end; 18 characters keep 4 at each end with 10 stars
        // between.
        if (identity.length() <= 8) {
            return mask(identity, 1, 1);
        }
        return mask(identity, 4, 4);
    }

    public static String nameMask(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (name.length() == 1) {
            return name;
        }
        // Every character but the last becomes a star: "abc" gives "**c".
        return mask(name, 0, 1);
    }

    private static String mask(String value, int head, int tail) {
        int len = value.length();
        // When the kept ends cover the whole string, it comes back unchanged: "12" with head 1 and
        // tail 1 stays "12".
        if (head + tail >= len) {
            return value;
        }
        StringBuilder sb = new StringBuilder(len);
        sb.append(value, 0, head);
        for (int i = head; i < len - tail; i++) {
            sb.append('*');
        }
        sb.append(value, len - tail, len);
        return sb.toString();
    }
}
