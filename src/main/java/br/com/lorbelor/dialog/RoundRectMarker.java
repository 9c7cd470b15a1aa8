/*
 * Draws a rounded-rectangle highlight for a showcase view. The bounds are kept centered on the
 * origin, and draw() shifts them to the given center point and widens each side by the padding
 * offset. updateTarget resizes the bounds to the target's size while autoResize is true.
 */
package br.com.lorbelor.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import uk.co.deanwild.materialshowcaseview.shape.Shape;
import uk.co.deanwild.materialshowcaseview.target.Target;

/* Rounded rectangle shape centered on the target, grown by the offset on each side. */
public class RoundRectMarker implements Shape {

    private int width = 0;
    private int height = 0;
    private Rect bounds;
    private int offset;
    private boolean autoResize = true;
    private int cornerRadiusX = 0;
    private int cornerRadiusY = 0;

    public RoundRectMarker(int width, int height, int cornerRadiusX, int cornerRadiusY) {
        this.width = width;
        this.height = height;
        this.cornerRadiusX = cornerRadiusX;
        this.cornerRadiusY = cornerRadiusY;
        computeBounds();
    }

    private void computeBounds() {
        // Uses integer halves, so a width of 101 gives -50 to 50, and an odd size loses one pixel.
        bounds = new Rect(-width/2, -height/2, width/2, height/2);
    }


    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y) {
        // A zero width or height gives empty bounds, so nothing is drawn until a real size
        // arrives.
        if (!bounds.isEmpty()) {
            // Example: with bounds -50,-20,50,20, center x=200, y=300 and offset 10, the rectangle
            // is 140,270 to 260,330.
            canvas.drawRoundRect(new RectF(bounds.left+x-offset, bounds.top+y-offset, bounds.right+x+offset, bounds.bottom+y+offset), cornerRadiusX, cornerRadiusY, paint);
        }
    }

    @Override
    public void setPadding(int offset) {
        this.offset = offset;
    }

    @Override
    public int getTotalRadius() {
        // Based only on height: a height of 40 with an offset of 10 gives 30, whatever the width.
        return height/2 + offset;
    }

    @Override
    public void updateTarget(Target source) {
        if (autoResize) {
            Rect sourceBounds = source.getBounds();
            height = sourceBounds.height();
            width = sourceBounds.width();
            computeBounds();
        }
    }

}
