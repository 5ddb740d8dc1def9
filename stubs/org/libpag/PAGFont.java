// Stand-in for libpag (org.libpag, native library not loadable on a plain JVM): only the members this app calls.
package org.libpag;

import android.content.res.AssetManager;

/** A font for PAG text. Without the native engine no font can be registered. */
public class PAGFont {
    public String fontFamily = "";
    public String fontStyle = "";

    public PAGFont() {
    }

    public PAGFont(String fontFamily, String fontStyle) {
        this.fontFamily = fontFamily == null ? "" : fontFamily;
        this.fontStyle = fontStyle == null ? "" : fontStyle;
    }

    /** Registers a font file from the assets; here it answers an empty font, as the library does when registration fails. */
    public static PAGFont RegisterFont(AssetManager manager, String fileName) {
        return new PAGFont();
    }

    public static PAGFont RegisterFont(String fontPath) {
        return new PAGFont();
    }
}
