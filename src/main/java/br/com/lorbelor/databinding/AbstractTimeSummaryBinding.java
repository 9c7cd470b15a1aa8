/*
 * Abstract binding base for a time summary layout that keeps only its continue button as a field.
 * The other guidelines, images and text views handed to the constructor are reached, if needed,
 * through the root view.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTimeSummaryBinding extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton continueButton;


    protected AbstractTimeSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton continueButton
        , androidx.constraintlayout.widget.Guideline guideLeft
        , androidx.constraintlayout.widget.Guideline guideRight
        , android.widget.ImageView imageView
        , android.widget.ImageView imageView5
        , android.widget.ImageView imageView6
        , android.widget.TextView textView
        , android.widget.TextView textView2
        , android.widget.TextView subtitleText
        , android.widget.TextView textView4
        , android.widget.TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
    }
}
