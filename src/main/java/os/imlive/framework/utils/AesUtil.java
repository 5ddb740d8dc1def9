/*
 * AES for sensitive request fields (login password, SMS sign, SMS codes).
 *
 * Cipher: AES-128, CBC, PKCS5 padding; key = UTF-8 bytes of KEY, IV = UTF-8 bytes of IV; the
 * plain text is UTF-8 and the result is standard Base64 without line breaks. decrypt reverses
 * encrypt (the fake server uses this class to read the fields). The class uses only the JDK
 * (java.util.Base64, javax.crypto), so it also runs outside Android. null and "" pass through
 * unchanged.
 */
package os.imlive.framework.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtil {

    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final String KEY = "imlivePoPoAesKey";
    public static final String IV = "imlivePoPoAesIv0";

    private AesUtil() {
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode,
                new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    public static String encrypt(String plain) {
        if (plain == null || plain.isEmpty()) {
            return plain;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES encrypt failed", e);
        }
    }

    /** Reverses encrypt; throws IllegalArgumentException for text that is not a valid cipher text. */
    public static String decrypt(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return encoded;
        }
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(encoded));
            return new String(out, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("not an AesUtil cipher text", e);
        }
    }
}
