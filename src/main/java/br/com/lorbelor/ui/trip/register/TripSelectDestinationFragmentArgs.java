/*
 * Holds two boolean navigation arguments for the destination-selection screen and rebuilds them
 * from a Bundle. Values come from one of three places: the two-flag constructor, the mask
 * constructor that swaps in defaults, or Companion.fromBundle, which reads the keys isAddressFrom
 * and isFirstRouteCreate. Both default paths agree: addressFrom defaults to true and
 * firstRouteCreate to false. Equality, hashing and toString use only the two flags.
 */
package br.com.lorbelor.ui.trip.register;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TripSelectDestinationFragmentArgs implements NavArgs {
   public static final TripSelectDestinationFragmentArgs.Companion Companion = new TripSelectDestinationFragmentArgs.Companion((DefaultConstructorMarker)null);
   private final boolean addressFrom;
   private final boolean firstRouteCreate;

   public TripSelectDestinationFragmentArgs(boolean addressFrom, boolean firstRouteCreate) {
      this.addressFrom = addressFrom;
      this.firstRouteCreate = firstRouteCreate;
   }

   public final boolean getAddressFrom() {
      return this.addressFrom;
   }

   public final boolean getFirstRouteCreate() {
      return this.firstRouteCreate;
   }

   // Uses the default value for each argument whose bit is set in the mask.
   public TripSelectDestinationFragmentArgs(boolean addressFrom, boolean firstRouteCreate, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? true : addressFrom, (mask & 2) != 0 ? false : firstRouteCreate);
   }

   /**
    * Mask 3 sets bits 1 and 2, so this yields addressFrom true and firstRouteCreate false.
    */
   public TripSelectDestinationFragmentArgs() {
      this(false, false, 3, (DefaultConstructorMarker)null);
   }

   public static final TripSelectDestinationFragmentArgs fromBundle(Bundle bundle) {
      return Companion.fromBundle(bundle);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof TripSelectDestinationFragmentArgs) {
            TripSelectDestinationFragmentArgs args = (TripSelectDestinationFragmentArgs)other;
            if (this.addressFrom == args.addressFrom && this.firstRouteCreate == args.firstRouteCreate) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Combines the flags as addressFrom*31 + firstRouteCreate, so the four flag pairs hash to 0,
      // 1, 31 and 32, all distinct; for example, (true, true) gives 31 + 1 = 32.
      int addressFromHash = this.addressFrom ? 1 : 0;
      int result = addressFromHash * 31;
      int firstRouteCreateHash = this.firstRouteCreate ? 1 : 0;
      return result + firstRouteCreateHash;
   }

   @Override
   public String toString() {
      return "TripSelectDestinationFragmentArgs(isAddressFrom=" + this.addressFrom + ", isFirstRouteCreate=" + this.firstRouteCreate + ")";
   }

   public static final class Companion {
      public final TripSelectDestinationFragmentArgs fromBundle(Bundle bundle) {
         Intrinsics.checkNotNullParameter(bundle, "bundle");
         // Sets the bundle's class loader to this class's loader before any value is read from it.
         bundle.setClassLoader(TripSelectDestinationFragmentArgs.class.getClassLoader());
         boolean isAddressFrom;
         // A missing key falls back to the same default as the mask constructor, which is true
         // here and false for isFirstRouteCreate below.
         if (bundle.containsKey("isAddressFrom")) {
            isAddressFrom = bundle.getBoolean("isAddressFrom");
         } else {
            isAddressFrom = true;
         }

         boolean isFirstRouteCreate;
         if (bundle.containsKey("isFirstRouteCreate")) {
            isFirstRouteCreate = bundle.getBoolean("isFirstRouteCreate");
         } else {
            isFirstRouteCreate = false;
         }

         return new TripSelectDestinationFragmentArgs(isAddressFrom, isFirstRouteCreate);
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
