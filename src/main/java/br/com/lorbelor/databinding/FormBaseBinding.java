/*
 * Base binding for a form with two buttons and an e-mail field: it forwards the binding component,
 * root and observed-field count to ViewDataBinding and keeps the primary and secondary buttons and
 * the e-mail input as public final fields for callers to read and wire up.
 */
package br.com.lorbelor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBaseBinding extends ViewDataBinding {

    @NonNull
   public final MaterialButton primaryButton;
    @NonNull
   public final MaterialButton secondaryButton;
    @NonNull
   public final TextInputEditText emailInput;

      /**
       * Subclasses must pass their mapped views in exactly this parameter order; only the first
       * three are stored.
       */
      protected FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton _primaryButton
        , MaterialButton _secondaryButton
        , TextInputEditText _emailInput
        , AppCompatImageView _bindingInputIconView
        , TextInputLayout _emailLayout
        , AppCompatTextView _bindingTitleTextView
        , AppCompatTextView _bindingSubtitleTextView
        ) {
      super(_bindingComponent, _root, _localFieldCount);
      this.primaryButton = _primaryButton;
      this.secondaryButton = _secondaryButton;
      this.emailInput = _emailInput;
   }

}
