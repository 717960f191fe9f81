/*
 * Copies a fixed set of brush fields out of a Brush and writes them back with applyTo; both
 * directions assign fields only and call no setters.
 */
package com.daltalor.studio.brush;

/**
 * Snapshot of a brush's settings that can be restored later. Width is copied straight, without
 * clampWidth, and no flags, colour source or resources are kept.
 */
public class BrushState {
    public int type;

    public float width;

    public int color;

    public int alpha = 255;

    public boolean clipped;

    public boolean randomRotation;

    public boolean randomOffset;

    public int steps;

    public int blendMode;

    public int mirrorMode;

    public int symmetryCount;
    
    public long seed;
    
    public BrushState() {
        
    }
    
    public BrushState(Brush brush) {
        type = brush.brushType;
        width = brush.width;
        color = brush.color;
        alpha = brush.alpha;
        clipped = brush.clipped;
        randomRotation = brush.randomRotation;
        randomOffset = brush.randomOffset;
        steps = brush.steps;
        blendMode = brush.blendMode;
        seed = brush.randomSeed;
        symmetryCount = brush.symmetryCount;
        mirrorMode = brush.mirrorMode;
    }
    
    /**
     * Because only fields are assigned, setMirror is not called and symmetryMatrices keep what the
     * brush last built even if mirrorMode changes; paint is not touched either. drawStroke routes
     * on brushType, so restoring a different type can move a brush between path stroking and
     * drawCurve.
     */
    public void applyTo(Brush brush) {
        brush.brushType = type;
        brush.width = width;
        brush.color = color;
        brush.alpha = alpha;
        brush.clipped = clipped;
        brush.randomRotation = randomRotation;
        brush.randomOffset = randomOffset;
        brush.steps = steps;
        brush.blendMode = blendMode;
        brush.randomSeed = seed;
        brush.symmetryCount = symmetryCount;
        brush.mirrorMode = mirrorMode;
    }
}
