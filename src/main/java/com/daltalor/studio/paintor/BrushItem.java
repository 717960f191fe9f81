/*
 * Holds one brush picker entry: its icon drawable, its brush style number and the owning adapter.
 */
package com.daltalor.studio.paintor;

public class BrushItem {
    final BrushIconAdapter adapter;
    public int iconRes;
    public int brushStyle;
    
    BrushItem(BrushIconAdapter brushAdapter, int resId, int style) {
        adapter = brushAdapter;
        iconRes = resId;
        brushStyle = style;
    }
}
