/*
 * Declares the abstract binding for a schedule detail layout. It holds public references to the
 * layout's buttons, groups, image buttons, photo, progress bar and text views. It also keeps a
 * UserSession and an ObservableInt that subclasses set through setViewModel and setDataSource. The
 * constructor receives every view by position from a subclass and copies only some of them into
 * final fields; views such as ivMap and tvRegisterDetails are accepted but get no field, so code
 * using this class cannot reach them through it.
 */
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

public abstract class ScheduleDetailBinding extends ViewDataBinding { public final MaterialButton btnRegisterReturnScheduleTrip;
  public final MaterialButton btnScheduleContinue; public final MaterialButton btnScheduleDetailCancel; public final Group firstGroup;
  public final Group secondGroup;
  public final Group thirdGroup;
  /**
   * These fields are declared, and passed, as first, third, fourth, second. A subclass supplying
   * the image buttons in numeric order would put every one but the first into the wrong field.
   */
  public final AppCompatImageButton firstImageButton;
  public final AppCompatImageButton thirdImageButton;
  public final AppCompatImageButton fourthImageButton;
  public final AppCompatImageButton secondImageButton;
  public final AppCompatImageView photoImage;
  public final ContentLoadingProgressBar progressBar;
  public final AppCompatTextView percentageText;
  /**
   * Only the fourth, eighth, ninth, tenth and eleventh numbered texts have fields. The second,
   * third, fifth, seventh and twelfth are passed in but not stored.
   */
  public final AppCompatTextView tvScheduleFourthText;
  public final AppCompatTextView emailText;
  public final AppCompatTextView tvScheduleEightText;
  public final AppCompatTextView tvScheduleNinthText;
  public final AppCompatTextView birthdateText;
  public final AppCompatTextView fullNameText;
  public final AppCompatTextView tvScheduleTenthText;
  public final AppCompatTextView tvScheduleEleventhText;


   /**
    * viewModel holds a UserSession and dataSource an ObservableInt; both are filled by the abstract setters
    * below. The constructor's view parameters are positional and must stay in the order subclasses
    * pass them.
    */
   protected UserSession viewModel; protected androidx.databinding.ObservableInt dataSource; protected ScheduleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
   MaterialButton btnRegisterReturnScheduleTrip, MaterialButton btnScheduleContinue,
   MaterialButton btnScheduleDetailCancel, Group firstGroup, Group secondGroup, Group thirdGroup,
   AppCompatImageButton firstImageButton, AppCompatImageButton thirdImageButton,
   AppCompatImageButton fourthImageButton, AppCompatImageButton secondImageButton,
   AppCompatImageView ivMap, AppCompatImageView photoImage, ContentLoadingProgressBar progressBar,
   AppCompatTextView percentageText, AppCompatTextView tvScheduleSecondText,
   AppCompatTextView tvScheduleThirdText, AppCompatTextView tvScheduleFourthText,
   AppCompatTextView tvScheduleFifthText, AppCompatTextView emailText,
   AppCompatTextView tvScheduleSeventhText, AppCompatTextView tvScheduleEightText,
   AppCompatTextView tvScheduleNinthText, AppCompatTextView tvRegisterDetails,
   AppCompatTextView birthdateText, AppCompatTextView fullNameText,
   AppCompatTextView tvScheduleTenthText, AppCompatTextView tvScheduleEleventhText,
   AppCompatTextView tvScheduleTwelfthText) { super
         (_bindingComponent, _root, _localFieldCount); this.btnRegisterReturnScheduleTrip = btnRegisterReturnScheduleTrip;
  // Each kept parameter is copied into the field of the same name, so the field declaration order
  // does not matter; callers depend only on the parameter order.
  this.btnScheduleContinue = btnScheduleContinue;
  this.btnScheduleDetailCancel = btnScheduleDetailCancel;
  this.firstGroup = firstGroup;
  this.secondGroup = secondGroup;
  this.thirdGroup = thirdGroup;
  this.firstImageButton = firstImageButton;
  this.thirdImageButton = thirdImageButton;
  this.fourthImageButton = fourthImageButton;
  this.secondImageButton = secondImageButton;
  this.photoImage = photoImage;
  this.progressBar = progressBar;
  this.percentageText = percentageText;
  this.tvScheduleFourthText = tvScheduleFourthText;
  this.emailText = emailText;
  this.tvScheduleEightText = tvScheduleEightText;
  this.tvScheduleNinthText = tvScheduleNinthText;
  this.birthdateText = birthdateText;
  this.fullNameText = fullNameText;
  this.tvScheduleTenthText = tvScheduleTenthText;
  this.tvScheduleEleventhText = tvScheduleEleventhText;
  } public abstract void setViewModel(UserSession viewModel); public abstract void setDataSource(androidx.databinding.ObservableInt dataSource); }
