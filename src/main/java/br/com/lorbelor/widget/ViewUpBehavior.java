/*
 * Coordinator behavior that lifts a view above a Snackbar so the two do not overlap.
 */
package br.com.lorbelor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUpBehavior extends CoordinatorLayout.Behavior<View> {
    // Reacts only to Snackbar layouts.
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    // Moves the child up while the Snackbar is shown.
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");
        // The offset is the Snackbar's translation minus its height, capped at zero. A height of
        // 120 with translation 0 gives -120, lifting the child fully. As the translation grows to
        // 120 the offset reaches 0, and the cap keeps the child from moving downward.
        child.setTranslationY(Math.min(0.0F, dependency.getTranslationY() - (float)dependency.getHeight()));
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;
    }

    public ViewUpBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }
}
