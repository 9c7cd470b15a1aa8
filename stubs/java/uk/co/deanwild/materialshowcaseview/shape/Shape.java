/*
 * Stand-in for com.github.deano2390:MaterialShowcaseView (not served on Maven Central), written from
 * the app's callers (dialog/RoundRectMarker): the outline drawn around a showcase target.
 */
package uk.co.deanwild.materialshowcaseview.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import uk.co.deanwild.materialshowcaseview.target.Target;

public interface Shape {
    void draw(Canvas canvas, Paint paint, int x, int y);

    void updateTarget(Target target);

    int getTotalRadius();

    void setPadding(int padding);

    int getHeight();
}
