// Stand-in for libpag (org.libpag, native library not loadable on a plain JVM): only the members this app calls.
package org.libpag;

/** One layer of a composition: name, visibility, timing. */
public class PAGLayer {
    String name = "";
    boolean visible = true;
    long startTime;
    double progress;
    PAGComposition parent;

    PAGLayer() {
    }

    public String layerName() {
        return name;
    }

    public boolean visible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    /** Index among the file's editable layers of its type; -1 when not editable. */
    public int editableIndex() {
        return -1;
    }

    /** Duration in microseconds. */
    public long duration() {
        return 0;
    }

    public void setStartTime(long time) {
        startTime = time;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double value) {
        progress = Math.max(0, Math.min(1, value));
    }
}
