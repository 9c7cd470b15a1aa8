package br.com.lorbelor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import kotlin.u.c.k_2;

public final class ViewUpBehavior extends CoordinatorLayout.c<View> {
    // Reacts only to Snackbar layouts.
    @Override
    public boolean e(CoordinatorLayout parent, View child, View dependency) {
        k_2.e(parent, "parent");
        k_2.e(child, "child");
        k_2.e(dependency, "dependency");
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    // Moves the child up while the Snackbar is shown.
    @Override
    public boolean h(CoordinatorLayout parent, View child, View dependency) {
        k_2.e(parent, "parent");
        k_2.e(child, "child");
        k_2.e(dependency, "dependency");
        // Example: a 120px Snackbar at rest (translation 0) lifts the child by 120, and sliding it
        // down 50 leaves a lift of 70. The min keeps the child from ever moving below its place.
        child.setTranslationY(Math.min(0.0F, dependency.getTranslationY() - (float)dependency.getHeight()));
        return true;
    }

    public ViewUpBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        k_2.e(context, "context");
        k_2.e(attrs, "attrs");
    }
}
