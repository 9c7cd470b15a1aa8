/*
 * Abstract data-binding base for a layout holding a button, an icon and two text views; it stores
 * none of those views, passing only layout, root and field count to ViewDataBinding.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonImageTextBinding extends ViewDataBinding {

    protected ButtonImageTextBinding(Object LAYOUT, View root, int localFieldCount
        , com.google.android.material.button.MaterialButton BtnAction
        , androidx.appcompat.widget.AppCompatImageView IvIcon
        , androidx.appcompat.widget.AppCompatTextView TvTitle
        , androidx.appcompat.widget.AppCompatTextView TvDescription
        ) {
        super(LAYOUT, root, localFieldCount);
    }

}
