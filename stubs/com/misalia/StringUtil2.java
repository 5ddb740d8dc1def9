// Stand-in for the closed game SDK (com.misalia, not served here): only the members this app calls.
package com.misalia;

public final class StringUtil2 {
    private StringUtil2() {
    }

    /** The parts written one after another (null parts are skipped). */
    public static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String p : parts) {
                if (p != null) {
                    sb.append(p);
                }
            }
        }
        return sb.toString();
    }
}
