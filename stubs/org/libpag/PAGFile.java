// Stand-in for libpag (org.libpag, native library not loadable on a plain JVM): only the members this app calls.
package org.libpag;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * A loaded .pag file. There is no PAG decoder here: Load answers null when the file cannot be read
 * (missing asset or path, no bytes), as the library does, and otherwise a file whose content is
 * not decoded: no layers, no editable texts or images, size 0 x 0 and duration 0.
 */
public class PAGFile extends PAGComposition {
    private final String path;
    private int stretchMode = PAGTimeStretchMode.Repeat;
    private long duration;

    private PAGFile(String path) {
        super(0, 0);
        this.path = path == null ? "" : path;
    }

    public static PAGFile Load(String path) {
        if (path == null || !new File(path).isFile()) return null;
        return new PAGFile(path);
    }

    public static PAGFile Load(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return null;
        return new PAGFile("");
    }

    public static PAGFile Load(AssetManager manager, String fileName) {
        if (manager == null || fileName == null) return null;
        try (InputStream ignored = manager.open(fileName)) {
            return new PAGFile("assets://" + fileName);
        } catch (IOException e) {
            return null;
        }
    }

    public String path() {
        return path;
    }

    /** Text data of editable text layer {@code editableTextIndex}; this file has none, so null. */
    public PAGText getTextData(int editableTextIndex) {
        return null;
    }

    public void replaceText(int editableTextIndex, PAGText textData) {
    }

    public void replaceImage(int editableImageIndex, PAGImage image) {
    }

    public int timeStretchMode() {
        return stretchMode;
    }

    /** Same as timeStretchMode(); lets Kotlin callers write {@code file.timeStretchMode = m}. */
    public int getTimeStretchMode() {
        return stretchMode;
    }

    public void setTimeStretchMode(int mode) {
        stretchMode = mode;
    }

    /** Stretches the file to {@code duration} microseconds per timeStretchMode; 0 restores the file's own. */
    public void setDuration(long duration) {
        this.duration = Math.max(0, duration);
    }

    @Override
    public long duration() {
        return duration;
    }
}
