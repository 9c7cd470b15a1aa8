/*
 * Holds the first and last name edited on the profile form, each wrapped in an ObservableField so
 * data binding can track it. Equality, hashing and toString are all based on the two field
 * objects.
 */
package br.com.lorbelor.ui.account;

import androidx.databinding.ObservableField;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileUpdateModel {
   private final ObservableField<String> firstName;
   private final ObservableField<String> lastName;

   public final ObservableField<String> getFirstName() {
      return this.firstName;
   }

   public final ObservableField<String> getLastName() {
      return this.lastName;
   }

   public ProfileUpdateModel(ObservableField<String> firstName, ObservableField<String> lastName) {
      this.firstName = firstName;
      this.lastName = lastName;
   }

   // Applies the default empty fields for the arguments flagged in the mask.
   public ProfileUpdateModel(ObservableField firstName, ObservableField lastName, int mask, DefaultConstructorMarker marker) {
      // Bit 1 replaces firstName and bit 2 replaces lastName with a new empty field. For example,
      // mask 2 keeps the given firstName and creates a fresh lastName.
      this((mask & 1) != 0 ? new ObservableField("") : firstName,
            (mask & 2) != 0 ? new ObservableField("") : lastName);
   }

   public ProfileUpdateModel() {
      // Mask 3 sets both bits, so each new instance gets its own two empty fields.
      this(null, null, 3, null);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ProfileUpdateModel) {
            ProfileUpdateModel model = (ProfileUpdateModel)other;
            // Null-safe comparison that delegates to each ObservableField's own equals.
            if (Intrinsics.areEqual(this.firstName, model.firstName) && Intrinsics.areEqual(this.lastName, model.lastName)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public String toString() {
      return "ProfileUpdateModel(firstName=" + this.firstName + ", lastName=" + this.lastName + ")";
   }

   @Override
   public int hashCode() {
      ObservableField<String> firstName = this.firstName;
      // Computes 31 * hash(firstName) + hash(lastName), with null counting as 0. For example,
      // hashes 2 and 5 give 67.
      int result = (firstName != null ? firstName.hashCode() : 0) * 31;
      ObservableField<String> lastName = this.lastName;
      return result + (lastName != null ? lastName.hashCode() : 0);
   }
}
