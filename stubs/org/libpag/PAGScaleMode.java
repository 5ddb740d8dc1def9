// Stand-in for libpag (org.libpag): the served com.tencent.tav:libpag AAR needs its Android native library
// (libpag.so links liblog, libandroid, libjnigraphics, GLES/EGL) and cannot load on a plain JVM. Only the
// members this app calls.
package org.libpag;

public class PAGScaleMode {
    public static final int None = 0;
    public static final int Stretch = 1;
    public static final int LetterBox = 2;
    public static final int Zoom = 3;
}
