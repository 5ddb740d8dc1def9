// Stand-in for the closed game SDK (com.misalia, not served here): only the members this app calls.
package com.misalia;

public final class StringBuilderUtil {
    private StringBuilderUtil() {
    }

    /** A new builder starting with text. */
    public static StringBuilder create(String text) {
        return new StringBuilder(text == null ? "" : text);
    }
}
