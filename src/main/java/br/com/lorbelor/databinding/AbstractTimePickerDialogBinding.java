/*
 * Abstract binding base for the scrolling time-picker dialog layout. It exposes the select button,
 * time group, discrete scroller and two text views to callers. Its static inflate methods are the
 * entry point. They inflate R.layout.dialog_scroll_time_picker through ViewDataBinding and return
 * the binding created for that layout, not attached to any parent.
 */
package br.com.lorbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public abstract class AbstractTimePickerDialogBinding extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton selectButton;
    public final androidx.constraintlayout.widget.Group timeGroup;
    public final com.yarolegovich.discretescrollview.DiscreteScrollView timeScroller;
    public final androidx.appcompat.widget.AppCompatTextView infoText;
    public final androidx.appcompat.widget.AppCompatTextView titleText;


    protected AbstractTimePickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imageView
        , androidx.appcompat.widget.AppCompatImageView imageView2
        , com.google.android.material.button.MaterialButton selectButton
        , androidx.constraintlayout.widget.Group timeGroup
        , androidx.appcompat.widget.LinearLayoutCompat linearLayoutCompat
        , com.yarolegovich.discretescrollview.DiscreteScrollView timeScroller
        , androidx.appcompat.widget.AppCompatTextView infoText
        , androidx.appcompat.widget.AppCompatTextView timeEnd
        , androidx.appcompat.widget.AppCompatTextView timeStart
        , androidx.appcompat.widget.AppCompatTextView titleText
        , android.view.View vLineBottom
        , android.view.View vLineTop
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectButton = selectButton;
        this.timeGroup = timeGroup;
        this.timeScroller = timeScroller;
        this.infoText = infoText;
        this.titleText = titleText;
    }

    /**
     * Uses the app-wide default binding component from DataBindingUtil, which is null when none
     * has been set.
     */
    public static AbstractTimePickerDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AbstractTimePickerDialogBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with a null parent and attachToParent false, so the caller must place the root
        // view itself, for example as a dialog's content. The cast throws ClassCastException if
        // the layout maps to another binding type.
        return (AbstractTimePickerDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_scroll_time_picker,
            null, false, bindingComponent);
    }
}
