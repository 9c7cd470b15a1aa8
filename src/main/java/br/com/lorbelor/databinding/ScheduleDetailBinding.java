package br.com.lorbelor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.dialog.UserSession;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract binding for a schedule detail screen. ivMap, tvScheduleSecondText, tvScheduleThirdText,
 * tvScheduleFifthText, tvScheduleSeventhText, tvRegisterDetails and tvScheduleTwelfthText are
 * accepted by the constructor but not stored as fields here.
 */
public abstract class ScheduleDetailBinding extends ViewDataBinding { public final MaterialButton btnRegisterReturnScheduleTrip;
  public final MaterialButton btnScheduleContinue; public final MaterialButton btnScheduleDetailCancel; public final Group firstGroup;
  public final Group secondGroup;
  public final Group thirdGroup;
  /**
   * Image buttons are declared and taken in the order first, third, fourth, second. A subclass
   * must pass them by position, so keep that order when adding or moving one.
   */
  public final AppCompatImageButton firstImageButton;
  public final AppCompatImageButton thirdImageButton;
  public final AppCompatImageButton fourthImageButton;
  public final AppCompatImageButton secondImageButton;
  public final AppCompatImageView ivRegisterDetail;
  public final ContentLoadingProgressBar loadingIndicator;
  public final AppCompatTextView tvScheduleFirstText;
  public final AppCompatTextView tvScheduleFourthText;
  public final AppCompatTextView tvRegisterAllRoutePlaces;
  public final AppCompatTextView tvScheduleEightText;
  public final AppCompatTextView tvScheduleNinthText;
  public final AppCompatTextView tvRegisteredStartPlace;
  public final AppCompatTextView tvScheduleSixthText;
  public final AppCompatTextView tvScheduleTenthText;
  public final AppCompatTextView tvScheduleEleventhText;


   /**
    * mViewModel holds a UserSession and mDataSource a k_2; both are filled by the abstract setters
    * below. The constructor's view parameters are positional and must stay in the order subclasses
    * pass them.
    */
   protected UserSession mViewModel; protected androidx.databinding.k_2 mDataSource; protected ScheduleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
   MaterialButton btnRegisterReturnScheduleTrip, MaterialButton btnScheduleContinue,
   MaterialButton btnScheduleDetailCancel, Group firstGroup, Group secondGroup, Group thirdGroup,
   AppCompatImageButton firstImageButton, AppCompatImageButton thirdImageButton,
   AppCompatImageButton fourthImageButton, AppCompatImageButton secondImageButton,
   AppCompatImageView ivMap, AppCompatImageView ivRegisterDetail, ContentLoadingProgressBar loadingIndicator,
   AppCompatTextView tvScheduleFirstText, AppCompatTextView tvScheduleSecondText,
   AppCompatTextView tvScheduleThirdText, AppCompatTextView tvScheduleFourthText,
   AppCompatTextView tvScheduleFifthText, AppCompatTextView tvRegisterAllRoutePlaces,
   AppCompatTextView tvScheduleSeventhText, AppCompatTextView tvScheduleEightText,
   AppCompatTextView tvScheduleNinthText, AppCompatTextView tvRegisterDetails,
   AppCompatTextView tvRegisteredStartPlace, AppCompatTextView tvScheduleSixthText,
   AppCompatTextView tvScheduleTenthText, AppCompatTextView tvScheduleEleventhText,
   AppCompatTextView tvScheduleTwelfthText) { super
         (_bindingComponent, _root, _localFieldCount); this.btnRegisterReturnScheduleTrip = btnRegisterReturnScheduleTrip;
  this.btnScheduleContinue = btnScheduleContinue;
  this.btnScheduleDetailCancel = btnScheduleDetailCancel;
  this.firstGroup = firstGroup;
  this.secondGroup = secondGroup;
  this.thirdGroup = thirdGroup;
  this.firstImageButton = firstImageButton;
  this.thirdImageButton = thirdImageButton;
  this.fourthImageButton = fourthImageButton;
  this.secondImageButton = secondImageButton;
  this.ivRegisterDetail = ivRegisterDetail;
  this.loadingIndicator = loadingIndicator;
  this.tvScheduleFirstText = tvScheduleFirstText;
  this.tvScheduleFourthText = tvScheduleFourthText;
  this.tvRegisterAllRoutePlaces = tvRegisterAllRoutePlaces;
  this.tvScheduleEightText = tvScheduleEightText;
  this.tvScheduleNinthText = tvScheduleNinthText;
  this.tvRegisteredStartPlace = tvRegisteredStartPlace;
  this.tvScheduleSixthText = tvScheduleSixthText;
  this.tvScheduleTenthText = tvScheduleTenthText;
  this.tvScheduleEleventhText = tvScheduleEleventhText;
  } public abstract void setViewModel(UserSession viewModel); public abstract void setDataSource(androidx.databinding.k_2 dataSource); }
