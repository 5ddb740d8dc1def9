// Stand-in for libpag (org.libpag, native library not loadable on a plain JVM): only the members this app calls.
package org.libpag;

/** Text properties of an editable text layer. */
public class PAGText {
    public int fillColor;
    public String fontFamily = "";
    public String fontStyle = "";
    public float fontSize;
    public String text = "";
}
