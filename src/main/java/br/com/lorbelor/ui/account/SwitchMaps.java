/*
 * Lookup tables that turn enum ordinals into case numbers for switch statements over
 * RegistrationStatusType and PictureSource. The static initializer fills both tables once, when
 * the class loads. Each index is an enum constant's ordinal(), and each stored value is a case
 * label starting at 1.
 */
package br.com.lorbelor.ui.account;

import br.com.lorbelor.network.models.response.registration.RegistrationStatusType;
import br.com.lorbelor.ui.login.validation.PictureChooserDialogFragment;

public final class SwitchMaps {
   /**
    * Sized to the full set of RegistrationStatusType constants. Any constant not assigned below
    * keeps 0, which matches no case label.
    */
   public static final int[] $SwitchMap$br$com$lorbelor$network$models$response$registration$RegistrationStatusType = new int[RegistrationStatusType.values().length];
   public static final int[] $SwitchMap$br$com$lorbelor$ui$login$validation$PhotoSourcePicker$Options$Source;

   static {
      $SwitchMap$br$com$lorbelor$network$models$response$registration$RegistrationStatusType[RegistrationStatusType.NONE.ordinal()] = 1;
      $SwitchMap$br$com$lorbelor$network$models$response$registration$RegistrationStatusType[RegistrationStatusType.PENDING.ordinal()] = 2;
      $SwitchMap$br$com$lorbelor$network$models$response$registration$RegistrationStatusType[RegistrationStatusType.NEW_REGISTRATION.ordinal()] = 3;
      $SwitchMap$br$com$lorbelor$network$models$response$registration$RegistrationStatusType[RegistrationStatusType.AWAITING_EVALUATION.ordinal()] = 4;
      $SwitchMap$br$com$lorbelor$network$models$response$registration$RegistrationStatusType[RegistrationStatusType.EVALUATION.ordinal()] = 5;
      $SwitchMap$br$com$lorbelor$network$models$response$registration$RegistrationStatusType[RegistrationStatusType.DISAPPROVED.ordinal()] = 6;
      $SwitchMap$br$com$lorbelor$network$models$response$registration$RegistrationStatusType[RegistrationStatusType.APPROVED.ordinal()] = 7;
      // Assigned in the static block because the field is declared without an initializer. CAMERA
      // maps to 1 and GALLERY to 2.
      $SwitchMap$br$com$lorbelor$ui$login$validation$PhotoSourcePicker$Options$Source = new int[PictureChooserDialogFragment.PictureChooserFactory.PictureSource.values().length];
      $SwitchMap$br$com$lorbelor$ui$login$validation$PhotoSourcePicker$Options$Source[PictureChooserDialogFragment.PictureChooserFactory.PictureSource.CAMERA.ordinal()] = 1;
      $SwitchMap$br$com$lorbelor$ui$login$validation$PhotoSourcePicker$Options$Source[PictureChooserDialogFragment.PictureChooserFactory.PictureSource.GALLERY.ordinal()] = 2;
   }
}
