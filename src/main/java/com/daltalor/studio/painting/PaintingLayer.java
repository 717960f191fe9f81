package com.daltalor.studio.painting;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.daltalor.studio.stroke.Layer;

import java.util.ArrayList;

public class PaintingLayer {
    public int type;
    public Bitmap bitmap, overlay;
    public ArrayList points;
    public Layer tool;
    public Rect bounds;

    final Painting owner;

    protected PaintingLayer(Painting owner) {
        this.owner = owner;
    }

    /**
     * points must be non-null, so a second call throws. type, bounds and owner are kept.
     */
    public void release() {
        points.clear();
        points = null;

        bitmap = null;
        overlay = null;
        points = null;
        tool = null;
    }
}
