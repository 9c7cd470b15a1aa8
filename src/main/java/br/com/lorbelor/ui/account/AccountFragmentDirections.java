/*
 * Builds navigation actions for the account screen. Editing and preferences are plain action ids,
 * while resending documents and payment delegate to TripNavigationDirections. All builders are
 * reached through the static Companion instance.
 */
package br.com.lorbelor.ui.account;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import br.com.lorbelor.R;
import br.com.lorbelor.TripNavigationDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AccountFragmentDirections {
   public static final AccountFragmentDirections.Companion Companion = new AccountFragmentDirections.Companion(null);

   public static final class Companion {
      /**
       * Applies defaults by bitmask. Bit 1 set means the caller omitted hasDocuments, so it
       * becomes false. For example, mask 1 with true still yields false, while mask 0 keeps true.
       */
      public static NavDirections openAccountWithFlagDefault(AccountFragmentDirections.Companion companion, boolean hasDocuments, int mask, Object unused) {
         if ((mask & 1) != 0) {
            hasDocuments = false;
         }

         return companion.openAccountWithFlag(hasDocuments);
      }

      public final NavDirections openEditAccount() {
         return new ActionOnlyNavDirections(R.id.openEditAccount);
      }

      public final NavDirections openPreferences() {
         return new ActionOnlyNavDirections(R.id.openPreferences);
      }

      public final NavDirections openAccountWithFlag(boolean hasDocuments) {
         return TripNavigationDirections.Companion.openResendDocuments(hasDocuments);
      }

      public final NavDirections openMain() {
         // Returns the payment direction from TripNavigationDirections.
         return TripNavigationDirections.Companion.openPayment();
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
