/*
 * Builds Android data binding objects for this app's layouts and translates between layout ids,
 * tag strings and binding property names. A static SparseIntArray turns each R.layout value into a
 * local id from 1 to 68. A switch over that local id pairs each layout with its binding class and
 * the one tag string its root view must carry. Two nested holder classes keep the reverse tables:
 * binding ids to property names, and tag strings to R.layout ids. Every table is filled in a
 * static initializer and only read after that, so the public methods share no changing state and
 * need no particular call order.
 */
package br.com.lorbelor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.lorbelor.databinding.ActivityMainBindingImpl;
import br.com.lorbelor.databinding.SettingsBindingImpl;
import br.com.lorbelor.databinding.UpdateAppBindingImpl;
import br.com.lorbelor.databinding.AlternativeTransportBindingImpl;
import br.com.lorbelor.databinding.AlternativeTransportItemBindingImpl;
import br.com.lorbelor.databinding.CouponBindingImpl;
import br.com.lorbelor.databinding.TimePickerDialogBindingImpl;
import br.com.lorbelor.databinding.OnboardingBindingImpl;
import br.com.lorbelor.databinding.CellphoneValidateBindingImpl;
import br.com.lorbelor.databinding.IntroBindingImpl;
import br.com.lorbelor.databinding.WelcomeBindingImpl;
import br.com.lorbelor.databinding.StatementItemBindingImpl;
import br.com.lorbelor.databinding.CardBinding;
import br.com.lorbelor.databinding.ItemsListBinding;
import br.com.lorbelor.databinding.FragmentTripNewRoutineTypeBindingImpl;
import br.com.lorbelor.databinding.LoginBinding;
import br.com.lorbelor.databinding.PassengerPositionBinding;
import br.com.lorbelor.databinding.AvailableLocationsBindingImpl;
import br.com.lorbelor.databinding.IconNameBindingImpl;
import br.com.lorbelor.databinding.TripRegisterBindingImpl;
import br.com.lorbelor.databinding.NavDrawerHeaderBindingImpl;
import br.com.lorbelor.databinding.TripAddressResumeBindingImpl;
import br.com.lorbelor.databinding.LoginBindingImpl;
import br.com.lorbelor.databinding.ResetPasswordBindingImpl;
import br.com.lorbelor.databinding.FragmentTripRoutineTypeSelectionBindingImpl;
import br.com.lorbelor.databinding.NotificationItemBindingImpl;
import br.com.lorbelor.databinding.NotificationsBindingImpl;
import br.com.lorbelor.databinding.TripsBindingImpl;
import br.com.lorbelor.databinding.FragmentTripSelectDestinationBindingImpl;
import br.com.lorbelor.databinding.InfoCardBindingImpl;
import br.com.lorbelor.databinding.PauseBindingImpl;
import br.com.lorbelor.databinding.TripInfoBindingImpl;
import br.com.lorbelor.databinding.FragmentTripSpecialArriveConfigureBindingImpl;
import br.com.lorbelor.databinding.PaymentMethodItemBindingImpl;
import br.com.lorbelor.databinding.FragmentPauseTripResumeBindingImpl;
import br.com.lorbelor.databinding.RideInfoBindingImpl;
import br.com.lorbelor.databinding.TimeSummaryBindingImpl;
import br.com.lorbelor.databinding.RegisterCardBindingImpl;
import br.com.lorbelor.databinding.PauseDatesBindingImpl;
import br.com.lorbelor.databinding.FrameBindingImpl;
import br.com.lorbelor.databinding.FragmentTripSpecialDepartResumeBindingImpl;
import br.com.lorbelor.databinding.ScheduleCardBindingImpl;
import br.com.lorbelor.databinding.AccountStatusBindingImpl;
import br.com.lorbelor.databinding.AccountFormBindingImpl;
import br.com.lorbelor.databinding.PausedDateItemBindingImpl;
import br.com.lorbelor.databinding.TripConfigBindingImpl;
import br.com.lorbelor.databinding.TripTypeBindingImpl;
import br.com.lorbelor.databinding.SimpleLinearBindingImpl;
import br.com.lorbelor.databinding.TripHourBinding;
import br.com.lorbelor.databinding.PaymentBinding;
import br.com.lorbelor.databinding.FragmentTripConfigureSingleBindingImpl;
import br.com.lorbelor.databinding.PictureBinding;
import br.com.lorbelor.databinding.ScheduleInfoLayoutBinding;
import br.com.lorbelor.databinding.FragmentCouponBinding;
import br.com.lorbelor.databinding.FragmentPaymentCardRegisterBinding;
import br.com.lorbelor.databinding.TripPriceBinding;
import br.com.lorbelor.databinding.UserRegisterBinding;
import br.com.lorbelor.databinding.TripStatusBinding;
import br.com.lorbelor.databinding.CouponsFragmentBinding;
import br.com.lorbelor.databinding.StatementsBindingImpl;
import br.com.lorbelor.databinding.OtherPersonBindingImpl;
import br.com.lorbelor.databinding.DocumentUploadBindingImpl;
import br.com.lorbelor.databinding.TripCardBindingImpl;
import br.com.lorbelor.databinding.PriceRulesBindingImpl;
import br.com.lorbelor.databinding.CellphoneInputBinding;
import br.com.lorbelor.databinding.RateCo2Binding;
import br.com.lorbelor.databinding.AppInfoBinding;
import br.com.lorbelor.databinding.TitleBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in four places that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. If a layout is added or renamed without touching all four, the result is a
 * null binding, a getLayoutId result of 0, or a compile error for an undeclared constant.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 rather than 0 because SparseIntArray.get returns 0 for an absent key, so
   * getDataBinder can read 0 as "layout not handled here". The values run without gaps up to 68,
   * one per layout. Each value must be unique, because the switch uses these compile-time
   * constants as case labels and duplicate labels do not compile.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;
  private static final int LAYOUT_ACTIVITYPREFERENCES = 2;
  private static final int LAYOUT_ACTIVITYUPDATEAPP = 3;
  private static final int LAYOUT_ALTERNATIVETRANSPORTDIALOG = 4;
  private static final int LAYOUT_ALTERNATIVETRANSPORTITEM = 5;
  private static final int LAYOUT_COUPONHISTORYITEM = 6;
  private static final int LAYOUT_DIALOGSCROLLTIMEPICKER = 7;
  private static final int LAYOUT_FRAGMENTACCOUNT = 8;
  private static final int LAYOUT_FRAGMENTACCOUNTEDIT = 9;
  private static final int LAYOUT_FRAGMENTAPPUNDERSTAND = 10;
  private static final int LAYOUT_FRAGMENTCOUPON = 11;
  private static final int LAYOUT_FRAGMENTCOUPONHISTORY = 12;
  private static final int LAYOUT_FRAGMENTDELETETRIPRESUME = 13;
  private static final int LAYOUT_FRAGMENTHOWCOUPONWORK = 14;
  private static final int LAYOUT_FRAGMENTHOWCOUPONWORKPAGE = 15;
  private static final int LAYOUT_FRAGMENTLOCATIONNOTAVAILABLE = 16;
  private static final int LAYOUT_FRAGMENTLOGIN = 17;
  private static final int LAYOUT_FRAGMENTNOTIFICATION = 18;
  private static final int LAYOUT_FRAGMENTPAUSETRIP = 19;
  private static final int LAYOUT_FRAGMENTPAUSETRIPRESUME = 20;
  private static final int LAYOUT_FRAGMENTPAUSEDDATEBOTTOMSHEET = 21;
  private static final int LAYOUT_FRAGMENTPAUSEDDATEBOTTOMSHEETITEM = 22;
  private static final int LAYOUT_FRAGMENTPAYMENT = 23;
  private static final int LAYOUT_FRAGMENTPAYMENTCARDREGISTER = 24;
  private static final int LAYOUT_FRAGMENTPAYMENTSTATEMENT = 25;
  private static final int LAYOUT_FRAGMENTPHONEREGISTER = 26;
  private static final int LAYOUT_FRAGMENTPHONEVALIDATE = 27;
  private static final int LAYOUT_FRAGMENTPICTURECHOOSERDIALOG = 28;
  private static final int LAYOUT_FRAGMENTPICTURECHOOSERDIALOGITEM = 29;
  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 30;
  private static final int LAYOUT_FRAGMENTSCHEDULE = 31;
  private static final int LAYOUT_FRAGMENTSCHEDULEDETAIL = 32;
  private static final int LAYOUT_FRAGMENTTRACKER = 33;
  private static final int LAYOUT_FRAGMENTTRIPCONFIGURENAVIGATION = 34;
  private static final int LAYOUT_FRAGMENTTRIPCONFIGUREROUTINE = 35;
  private static final int LAYOUT_FRAGMENTTRIPCONFIGURESINGLE = 36;
  private static final int LAYOUT_FRAGMENTTRIPCOST = 37;
  private static final int LAYOUT_FRAGMENTTRIPCOSTEXPLAIN = 38;
  private static final int LAYOUT_FRAGMENTTRIPFINISH = 39;
  private static final int LAYOUT_FRAGMENTTRIPHELPINDICATION = 40;
  private static final int LAYOUT_FRAGMENTTRIPNEWROUTINETYPE = 41;
  private static final int LAYOUT_FRAGMENTTRIPRESUME = 42;
  private static final int LAYOUT_FRAGMENTTRIPROUTINETYPESELECTION = 43;
  private static final int LAYOUT_FRAGMENTTRIPSELECTDESTINATION = 44;
  private static final int LAYOUT_FRAGMENTTRIPSPECIALARRIVECONFIGURE = 45;
  private static final int LAYOUT_FRAGMENTTRIPSPECIALDEPARTEXPLAIN = 46;
  private static final int LAYOUT_FRAGMENTTRIPSPECIALDEPARTRESUME = 47;
  private static final int LAYOUT_FRAGMENTTRIPTYPESELECTION = 48;
  private static final int LAYOUT_FRAGMENTUSERPROFILEPHOTO = 49;
  private static final int LAYOUT_FRAGMENTUSERREGISTER = 50;
  private static final int LAYOUT_FRAGMENTUSERVALIDATIONDOCUMENTS = 51;
  /**
   * The static block pairs this constant with R.layout.fragment_lorbelor_info, and the next
   * constant with R.layout.fragment_lorbelor_info_2. The switch relies on that pairing, not on how
   * the constant is spelled, so the constant name and the layout name never have to match.
   */
  private static final int LAYOUT_FRAGMENTZUMPYINFO = 52;
  private static final int LAYOUT_FRAGMENTZUMPYINFO2 = 53;
  private static final int LAYOUT_LOGINBUTTONS = 54;
  private static final int LAYOUT_NAVDRAWERHEADER = 55;
  private static final int LAYOUT_NOTIFICATIONITEM = 56;
  private static final int LAYOUT_PAYMENTEMPTYSTATE = 57;
  private static final int LAYOUT_PAYMENTMETHODITEM = 58;
  private static final int LAYOUT_REGISTERCARDLAYOUT = 59;
  private static final int LAYOUT_SCHEDULECARDITEM = 60;
  private static final int LAYOUT_SCHEDULEEMPTYSTATE = 61;
  private static final int LAYOUT_SCHEDULEINFOLAYOUT = 62;
  private static final int LAYOUT_SCHEDULESPECIALDEPARTCARDITEM = 63;
  private static final int LAYOUT_SCHEDULESPECIALDEPARTINFOLAYOUT = 64;
  private static final int LAYOUT_SCROLLTIMEPICKERITEM = 65;
  private static final int LAYOUT_STATEMENTITEM = 66;
  private static final int LAYOUT_TRACKERPASSENGERITEM = 67;
  /**
   * 68 is both the highest local id and the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP
   * and to the tag map in InnerLayoutIdLookup, one slot per layout.
   */
  private static final int LAYOUT_TRIPADDRESSRESUME = 68;

  // Maps layout resource ids to the local ids used by the switch below.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(68);

  static {
    // The static initializer runs once, during class initialization. The JVM finishes it before
    // any method of this class can read the table, so getDataBinder never sees a partly filled
    // lookup. Keys are R.layout resource ids, and values are the local ids declared above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preferences, LAYOUT_ACTIVITYPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_app, LAYOUT_ACTIVITYUPDATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alternative_transport_dialog, LAYOUT_ALTERNATIVETRANSPORTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alternative_transport_item, LAYOUT_ALTERNATIVETRANSPORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_history_item, LAYOUT_COUPONHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_scroll_time_picker, LAYOUT_DIALOGSCROLLTIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_edit, LAYOUT_FRAGMENTACCOUNTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_understand, LAYOUT_FRAGMENTAPPUNDERSTAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon, LAYOUT_FRAGMENTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coupon_history, LAYOUT_FRAGMENTCOUPONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_trip_resume, LAYOUT_FRAGMENTDELETETRIPRESUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_how_coupon_work, LAYOUT_FRAGMENTHOWCOUPONWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_how_coupon_work_page, LAYOUT_FRAGMENTHOWCOUPONWORKPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_not_available, LAYOUT_FRAGMENTLOCATIONNOTAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pause_trip, LAYOUT_FRAGMENTPAUSETRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pause_trip_resume, LAYOUT_FRAGMENTPAUSETRIPRESUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paused_date_bottom_sheet, LAYOUT_FRAGMENTPAUSEDDATEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paused_date_bottom_sheet_item, LAYOUT_FRAGMENTPAUSEDDATEBOTTOMSHEETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment, LAYOUT_FRAGMENTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_card_register, LAYOUT_FRAGMENTPAYMENTCARDREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_statement, LAYOUT_FRAGMENTPAYMENTSTATEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_register, LAYOUT_FRAGMENTPHONEREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_validate, LAYOUT_FRAGMENTPHONEVALIDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_picture_chooser_dialog, LAYOUT_FRAGMENTPICTURECHOOSERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_picture_chooser_dialog_item, LAYOUT_FRAGMENTPICTURECHOOSERDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule, LAYOUT_FRAGMENTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_detail, LAYOUT_FRAGMENTSCHEDULEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tracker, LAYOUT_FRAGMENTTRACKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_configure_navigation, LAYOUT_FRAGMENTTRIPCONFIGURENAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_configure_routine, LAYOUT_FRAGMENTTRIPCONFIGUREROUTINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_configure_single, LAYOUT_FRAGMENTTRIPCONFIGURESINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_cost, LAYOUT_FRAGMENTTRIPCOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_cost_explain, LAYOUT_FRAGMENTTRIPCOSTEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_finish, LAYOUT_FRAGMENTTRIPFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_help_indication, LAYOUT_FRAGMENTTRIPHELPINDICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_new_routine_type, LAYOUT_FRAGMENTTRIPNEWROUTINETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_resume, LAYOUT_FRAGMENTTRIPRESUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_routine_type_selection, LAYOUT_FRAGMENTTRIPROUTINETYPESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_select_destination, LAYOUT_FRAGMENTTRIPSELECTDESTINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_special_arrive_configure, LAYOUT_FRAGMENTTRIPSPECIALARRIVECONFIGURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_special_depart_explain, LAYOUT_FRAGMENTTRIPSPECIALDEPARTEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_special_depart_resume, LAYOUT_FRAGMENTTRIPSPECIALDEPARTRESUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip_type_selection, LAYOUT_FRAGMENTTRIPTYPESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_profile_photo, LAYOUT_FRAGMENTUSERPROFILEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_register, LAYOUT_FRAGMENTUSERREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_validation_documents, LAYOUT_FRAGMENTUSERVALIDATIONDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lorbelor_info, LAYOUT_FRAGMENTZUMPYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lorbelor_info_2, LAYOUT_FRAGMENTZUMPYINFO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_buttons, LAYOUT_LOGINBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_drawer_header, LAYOUT_NAVDRAWERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_item, LAYOUT_NOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_empty_state, LAYOUT_PAYMENTEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_method_item, LAYOUT_PAYMENTMETHODITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_card_layout, LAYOUT_REGISTERCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_card_item, LAYOUT_SCHEDULECARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_empty_state, LAYOUT_SCHEDULEEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_info_layout, LAYOUT_SCHEDULEINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_special_depart_card_item, LAYOUT_SCHEDULESPECIALDEPARTCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_special_depart_info_layout, LAYOUT_SCHEDULESPECIALDEPARTINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scroll_time_picker_item, LAYOUT_SCROLLTIMEPICKERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.statement_item, LAYOUT_STATEMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tracker_passenger_item, LAYOUT_TRACKERPASSENGERITEM);
    // This is the last of the 68 puts. If a layout's R.layout id is not put here, getDataBinder
    // does not know it and returns null instead of throwing. A missing put therefore shows up only
    // as a null binding further on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_address_resume, LAYOUT_TRIPADDRESSRESUME);
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added on the next line.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
    // A new dependency instance is created on each call, so a caller holding an earlier list does
    // not share its element with later calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For an unmapped key SparseIntArray.get returns 0, and no LAYOUT_ constant uses 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only mapped layouts reach the tag checks, so every unmapped layoutId ends at the final
    // return null.
    if(localizedLayoutId > 0) {
      // The tag is read once here and reused by whichever case runs, and each case compares it
      // against a fixed string.
      final Object tag = view.getTag();
      if(tag == null) {
        // A mapped layout whose root has no tag is reported with an exception rather than returned
        // as null. That keeps it from being confused with the null that means "layout not handled
        // here".
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through into the next.
      // A local id without a case would leave the switch and reach the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The string literal is the receiver of equals. A tag that is not a String, or a String
          // with another suffix such as "_1", therefore fails the comparison and reaches the throw
          // below, instead of raising ClassCastException or NullPointerException.
          if ("layout/activity_main_0".equals(tag)) {
            // The binding is constructed only after the tag has matched, so each binding class
            // here receives a root tagged for its own layout.
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          // String concatenation calls the tag's toString, so a wrong tag of any type shows up in
          // the message. The tag is known to be non-null at this point.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREFERENCES: {
          if ("layout/activity_preferences_0".equals(tag)) {
            // The binding class for a layout does not have to share the layout's name. Here
            // activity_preferences is bound by SettingsBindingImpl, and this case is the only
            // place that records the pairing.
            return new SettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_preferences is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEAPP: {
          if ("layout/activity_update_app_0".equals(tag)) {
            return new UpdateAppBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ALTERNATIVETRANSPORTDIALOG: {
          if ("layout/alternative_transport_dialog_0".equals(tag)) {
            return new AlternativeTransportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alternative_transport_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ALTERNATIVETRANSPORTITEM: {
          if ("layout/alternative_transport_item_0".equals(tag)) {
            return new AlternativeTransportItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alternative_transport_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONHISTORYITEM: {
          if ("layout/coupon_history_item_0".equals(tag)) {
            return new CouponBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for coupon_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCROLLTIMEPICKER: {
          if ("layout/dialog_scroll_time_picker_0".equals(tag)) {
            return new TimePickerDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_scroll_time_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            // fragment_account is bound by AccountStatusBindingImpl, and fragment_account_edit by
            // AccountFormBindingImpl in the next case. Because equals compares whole strings, the
            // shared prefix "layout/fragment_account" never lets one tag match the other layout's
            // case.
            return new AccountStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTEDIT: {
          if ("layout/fragment_account_edit_0".equals(tag)) {
            return new AccountFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPUNDERSTAND: {
          if ("layout/fragment_app_understand_0".equals(tag)) {
            // Some cases construct a class without the Impl suffix, here TripHourBinding for
            // fragment_app_understand. Every constructor in the switch receives the same two
            // arguments, the component and the root view.
            return new TripHourBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_understand is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPON: {
          if ("layout/fragment_coupon_0".equals(tag)) {
            return new FragmentCouponBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPONHISTORY: {
          if ("layout/fragment_coupon_history_0".equals(tag)) {
            // fragment_coupon is bound by FragmentCouponBinding in the case above, while
            // fragment_coupon_history uses CouponsFragmentBinding here. Only the layout name in
            // the tag decides which one is built.
            return new CouponsFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coupon_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELETETRIPRESUME: {
          if ("layout/fragment_delete_trip_resume_0".equals(tag)) {
            return new PriceRulesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_trip_resume is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOWCOUPONWORK: {
          if ("layout/fragment_how_coupon_work_0".equals(tag)) {
            return new OnboardingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_how_coupon_work is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOWCOUPONWORKPAGE: {
          if ("layout/fragment_how_coupon_work_page_0".equals(tag)) {
            return new CardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_how_coupon_work_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCATIONNOTAVAILABLE: {
          if ("layout/fragment_location_not_available_0".equals(tag)) {
            return new AvailableLocationsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_not_available is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            // fragment_login is bound by LoginBindingImpl, while login_buttons, further down, is
            // bound by LoginBinding. The two are distinct imported classes, and exchanging them
            // would attach each layout to the other's binding.
            return new LoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATION: {
          if ("layout/fragment_notification_0".equals(tag)) {
            return new NotificationsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAUSETRIP: {
          if ("layout/fragment_pause_trip_0".equals(tag)) {
            return new PauseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pause_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAUSETRIPRESUME: {
          if ("layout/fragment_pause_trip_resume_0".equals(tag)) {
            return new FragmentPauseTripResumeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pause_trip_resume is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAUSEDDATEBOTTOMSHEET: {
          if ("layout/fragment_paused_date_bottom_sheet_0".equals(tag)) {
            return new PauseDatesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paused_date_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAUSEDDATEBOTTOMSHEETITEM: {
          if ("layout/fragment_paused_date_bottom_sheet_item_0".equals(tag)) {
            // The item layout has its own case and tag. A root inflated from
            // fragment_paused_date_bottom_sheet_item cannot pass the parent sheet's case, because
            // its tag carries the extra "_item".
            return new PausedDateItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paused_date_bottom_sheet_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENT: {
          if ("layout/fragment_payment_0".equals(tag)) {
            return new PaymentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTCARDREGISTER: {
          if ("layout/fragment_payment_card_register_0".equals(tag)) {
            return new FragmentPaymentCardRegisterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_card_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTSTATEMENT: {
          if ("layout/fragment_payment_statement_0".equals(tag)) {
            return new StatementsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_statement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONEREGISTER: {
          if ("layout/fragment_phone_register_0".equals(tag)) {
            return new CellphoneInputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHONEVALIDATE: {
          if ("layout/fragment_phone_validate_0".equals(tag)) {
            return new CellphoneValidateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_phone_validate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICTURECHOOSERDIALOG: {
          if ("layout/fragment_picture_chooser_dialog_0".equals(tag)) {
            return new ItemsListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_picture_chooser_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICTURECHOOSERDIALOGITEM: {
          if ("layout/fragment_picture_chooser_dialog_item_0".equals(tag)) {
            return new IconNameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_picture_chooser_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWORD: {
          if ("layout/fragment_reset_password_0".equals(tag)) {
            return new ResetPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULE: {
          if ("layout/fragment_schedule_0".equals(tag)) {
            // fragment_schedule is bound by TripsBindingImpl, and fragment_schedule_detail by
            // TripInfoBindingImpl in the next case. The tag string, not the binding name, is what
            // must track the layout file's name.
            return new TripsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULEDETAIL: {
          if ("layout/fragment_schedule_detail_0".equals(tag)) {
            return new TripInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRACKER: {
          if ("layout/fragment_tracker_0".equals(tag)) {
            return new RideInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tracker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIPCONFIGURENAVIGATION: {
          if ("layout/fragment_trip_configure_navigation_0".equals(tag)) {
            // fragment_trip_configure_navigation is bound by FrameBindingImpl. The tag follows the
            // layout name, not the binding name, so renaming the binding class leaves this string
            // unchanged.
            return new FrameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_configure_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIPCONFIGUREROUTINE: {
          if ("layout/fragment_trip_configure_routine_0".equals(tag)) {
            return new TripConfigBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_configure_routine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIPCONFIGURESINGLE: {
          if ("layout/fragment_trip_configure_single_0".equals(tag)) {
            return new FragmentTripConfigureSingleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_configure_single is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIPCOST: {
          if ("layout/fragment_trip_cost_0".equals(tag)) {
            // fragment_trip_cost is bound by TripPriceBinding, and fragment_trip_cost_explain by
            // OtherPersonBindingImpl two lines of cases later. The "_explain" suffix keeps the two
            // tags apart.
            return new TripPriceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_cost is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIPCOSTEXPLAIN: {
          if ("layout/fragment_trip_cost_explain_0".equals(tag)) {
            return new OtherPersonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_cost_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIPFINISH: {
          if ("layout/fragment_trip_finish_0".equals(tag)) {
            return new RateCo2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIPHELPINDICATION: {
          if ("layout/fragment_trip_help_indication_0".equals(tag)) {
            return new IntroBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_help_indication is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIPNEWROUTINETYPE: {
          if ("layout/fragment_trip_new_routine_type_0".equals(tag)) {
            return new FragmentTripNewRoutineTypeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_new_routine_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIPRESUME: {
          if ("layout/fragment_trip_resume_0".equals(tag)) {
            return new TripRegisterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_resume is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIPROUTINETYPESELECTION: {
          if ("layout/fragment_trip_routine_type_selection_0".equals(tag)) {
            return new FragmentTripRoutineTypeSelectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_routine_type_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIPSELECTDESTINATION: {
          if ("layout/fragment_trip_select_destination_0".equals(tag)) {
            return new FragmentTripSelectDestinationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_select_destination is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIPSPECIALARRIVECONFIGURE: {
          if ("layout/fragment_trip_special_arrive_configure_0".equals(tag)) {
            return new FragmentTripSpecialArriveConfigureBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_special_arrive_configure is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIPSPECIALDEPARTEXPLAIN: {
          if ("layout/fragment_trip_special_depart_explain_0".equals(tag)) {
            return new TimeSummaryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_special_depart_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIPSPECIALDEPARTRESUME: {
          if ("layout/fragment_trip_special_depart_resume_0".equals(tag)) {
            return new FragmentTripSpecialDepartResumeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_special_depart_resume is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIPTYPESELECTION: {
          if ("layout/fragment_trip_type_selection_0".equals(tag)) {
            return new TripTypeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trip_type_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPROFILEPHOTO: {
          if ("layout/fragment_user_profile_photo_0".equals(tag)) {
            return new PictureBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_profile_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERREGISTER: {
          if ("layout/fragment_user_register_0".equals(tag)) {
            return new UserRegisterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERVALIDATIONDOCUMENTS: {
          if ("layout/fragment_user_validation_documents_0".equals(tag)) {
            return new DocumentUploadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_validation_documents is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTZUMPYINFO: {
          if ("layout/fragment_lorbelor_info_0".equals(tag)) {
            // This tag and its error message use the layout name fragment_lorbelor_info, while the
            // case label is LAYOUT_FRAGMENTZUMPYINFO. The put in the static block is what links
            // them.
            return new WelcomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lorbelor_info is invalid. Received: " + tag);
        }
        // The tag is the full layout name followed by "_0". For fragment_lorbelor_info_2 that gives
        // "layout/fragment_lorbelor_info_2_0", so the name's own trailing "_2" stays and the "_0" is
        // added after it.
        case  LAYOUT_FRAGMENTZUMPYINFO2: {
          if ("layout/fragment_lorbelor_info_2_0".equals(tag)) {
            // The case is chosen by layoutId first and the tag is compared only afterwards. So a
            // root tagged "layout/fragment_lorbelor_info_0" passed with
            // R.layout.fragment_lorbelor_info_2 throws here. It does not build the
            // WelcomeBindingImpl that the other case would return.
            return new AppInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lorbelor_info_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINBUTTONS: {
          if ("layout/login_buttons_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVDRAWERHEADER: {
          if ("layout/nav_drawer_header_0".equals(tag)) {
            return new NavDrawerHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for nav_drawer_header is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONITEM: {
          if ("layout/notification_item_0".equals(tag)) {
            return new NotificationItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for notification_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTEMPTYSTATE: {
          if ("layout/payment_empty_state_0".equals(tag)) {
            return new InfoCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for payment_empty_state is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTMETHODITEM: {
          if ("layout/payment_method_item_0".equals(tag)) {
            return new PaymentMethodItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for payment_method_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERCARDLAYOUT: {
          if ("layout/register_card_layout_0".equals(tag)) {
            return new RegisterCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for register_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEDULECARDITEM: {
          if ("layout/schedule_card_item_0".equals(tag)) {
            return new ScheduleCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for schedule_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEDULEEMPTYSTATE: {
          if ("layout/schedule_empty_state_0".equals(tag)) {
            // schedule_empty_state is bound by SimpleLinearBindingImpl. Each case accepts exactly
            // one tag string, and every tag in this switch ends in "_0".
            return new SimpleLinearBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for schedule_empty_state is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEDULEINFOLAYOUT: {
          if ("layout/schedule_info_layout_0".equals(tag)) {
            return new ScheduleInfoLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for schedule_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEDULESPECIALDEPARTCARDITEM: {
          if ("layout/schedule_special_depart_card_item_0".equals(tag)) {
            // The special-depart layouts are bound by TripStatusBinding here and by
            // TripCardBindingImpl in the next case. Each pairing exists only inside its own case,
            // so moving a binding class between layouts means editing these lines.
            return new TripStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for schedule_special_depart_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEDULESPECIALDEPARTINFOLAYOUT: {
          if ("layout/schedule_special_depart_info_layout_0".equals(tag)) {
            return new TripCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for schedule_special_depart_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SCROLLTIMEPICKERITEM: {
          if ("layout/scroll_time_picker_item_0".equals(tag)) {
            return new TitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scroll_time_picker_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STATEMENTITEM: {
          if ("layout/statement_item_0".equals(tag)) {
            return new StatementItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for statement_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRACKERPASSENGERITEM: {
          if ("layout/tracker_passenger_item_0".equals(tag)) {
            // tracker_passenger_item is bound by PassengerPositionBinding, and that pairing
            // appears nowhere else in this class.
            return new PassengerPositionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tracker_passenger_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRIPADDRESSRESUME: {
          if ("layout/trip_address_resume_0".equals(tag)) {
            // This is the last case. On the failure path, a root from trip_address_resume tagged
            // "layout/trip_address_resume_1" fails equals, and the throw below puts that tag in
            // its message.
            return new TripAddressResumeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for trip_address_resume is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, or when its local id has no
    // case. A null here means this mapper does not handle the layout; it does not mean the view
    // was bad.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This check comes first so that views[0] below never reads from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload. A result of 0 marks an unmapped layout and
    // skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining elements of the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, whether the layout is mapped or not.
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before InnerLayoutIdLookup is touched, so such a call does not
    // initialize that holder.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so an unknown tag is turned into 0
    // explicitly. Android never assigns 0 as a resource id, so callers can treat 0 as "not found".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class for binding-id names. As a static nested class it is initialized only on the
   * first access to sKeys, so the name table is built when convertBrIdToString first runs, not
   * when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 18 matches the ids 0 through 17 put below. Lookups are binary searches over these
     * int keys.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // Id 0 holds "_all", so the named properties start at 1. They follow in alphabetical order
      // from "coupon" at 1 to "viewModel" at 17.
      sKeys.put(0, "_all");
      sKeys.put(1, "coupon");
      sKeys.put(2, "dataSource");
      sKeys.put(3, "driverUserResponse");
      sKeys.put(4, "isArriveBy");
      sKeys.put(5, "isEditable");
      sKeys.put(6, "isLoading");
      sKeys.put(7, "isRoundTrip");
      sKeys.put(8, "loading");
      sKeys.put(9, "notification");
      sKeys.put(10, "paymentMethod");
      sKeys.put(11, "routine");
      sKeys.put(12, "showDetails");
      sKeys.put(13, "title");
      sKeys.put(14, "tracker");
      sKeys.put(15, "trackerModel");
      sKeys.put(16, "trip");
      sKeys.put(17, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout map. It is initialized on the first getLayoutId call with a
   * non-null tag, and is read only after that.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys are full tag strings, so a HashMap is used rather than a SparseArray. It holds 68
     * entries, one per layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(68);

    static {
      // Each key must equal, character for character, the string that the matching switch case
      // compares against. If the two drift apart, getLayoutId and getDataBinder disagree about
      // which tag belongs to the layout.
      sKeys.put("layout/activity_main_0", br.com.lorbelor.R.layout.activity_main);
      sKeys.put("layout/activity_preferences_0", br.com.lorbelor.R.layout.activity_preferences);
      sKeys.put("layout/activity_update_app_0", br.com.lorbelor.R.layout.activity_update_app);
      sKeys.put("layout/alternative_transport_dialog_0", br.com.lorbelor.R.layout.alternative_transport_dialog);
      sKeys.put("layout/alternative_transport_item_0", br.com.lorbelor.R.layout.alternative_transport_item);
      sKeys.put("layout/coupon_history_item_0", br.com.lorbelor.R.layout.coupon_history_item);
      sKeys.put("layout/dialog_scroll_time_picker_0", br.com.lorbelor.R.layout.dialog_scroll_time_picker);
      sKeys.put("layout/fragment_account_0", br.com.lorbelor.R.layout.fragment_account);
      sKeys.put("layout/fragment_account_edit_0", br.com.lorbelor.R.layout.fragment_account_edit);
      sKeys.put("layout/fragment_app_understand_0", br.com.lorbelor.R.layout.fragment_app_understand);
      sKeys.put("layout/fragment_coupon_0", br.com.lorbelor.R.layout.fragment_coupon);
      sKeys.put("layout/fragment_coupon_history_0", br.com.lorbelor.R.layout.fragment_coupon_history);
      sKeys.put("layout/fragment_delete_trip_resume_0", br.com.lorbelor.R.layout.fragment_delete_trip_resume);
      sKeys.put("layout/fragment_how_coupon_work_0", br.com.lorbelor.R.layout.fragment_how_coupon_work);
      sKeys.put("layout/fragment_how_coupon_work_page_0", br.com.lorbelor.R.layout.fragment_how_coupon_work_page);
      sKeys.put("layout/fragment_location_not_available_0", br.com.lorbelor.R.layout.fragment_location_not_available);
      sKeys.put("layout/fragment_login_0", br.com.lorbelor.R.layout.fragment_login);
      sKeys.put("layout/fragment_notification_0", br.com.lorbelor.R.layout.fragment_notification);
      sKeys.put("layout/fragment_pause_trip_0", br.com.lorbelor.R.layout.fragment_pause_trip);
      sKeys.put("layout/fragment_pause_trip_resume_0", br.com.lorbelor.R.layout.fragment_pause_trip_resume);
      sKeys.put("layout/fragment_paused_date_bottom_sheet_0", br.com.lorbelor.R.layout.fragment_paused_date_bottom_sheet);
      sKeys.put("layout/fragment_paused_date_bottom_sheet_item_0", br.com.lorbelor.R.layout.fragment_paused_date_bottom_sheet_item);
      sKeys.put("layout/fragment_payment_0", br.com.lorbelor.R.layout.fragment_payment);
      sKeys.put("layout/fragment_payment_card_register_0", br.com.lorbelor.R.layout.fragment_payment_card_register);
      sKeys.put("layout/fragment_payment_statement_0", br.com.lorbelor.R.layout.fragment_payment_statement);
      sKeys.put("layout/fragment_phone_register_0", br.com.lorbelor.R.layout.fragment_phone_register);
      sKeys.put("layout/fragment_phone_validate_0", br.com.lorbelor.R.layout.fragment_phone_validate);
      sKeys.put("layout/fragment_picture_chooser_dialog_0", br.com.lorbelor.R.layout.fragment_picture_chooser_dialog);
      sKeys.put("layout/fragment_picture_chooser_dialog_item_0", br.com.lorbelor.R.layout.fragment_picture_chooser_dialog_item);
      sKeys.put("layout/fragment_reset_password_0", br.com.lorbelor.R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_schedule_0", br.com.lorbelor.R.layout.fragment_schedule);
      sKeys.put("layout/fragment_schedule_detail_0", br.com.lorbelor.R.layout.fragment_schedule_detail);
      sKeys.put("layout/fragment_tracker_0", br.com.lorbelor.R.layout.fragment_tracker);
      sKeys.put("layout/fragment_trip_configure_navigation_0", br.com.lorbelor.R.layout.fragment_trip_configure_navigation);
      sKeys.put("layout/fragment_trip_configure_routine_0", br.com.lorbelor.R.layout.fragment_trip_configure_routine);
      sKeys.put("layout/fragment_trip_configure_single_0", br.com.lorbelor.R.layout.fragment_trip_configure_single);
      sKeys.put("layout/fragment_trip_cost_0", br.com.lorbelor.R.layout.fragment_trip_cost);
      sKeys.put("layout/fragment_trip_cost_explain_0", br.com.lorbelor.R.layout.fragment_trip_cost_explain);
      sKeys.put("layout/fragment_trip_finish_0", br.com.lorbelor.R.layout.fragment_trip_finish);
      sKeys.put("layout/fragment_trip_help_indication_0", br.com.lorbelor.R.layout.fragment_trip_help_indication);
      sKeys.put("layout/fragment_trip_new_routine_type_0", br.com.lorbelor.R.layout.fragment_trip_new_routine_type);
      sKeys.put("layout/fragment_trip_resume_0", br.com.lorbelor.R.layout.fragment_trip_resume);
      sKeys.put("layout/fragment_trip_routine_type_selection_0", br.com.lorbelor.R.layout.fragment_trip_routine_type_selection);
      sKeys.put("layout/fragment_trip_select_destination_0", br.com.lorbelor.R.layout.fragment_trip_select_destination);
      sKeys.put("layout/fragment_trip_special_arrive_configure_0", br.com.lorbelor.R.layout.fragment_trip_special_arrive_configure);
      sKeys.put("layout/fragment_trip_special_depart_explain_0", br.com.lorbelor.R.layout.fragment_trip_special_depart_explain);
      sKeys.put("layout/fragment_trip_special_depart_resume_0", br.com.lorbelor.R.layout.fragment_trip_special_depart_resume);
      sKeys.put("layout/fragment_trip_type_selection_0", br.com.lorbelor.R.layout.fragment_trip_type_selection);
      sKeys.put("layout/fragment_user_profile_photo_0", br.com.lorbelor.R.layout.fragment_user_profile_photo);
      sKeys.put("layout/fragment_user_register_0", br.com.lorbelor.R.layout.fragment_user_register);
      sKeys.put("layout/fragment_user_validation_documents_0", br.com.lorbelor.R.layout.fragment_user_validation_documents);
      // These two keys differ only by the "_2" before the final "_0". An exact HashMap lookup
      // keeps them apart even though one layout name is a prefix of the other.
      sKeys.put("layout/fragment_lorbelor_info_0", br.com.lorbelor.R.layout.fragment_lorbelor_info);
      sKeys.put("layout/fragment_lorbelor_info_2_0", br.com.lorbelor.R.layout.fragment_lorbelor_info_2);
      sKeys.put("layout/login_buttons_0", br.com.lorbelor.R.layout.login_buttons);
      sKeys.put("layout/nav_drawer_header_0", br.com.lorbelor.R.layout.nav_drawer_header);
      sKeys.put("layout/notification_item_0", br.com.lorbelor.R.layout.notification_item);
      sKeys.put("layout/payment_empty_state_0", br.com.lorbelor.R.layout.payment_empty_state);
      sKeys.put("layout/payment_method_item_0", br.com.lorbelor.R.layout.payment_method_item);
      sKeys.put("layout/register_card_layout_0", br.com.lorbelor.R.layout.register_card_layout);
      sKeys.put("layout/schedule_card_item_0", br.com.lorbelor.R.layout.schedule_card_item);
      sKeys.put("layout/schedule_empty_state_0", br.com.lorbelor.R.layout.schedule_empty_state);
      sKeys.put("layout/schedule_info_layout_0", br.com.lorbelor.R.layout.schedule_info_layout);
      sKeys.put("layout/schedule_special_depart_card_item_0", br.com.lorbelor.R.layout.schedule_special_depart_card_item);
      sKeys.put("layout/schedule_special_depart_info_layout_0", br.com.lorbelor.R.layout.schedule_special_depart_info_layout);
      sKeys.put("layout/scroll_time_picker_item_0", br.com.lorbelor.R.layout.scroll_time_picker_item);
      sKeys.put("layout/statement_item_0", br.com.lorbelor.R.layout.statement_item);
      sKeys.put("layout/tracker_passenger_item_0", br.com.lorbelor.R.layout.tracker_passenger_item);
      // This is the last of the 68 entries. The values are the same R.layout ids used as keys in
      // INTERNAL_LAYOUT_ID_LOOKUP, so a successful getLayoutId result always leads to a mapped
      // case in getDataBinder.
      sKeys.put("layout/trip_address_resume_0", br.com.lorbelor.R.layout.trip_address_resume);
    }
  }
}
