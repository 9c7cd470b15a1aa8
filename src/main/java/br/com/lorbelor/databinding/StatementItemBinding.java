/*
 * Declares the statement row's binding. It exposes an icon and the date, hour, description and
 * value texts, and inflates the statement_item layout through data binding.
 */
package br.com.lorbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;

public abstract class StatementItemBinding extends ViewDataBinding {
  public final AppCompatImageView icon;

  public final AppCompatTextView date;

  public final AppCompatTextView description;

  public final AppCompatTextView hour;

  public final AppCompatTextView value;

  protected StatementItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView date, AppCompatTextView description,
      AppCompatTextView hour, AppCompatTextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.date = date;
    this.description = description;
    this.hour = hour;
    this.value = value;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil, so callers need not pass one.
   */
  public static StatementItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller supply its own binding component.
   */
  @Deprecated
  public static StatementItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.statement_item into root, attaching it only when
    // attachToRoot is true, and returns the binding created for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.statement_item, root, attachToRoot, component);
  }
}
