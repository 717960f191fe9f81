package com.daltalor.studio.painting;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.daltalor.studio.stroke.Layer;

import java.util.ArrayList;

public class PaintingLayer {
    public int index;
    public Bitmap bitmap, overlay;
    public ArrayList layers;
    public Layer layer;
    public Rect bounds;

    final Painting owner;

    protected PaintingLayer(Painting owner) {
        this.owner = owner;
    }

    /**
     * layers must be non-null, so a second call throws. index, bounds and owner are kept.
     */
    public void release() {
        layers.clear();
        layers = null;

        bitmap = null;
        overlay = null;
        layers = null;
        layer = null;
    }
}
