/*
 * Supplies the fixed list of brush icons for the brush picker, each entry pairing an icon drawable
 * with a brush style number. getItem returns the style rather than the item. getView stamps every
 * view with id 20000 and that style as its tag, which KidooPaintor.onClick relies on to tell brush
 * icons from other buttons and to read the chosen style.
 */
package com.daltalor.studio.paintor;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.joy.child.draw.R;

public class BrushIconAdapter extends BaseAdapter {
    private String logTag = "BrushIconAdapter";

    /**
     * Array order is the order icons appear in the panel; the number in each entry is the style
     * handed to the painting when that icon is clicked.
     */
    public BrushItem[] brushes = { 
            new BrushItem(this, R.drawable.brush_demo_neonbright, 130),
            new BrushItem(this, R.drawable.brush_demo_rainbow, 39),
            new BrushItem(this, R.drawable.brush_demo_sketchy, 272),
            new BrushItem(this, R.drawable.brush_demo_shape, 51),
            new BrushItem(this, R.drawable.brush_demo_neon, 53),
            new BrushItem(this, R.drawable.brush_demo_necklace, 129),
            new BrushItem(this, R.drawable.brush_demo_circlechasis, 268),
            new BrushItem(this, R.drawable.brush_demo_wax, 785),
            new BrushItem(this, R.drawable.brush_demo_crayon, 512),
            new BrushItem(this, R.drawable.brush_demo_pen, 81),
            new BrushItem(this, R.drawable.brush_demo_wetcolor, 608),
            new BrushItem(this, R.drawable.brush_demo_kidsgradient, 40),
            new BrushItem(this, R.drawable.brush_demo_emboss, 96),
            new BrushItem(this, R.drawable.brush_demo_labi, 784),
            new BrushItem(this, R.drawable.brush_demo_dryoil, 528),
            new BrushItem(this, R.drawable.brush_demo_starspray, 624),
            new BrushItem(this, R.drawable.brush_demo_ribbon, 266),
            new BrushItem(this, R.drawable.brush_demo_circleflower, 262),
            new BrushItem(this, R.drawable.brush_demo_bubble_circle, 1026),
            new BrushItem(this, R.drawable.brush_demo_bubble_heart, 1025),
            new BrushItem(this, R.drawable.brush_demo_slope_cross_star, 1030),
            new BrushItem(this, R.drawable.brush_demo_cross_star, 1029),
            new BrushItem(this, R.drawable.brush_demo_scatter_star_2, 1028),
            new BrushItem(this, R.drawable.brush_demo_5p_star, 1027),
            new BrushItem(this, R.drawable.brush_demo_sparkler, 131),
            new BrushItem(this, R.drawable.brush_demo_firework, 1105)
    };

    LayoutInflater inflater;

    public BrushIconAdapter(Activity a) {
        inflater = (LayoutInflater) a
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);;
    }

    private void log(final String TAG, final String msg) {
    }

    @Override
    public int getCount() {
        return brushes.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the int style boxed as an Integer, which onClick casts back; position must lie
        // within 0 to getCount() - 1 or the array access throws.
        return brushes[position].brushStyle;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        log(logTag, "getView " + position);
        // A passed-in view is reused; KidooPaintor passes null, so each call from there inflates a
        // fresh view with no parent.
        if (v == null) {
            v = inflater.inflate(R.layout.brush_icon, null);
        }
        ImageView iconView = (ImageView) v.findViewById(R.id.menu_icon);

        // Every brush icon gets the same id 20000, the marker KidooPaintor.onClick checks, so only
        // the tag tells the styles apart.
        v.setId(20000);
        v.setTag(getItem(position));
        iconView.setImageResource(brushes[position].iconRes);
        return v;
    }
}
