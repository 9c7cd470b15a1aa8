/*
 * Stand-in for com.yarolegovich:discrete-scrollview (not served on Maven Central), written from the
 * app's callers (dialog/ScrollTimePickerDialog). Changes an item by its distance
 * from the centre (position 0 at the centre, -1 / 1 one item to the left / right).
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
