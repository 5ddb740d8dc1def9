// Stand-in for libpag (org.libpag, native library not loadable on a plain JVM): only the members this app calls.
package org.libpag;

import java.util.ArrayList;
import java.util.List;

/** A layer that holds other layers; Make builds an empty one of a given size. */
public class PAGComposition extends PAGLayer {
    private final int width;
    private final int height;
    private final List<PAGLayer> layers = new ArrayList<>();

    PAGComposition(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static PAGComposition Make(int width, int height) {
        return new PAGComposition(width, height);
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    /** Longest end time of the layers, in microseconds. */
    @Override
    public long duration() {
        long max = 0;
        for (PAGLayer layer : layers) {
            max = Math.max(max, layer.startTime + layer.duration());
        }
        return max;
    }

    public int numChildren() {
        return layers.size();
    }

    public void addLayer(PAGLayer layer) {
        if (layer == null || layer == this) return;
        if (layer.parent != null) layer.parent.layers.remove(layer);
        layer.parent = this;
        layers.add(layer);
    }

    public boolean contains(PAGLayer layer) {
        return layer != null && layers.contains(layer);
    }

    public void removeAllLayers() {
        for (PAGLayer layer : layers) layer.parent = null;
        layers.clear();
    }

    public PAGLayer[] getLayersByName(String layerName) {
        List<PAGLayer> found = new ArrayList<>();
        collect(this, layerName, found);
        return found.toArray(new PAGLayer[0]);
    }

    private static void collect(PAGComposition composition, String name, List<PAGLayer> out) {
        for (PAGLayer layer : composition.layers) {
            if (layer.name.equals(name)) out.add(layer);
            if (layer instanceof PAGComposition) collect((PAGComposition) layer, name, out);
        }
    }

    /** Hit-testing needs the renderer; nothing is found here. */
    public PAGLayer[] getLayersUnderPoint(float x, float y) {
        return new PAGLayer[0];
    }
}
