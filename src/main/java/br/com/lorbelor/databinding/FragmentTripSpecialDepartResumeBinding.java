/*
 * Declares the abstract binding for a trip summary layout. It holds final references to the cancel
 * and continue buttons, a return-location icon and the from-address, to-address, cost, subtitle
 * and label texts. It also holds the TripRegisterViewModel that a subclass stores and binds
 * through setViewModel.
 */
package br.com.lorbelor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.ui.trip.register.TripRegisterViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentTripSpecialDepartResumeBinding extends ViewDataBinding { public final MaterialButton btnCancel;
  public final MaterialButton btnContinue;
  public final AppCompatImageView ivRegisterReturnLocationTrip;
  public final AppCompatTextView tvAddressFrom;
  public final AppCompatTextView tvRideCost;
  public final AppCompatTextView tvRoutesSubtitle;
  public final AppCompatTextView tvAddressTo;
  /**
   * mViewModel stays null until a subclass's setViewModel stores one.
   */
  public final AppCompatTextView tvTripLabel; protected TripRegisterViewModel mViewModel;
 /**
  * Views arrive by position from a subclass, so this parameter order must not change. Only eight
  * of them become fields; the cards, divider, barrier, titles and other views are accepted without
  * being kept.
  */
 protected FragmentTripSpecialDepartResumeBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnCancel, MaterialButton btnContinue,
 ConstraintLayout clTipsContainer, MaterialCardView cvPickup,
 CardView cvResume, View divider, FrameLayout flPickupIconContainer, Barrier iconsBarrier,
 AppCompatImageView ivFromIc, AppCompatImageView ivPriceIc, AppCompatImageView registerTripIc, AppCompatImageView ivToIc,
 TextView tvConfirmTitle, AppCompatTextView tvAddressFrom, AppCompatTextView tvFromTitle, AppCompatTextView tvRideCost,
 AppCompatTextView tvRoutesSubtitle, TextView tvTips, AppCompatTextView tvAddressTo, AppCompatTextView tvToTitle,
 AppCompatTextView tvTripLabel, ConstraintLayout viewGroup) { super(_bindingComponent, _root, _localFieldCount); this.btnCancel = btnCancel;
  this.btnContinue = btnContinue;
  // The image passed as registerTripIc is exposed as ivRegisterReturnLocationTrip.
  this.ivRegisterReturnLocationTrip = registerTripIc;
  this.tvAddressFrom = tvAddressFrom;
  this.tvRideCost = tvRideCost;
  this.tvRoutesSubtitle = tvRoutesSubtitle;
  this.tvAddressTo = tvAddressTo;
  this.tvTripLabel = tvTripLabel;
  } public abstract void setViewModel(TripRegisterViewModel viewModel); }
