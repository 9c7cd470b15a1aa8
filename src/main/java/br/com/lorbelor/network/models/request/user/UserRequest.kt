package br.com.lorbelor.network.models.request.user

import android.content.Context
import br.com.lorbelor.ui.login.register.UserRegisterModel
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Body of the sign-up call: the form data, the id of the validated cellphone and the device token.
 */
data class UserRequest(
    @SerializedName("firstName") val firstName: String = "",
    @SerializedName("lastName") val lastName: String = "",
    @SerializedName("email") val email: String = "",
    @SerializedName("password") val password: String = "",
    @SerializedName("gender") val gender: String = "",
    @SerializedName("birthDate") val birthDate: Date = Date(),
    @SerializedName("cellphoneValidId") val cellphoneValidId: Int = 0,
    @SerializedName("deviceToken") val deviceToken: String = "",
    @SerializedName("deviceType") val deviceType: String = "Android"
) {
    companion object {
        /**
         * The name is split as the name validator reads it: the first word is the first name, the
         * remaining words the last name.
         */
        @Suppress("UNUSED_PARAMETER")
        fun parse(context: Context, form: UserRegisterModel, cellphoneValidId: Int, deviceToken: String): UserRequest {
            val names = form.name.get().orEmpty().trim().split(" ").filter { it.isNotEmpty() }
            return UserRequest(
                firstName = names.firstOrNull().orEmpty(),
                lastName = names.drop(1).joinToString(" "),
                email = form.email.get().orEmpty().trim(),
                password = form.password.get().orEmpty(),
                gender = form.gender.get().orEmpty(),
                birthDate = form.birthDay.time,
                cellphoneValidId = cellphoneValidId,
                deviceToken = deviceToken
            )
        }
    }
}
