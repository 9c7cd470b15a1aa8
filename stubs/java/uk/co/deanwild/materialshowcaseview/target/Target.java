/*
 * Stand-in for com.github.deano2390:MaterialShowcaseView (not served on Maven Central), written from
 * the app's callers (dialog/RoundRectMarker): the view a showcase points at.
 */
package uk.co.deanwild.materialshowcaseview.target;

import android.graphics.Rect;

public interface Target {
    Rect getBounds();
}
