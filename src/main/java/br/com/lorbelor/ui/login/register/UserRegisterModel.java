/*
 * Holds the registration form as five observable text holders (email, password, confirmation,
 * name, gender) and a birth date Calendar. The primary constructor rejects null for every part.
 * The mask constructor serves the no-argument form, which builds a blank form with empty strings
 * and the current date and time. Equality, hash and text form are all computed from the six stored
 * objects.
 */
package br.com.lorbelor.ui.login.register;

import androidx.databinding.ObservableField;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Registration form state. The getters return the stored ObservableField holders themselves, so edits made
 * through them change this model.
 */
public final class UserRegisterModel {
	private final ObservableField<String> email;
	private final ObservableField<String> password;
	private final ObservableField<String> confirmPassword;
	private final ObservableField<String> name;
	private final ObservableField<String> gender;
	/**
	 * Kept as the very Calendar passed in, with no copy, so later changes to that object show
	 * through getBirthDay.
	 */
	private final Calendar birthDay;

	public UserRegisterModel(ObservableField<String> email, ObservableField<String> password, ObservableField<String> confirmPassword, ObservableField<String> name, ObservableField<String> gender,
	                         Calendar birthDay) {
		// Each check throws NullPointerException naming the parameter when its argument is null,
		// so every field is non-null once construction finishes.
		Intrinsics.checkNotNullParameter(email, "email");
		Intrinsics.checkNotNullParameter(password, "password");
		Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword");
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(gender, "gender");
		Intrinsics.checkNotNullParameter(birthDay, "birthDay");
		this.email = email;
		this.password = password;
		this.confirmPassword = confirmPassword;
		this.name = name;
		this.gender = gender;
		this.birthDay = birthDay;
	}

	// Each set bit of mask replaces the matching argument with its default value.
	public UserRegisterModel(
			ObservableField email, ObservableField password, ObservableField confirmPassword, ObservableField name,
			ObservableField gender, Calendar birthDay, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
		// Bits map 1 email, 2 password, 4 confirmPassword, 8 name, 16 gender, 32 birthDay. Each
		// defaulted text field gets its own new ObservableField, so no two fields share a holder.
		this((mask & 1) != 0 ? new ObservableField<String>("") : email,
				(mask & 2) != 0 ? new ObservableField<String>("") : password,
				(mask & 4) != 0 ? new ObservableField<String>("") : confirmPassword,
				(mask & 8) != 0 ? new ObservableField<String>("") : name,
				(mask & 16) != 0 ? new ObservableField<String>("") : gender,
				(mask & 32) != 0 ? todayCalendar() : birthDay);
	}

	public final ObservableField<String> getEmail() {
		return this.email;
	}

	public final ObservableField<String> getPassword() {
		return this.password;
	}

	public final ObservableField<String> getConfirmPassword() {
		return this.confirmPassword;
	}

	public final ObservableField<String> getName() {
		return this.name;
	}

	public final ObservableField<String> getGender() {
		return this.gender;
	}

	public final Calendar getBirthDay() {
		return this.birthDay;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof UserRegisterModel) {
				UserRegisterModel model = (UserRegisterModel)other;
				// Compares all six parts with null-aware equals, and a difference in any one makes
				// the models unequal.
				if (Intrinsics.areEqual(this.email, model.email) && Intrinsics.areEqual(this.password, model.password) && Intrinsics.areEqual(this.confirmPassword, model.confirmPassword) && Intrinsics.areEqual(this.name, model.name) && Intrinsics.areEqual(this.gender, model.gender) && Intrinsics.areEqual(this.birthDay, model.birthDay)) {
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
		return "UserRegisterModel(email=" + this.email + ", password=" + this.password + ", confirmPassword=" + this.confirmPassword + ", name=" + this.name + ", gender=" + this.gender + ", birthDay=" + this.birthDay + ")";
	}

	public UserRegisterModel() {
		// Mask 63 is 1+2+4+8+16+32, all six bits. Every null passed here is therefore replaced, by
		// five separate empty ObservableFields and a Calendar for the current moment.
		this((ObservableField)null, (ObservableField)null, (ObservableField)null, (ObservableField)null, (ObservableField)null, (Calendar)null, 63, (kotlin.jvm.internal.DefaultConstructorMarker)null);
	}

	@Override
	public int hashCode() {
		ObservableField<String> field = this.email;
		// Folds the parts in field order with multiplier 31, giving
		// ((((e*31+p)*31+c)*31+n)*31+g)*31+b, where a null part counts as 0.
		int hash = (field != null ? field.hashCode() : 0) * 31;
		field = this.password;
		int result1 = (hash + (field != null ? field.hashCode() : 0)) * 31;
		field = this.confirmPassword;
		int result2 = (result1 + (field != null ? field.hashCode() : 0)) * 31;
		field = this.name;
		int result3 = (result2 + (field != null ? field.hashCode() : 0)) * 31;
		field = this.gender;
		result3 = (result3 + (field != null ? field.hashCode() : 0)) * 31;
		Calendar calendar = this.birthDay;
		return result3 + (calendar != null ? calendar.hashCode() : 0);
	}

	private static Calendar todayCalendar() {
		// Calendar.getInstance returns the current moment in the default time zone and locale. A
		// defaulted birthDay is therefore the creation time, not midnight.
		Calendar calendar = Calendar.getInstance();
		Intrinsics.checkNotNullExpressionValue(calendar, "Calendar.getInstance()");
		return calendar;
	}
}
