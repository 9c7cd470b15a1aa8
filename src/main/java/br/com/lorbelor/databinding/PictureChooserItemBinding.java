/*
 * Abstract binding for a picture-chooser list item that exposes the icon, container and title
 * views as public final fields and inflates the item layout through ViewDataBinding. inflate
 * supplies the default binding component, and inflateWithComponent does the actual inflation and
 * cast.
 */
package br.com.lorbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public abstract class PictureChooserItemBinding extends ViewDataBinding {

    @NonNull
   public final ImageView icon;
    @NonNull
   public final LinearLayoutCompat itemContainer;
    @NonNull
   public final TextView title;

      protected PictureChooserItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView _bindingImageView
        , LinearLayoutCompat _bindingItemContainerView
        , TextView _bindingTitleTextView
        ) {
      super(_bindingComponent, _root, _localFieldCount);
      this.icon = _bindingImageView;
      this.itemContainer = _bindingItemContainerView;
      this.title = _bindingTitleTextView;
   }

      /**
       * Attaches the inflated view to root only when _attachToRoot is true; root may be null, and
       * the view is then inflated without a parent.
       */
      public static PictureChooserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean _attachToRoot) {
           return inflateWithComponent(inflater, root, _attachToRoot, DataBindingUtil.getDefaultComponent());
      }

      @Deprecated
      public static PictureChooserItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean _attachToRoot, @Nullable Object bindingComponent) {
            // The cast succeeds only if the layout's registered binding is this class or a
            // subclass; otherwise it throws ClassCastException.
            return  (PictureChooserItemBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.fragment_picture_chooser_dialog_item, root, _attachToRoot, bindingComponent);
      }
}
