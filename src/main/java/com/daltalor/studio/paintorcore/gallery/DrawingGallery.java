/*
 * A Gallery whose flings move exactly one item and also hide the owning PaintingViewActivity's
 * bars. owner must be set before any fling, and PaintingViewActivity.onCreate does this.
 */
package com.daltalor.studio.paintorcore.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class DrawingGallery extends Gallery {
	public PaintingViewActivity owner;

	public DrawingGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    /**
     * A touch whose end x is greater than its start x counts as a right fling. Equal x counts as
     * left.
     */
    private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
        return (e2.getX() > e1.getX());
    }
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// move a single item left or right instead of a free fling
		int code = isFlingRight(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT
				: KeyEvent.KEYCODE_DPAD_RIGHT;

        // A rightward fling maps to DPAD_LEFT, so swiping right selects the previous item.
        onKeyDown(code, null);

        // hide menu
        owner.setMenuVisible(false);
        return true;
	}
}
