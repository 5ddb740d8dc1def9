/*
 * Message digests as hex strings.
 */
package os.imlive.framework.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class EncryptUtils {

    /**
     * Upper-case digits, so the result is upper-case hex.
     */
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private EncryptUtils() {
    }

    /** MD5 of data as upper-case hex; empty for null or empty input. */
    public static String encryptMD5ToString(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // High nibble first; the & 0x0F drops sign extension, so byte 0xAB (-85) gives 'A'
                // and then 'B'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0F];
                out[i * 2 + 1] = HEX[digest[i] & 0x0F];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this branch is not expected to run.
            return "";
        }
    }
}
