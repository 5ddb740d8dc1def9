// Stand-in for the closed game SDK (com.misalia, not served here): only the members this app calls.
package com.misalia;

public final class StringTable {
    private StringTable() {
    }

    /** A new builder starting with text. */
    public static StringBuilder builder(String text) {
        return StringBuilderUtil.create(text);
    }
}
