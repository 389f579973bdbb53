/*
 * Carries a new password with email, mobile and country code values for a password change, and
 * makes the request a Parcelable. The four strings are written and read by position with no field
 * tags, so writeToParcel and createFromParcel must list them in the same order. Reordering one
 * side silently swaps values, for example email and mobile.
 */
package account.model

import android.os.Parcel
import android.os.Parcelable
import app.asset.model.ParcelableBase

data class ChangePasswordRequest(
    var newPassword: String? = null,
    var email: String? = null,
    var mobile: String? = null,
    var countryCode: String? = null
) : ParcelableBase() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangePasswordRequest> =
            ChangePasswordRequestCreator()
    }

    override fun toString(): String {
        return "VTChangePasswordRequest(" +
                "newPassword=$newPassword, " +
                "email=$email, " +
                "mobile=$mobile, " +
                "countryCode=$countryCode" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so any of the four fields may be unset and is restored as
        // null.
        dest.writeString(newPassword)
        dest.writeString(email)
        dest.writeString(mobile)
        dest.writeString(countryCode)
    }

    private class ChangePasswordRequestCreator : Parcelable.Creator<ChangePasswordRequest> {
        override fun createFromParcel(parcel: Parcel): ChangePasswordRequest {
            return ChangePasswordRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChangePasswordRequest?> {
            return arrayOfNulls(size)
        }
    }
}
