/*
 * Declares the passenger row binding. It exposes an icon, a title and a subtitle, holds a
 * TrackerModel for the layout's expressions, and inflates R.layout.tracker_passenger_item.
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
import br.com.lorbelor.network.models.TrackerModel;

public abstract class TrackerPassengerItemBinding extends ViewDataBinding {
  public final AppCompatImageView icon;

  public final AppCompatTextView title;

  public final AppCompatTextView subtitle;

  /**
   * Protected so the implementing class can read it while binding; it is null until a model is
   * set.
   */
  protected TrackerModel mTrackerModel;

  protected TrackerPassengerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView title, AppCompatTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  public static TrackerPassengerItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default DataBindingComponent from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackerPassengerItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the passenger row into root, attaching it only when attachToRoot is true, and
    // returns the binding for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.tracker_passenger_item, root, attachToRoot, component);
  }

  /**
   * Stores the model in mTrackerModel for the layout's expressions to read.
   */
  public abstract void setTracker(TrackerModel trackerModel);
}
