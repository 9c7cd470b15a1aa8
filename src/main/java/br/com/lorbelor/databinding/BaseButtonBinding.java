/*
 * Base binding for a button layout: it forwards the binding component, root view and
 * observed-field count to ViewDataBinding and exposes the button passed in by the concrete
 * subclass as a public final field.
 */
package br.com.lorbelor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseButtonBinding extends ViewDataBinding {

    @NonNull
   public final Button button;

      protected BaseButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView _bindingImageView
        , TextView _bindingTitleTextView
        , TextView _bindingSubtitleTextView
        , Button _button
        ) {
      super(_bindingComponent, _root, _localFieldCount);
      this.button = _button;
   }

}
