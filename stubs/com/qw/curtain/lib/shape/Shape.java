// Stands in for Curtain's Shape (com.qw.curtain.lib.shape): how a highlighted view's hole is cut into the guide's mask.
package com.qw.curtain.lib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public interface Shape {
    /** Draws the hole over the view's bounds with the clearing paint. */
    void drawShape(Canvas canvas, Paint paint, RectF bounds);
}
