/*
 * Reports whether an account update was posted and carries that flag between components as a
 * Parcelable. The Boolean is packed as a single int, and writeToParcel and createFromParcel must
 * keep that one-int layout in step.
 */
package account.model

import android.os.Parcel
import android.os.Parcelable
import app.asset.model.ParcelableBase

data class UpdateAccountResponse(
    var isPosted: Boolean = false,
) : ParcelableBase() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateAccountResponse> = UpdateAccountResponseCreator()
    }

    override fun toString(): String {
        return "VTUpdateAccountResponse(isPosted=$isPosted)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // true is written as 1 and false as 0.
        dest.writeInt(if (isPosted) 1 else 0)
    }

    private class UpdateAccountResponseCreator : Parcelable.Creator<UpdateAccountResponse> {
        override fun createFromParcel(parcel: Parcel): UpdateAccountResponse {
            // Any nonzero int decodes to true, so 1 gives true and 0 gives false.
            return UpdateAccountResponse(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<UpdateAccountResponse?> {
            return arrayOfNulls(size)
        }
    }
}
