// Stand-in for libpag (org.libpag, not served): a composition of layers. Nothing is rendered, so a
// composition only keeps its size and its layers.
package org.libpag;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public class PAGComposition {
    private final int width;
    private final int height;
    private final List<PAGComposition> layers = new ArrayList<>();
    private Matrix matrix;

    protected PAGComposition(int width, int height) {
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

    public boolean addLayer(PAGComposition layer) {
        return layer != null && layers.add(layer);
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }
}
