/*
 * Abstract data-binding base whose constructor takes a root view plus eleven image, text and
 * button views from the layout but keeps none of them. Only the ViewDataBinding state set up by
 * the super call remains.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class OtherPersonBinding extends ViewDataBinding {

    protected OtherPersonBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnSettings, AppCompatImageView compatImageView, AppCompatImageView ivAvatar,
                                    AppCompatImageView ivBalance, AppCompatImageView ivBalanceIcon, AppCompatImageView ivName, AppCompatTextView appCompatTextView4, MaterialButton materialButton5,
                                    AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
