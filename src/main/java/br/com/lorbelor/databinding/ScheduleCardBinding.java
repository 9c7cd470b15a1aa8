/*
 * Declares the abstract binding for a schedule card: a status button, frame and icon, plus the
 * binding of an included info layout and the TripResponse that a subclass stores via setTrip. The
 * static inflate methods create it from the schedule_card_item layout.
 */
package br.com.lorbelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.R;
import br.com.lorbelor.network.models.response.trip.TripResponse;

import com.google.android.material.button.MaterialButton;

public abstract class ScheduleCardBinding extends ViewDataBinding { public final ScheduleInfoLayoutBinding scheduleInfo;

  public final MaterialButton statusButton;
  public final FrameLayout statusFrame;
  /**
   * The last parameter, named bindingComponent, is the included info-layout binding stored as
   * scheduleInfo. It is not the data-binding component, which arrives as _bindingComponent.
   */
  public final AppCompatImageView statusIcon; protected TripResponse mTrip; protected ScheduleCardBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton statusButton, FrameLayout statusFrame, AppCompatImageView statusIcon, ScheduleInfoLayoutBinding bindingComponent) { super(_bindingComponent, _root, _localFieldCount);
        this.statusButton = statusButton;
  this.statusFrame = statusFrame;
        this.statusIcon = statusIcon;
        this.scheduleInfo = bindingComponent;
   } public static ScheduleCardBinding 
inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component as the binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  } @Deprecated 
public static ScheduleCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot follows LayoutInflater: when it is true, the inflated view is added to root.
    return (ScheduleCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.schedule_card_item, root, attachToRoot, component);
  } public abstract void setTrip(TripResponse trip); }
