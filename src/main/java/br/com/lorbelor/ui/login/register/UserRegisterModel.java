package br.com.lorbelor.ui.login.register;

import androidx.databinding.j_2;

import java.util.Calendar;

import kotlin.u.c.k_2;

/**
 * Registration form state. The getters return the stored j_2 holders themselves, so edits made
 * through them change this model.
 */
public final class UserRegisterModel {
	private final j_2<String> email;
	private final j_2<String> password;
	private final j_2<String> confirmPassword;
	private final j_2<String> name;
	private final j_2<String> gender;
	private final Calendar birthDay;

	public UserRegisterModel(j_2<String> email, j_2<String> password, j_2<String> confirmPassword, j_2<String> name, j_2<String> gender,
	                         Calendar birthDay) {
		k_2.e(email, "email");
		k_2.e(password, "password");
		k_2.e(confirmPassword, "confirmPassword");
		k_2.e(name, "name");
		k_2.e(gender, "gender");
		k_2.e(birthDay, "birthDay");
		this.email = email;
		this.password = password;
		this.confirmPassword = confirmPassword;
		this.name = name;
		this.gender = gender;
		this.birthDay = birthDay;
	}

	// Each set bit of mask replaces the matching argument with its default value.
	public UserRegisterModel(
			j_2 email, j_2 password, j_2 confirmPassword, j_2 name,
			j_2 gender, Calendar birthDay, int mask, kotlin.u.c.g_2 marker) {
		// Bits map 1 email, 2 password, 4 confirmPassword, 8 name, 16 gender, 32 birthDay. Each
		// defaulted text field gets its own new j_2, so no two fields share a holder.
		this((mask & 1) != 0 ? new j_2<String>("") : email,
				(mask & 2) != 0 ? new j_2<String>("") : password,
				(mask & 4) != 0 ? new j_2<String>("") : confirmPassword,
				(mask & 8) != 0 ? new j_2<String>("") : name,
				(mask & 16) != 0 ? new j_2<String>("") : gender,
				(mask & 32) != 0 ? todayCalendar() : birthDay);
	}

	public final j_2<String> getEmail() {
		return this.email;
	}

	public final j_2<String> getPassword() {
		return this.password;
	}

	public final j_2<String> getConfirmPassword() {
		return this.confirmPassword;
	}

	public final j_2<String> getName() {
		return this.name;
	}

	public final j_2<String> getGender() {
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
				if (k_2.a(this.email, model.email) && k_2.a(this.password, model.password) && k_2.a(this.confirmPassword, model.confirmPassword) && k_2.a(this.name, model.name) && k_2.a(this.gender, model.gender) && k_2.a(this.birthDay, model.birthDay)) {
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
		// 63 = 1+2+4+8+16+32, so all six fields take their defaults and the nulls passed here are
		// never used.
		this((j_2)null, (j_2)null, (j_2)null, (j_2)null, (j_2)null, (Calendar)null, 63, (kotlin.u.c.g_2)null);
	}

	@Override
	public int hashCode() {
		j_2<String> field = this.email;
		// Folds the fields in declaration order with multiplier 31, as h =
		// ((((e*31+p)*31+c)*31+n)*31+g)*31+b. Reordering the fields changes every hash.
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
		// The default birthDay is the current instant in the default time zone, time of day
		// included.
		Calendar calendar = Calendar.getInstance();
		k_2.d(calendar, "Calendar.getInstance()");
		return calendar;
	}
}
