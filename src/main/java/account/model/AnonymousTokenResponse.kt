/*
 * Holds a token payload taken from a JSON "data" field and passes it between Android components as
 * a Parcelable. writeToParcel stores the one nested payload and the private creator reads it back,
 * so both sides must change together if fields are added.
 */
package account.model

import android.os.Parcel
import android.os.Parcelable
import app.asset.model.ParcelableBase
import app.tv.core.account.model.TokenPayload
import com.google.gson.annotations.SerializedName

data class AnonymousTokenResponse(
    @SerializedName("data")
    var data: TokenPayload? = null
) : ParcelableBase(){
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnonymousTokenResponse> = AnonymousTokenResponseCreator()
    }

    override fun toString(): String {
        return "VTAnonymousTokenResponse(data=$data)"
    }

    /**
     * A null data is written as a null marker and comes back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, flags)
    }

    private class AnonymousTokenResponseCreator : Parcelable.Creator<AnonymousTokenResponse> {
        override fun createFromParcel(parcel: Parcel): AnonymousTokenResponse {
            // The class loader is passed so the nested payload class can be resolved when
            // unparcelling.
            return AnonymousTokenResponse(parcel.readParcelable(AnonymousTokenResponse::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<AnonymousTokenResponse?> {
            return arrayOfNulls(size)
        }
    }
}
