/*
 * Holds eight PointF objects allocated once, plus the QuadCurve owner. QuadCurve reads and writes
 * slots 0 to 3.
 */
package com.daltalor.studio.drawing.curve;

import android.graphics.PointF;

public class CurveSegment {
	PointF points[] ;
	final QuadCurve owner;
	public CurveSegment(QuadCurve owner){
		this.owner = owner ;
		points = new PointF[8];
		
		for (int i = 0 ; i < points.length; i++){
			points[i] = new PointF();
		}
		
	}
}
