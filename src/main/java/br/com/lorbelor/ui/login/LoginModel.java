/*
 * Holds the observable email and password fields that a login form binds to. Equality, hashing and
 * text output are based on both fields.
 */
package br.com.lorbelor.ui.login;

import androidx.databinding.ObservableField;

public final class LoginModel {
   private final ObservableField<String> email;
   private final ObservableField<String> password;

   public final ObservableField<String> getEmail() {
      return this.email;
   }

   public final ObservableField<String> getPassword() {
      return this.password;
   }

   public LoginModel(ObservableField<String> email, ObservableField<String> password) {
      // Both fields must be non-null, and a null throws before anything is stored.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(email, "email");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(password, "password");
      this.email = email;
      this.password = password;
   }

   public LoginModel(ObservableField email, ObservableField password, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      // Bit 1 replaces email and bit 2 replaces password with a new field holding an empty string.
      // Mask 3 replaces both.
      this((mask & 1) != 0 ? new ObservableField("") : email,
            (mask & 2) != 0 ? new ObservableField("") : password);
   }

   public LoginModel() {
      // Mask 3 supplies two new empty fields, so the nulls passed here are never checked.
      this(null, null, 3, null);
   }

   @Override
   public String toString() {
      return "LoginModel(email=" + this.email + ", password=" + this.password + ")";
   }

   @Override
   public int hashCode() {
      ObservableField<String> field = this.email;
      // The result is the email hash times 31 plus the password hash. The null branches cannot be
      // taken because the constructor rejects nulls.
      int emailHash = (field != null ? field.hashCode() : 0) * 31;
      field = this.password;
      int passwordHash = field != null ? field.hashCode() : 0;
      return emailHash + passwordHash;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof LoginModel) {
            LoginModel model = (LoginModel) other;
            // Compares both fields with a null-safe equals, and both must match.
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.email, model.email) && kotlin.jvm.internal.Intrinsics.areEqual(this.password, model.password)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
