package account.model

import android.os.Parcel
import android.os.Parcelable
import app.asset.model.ParcelableBase
import com.google.gson.annotations.SerializedName

data class AnonymousTokenResponse(
    @SerializedName("data")
    var data: AnonymousTokenData? = null
) : ParcelableBase(){
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnonymousTokenResponse> = AnonymousTokenResponseCreator()
    }

    override fun toString(): String {
        return "VTAnonymousTokenResponse(data=$data)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(data, flags)
    }

    private class AnonymousTokenResponseCreator : Parcelable.Creator<AnonymousTokenResponse> {
        override fun createFromParcel(parcel: Parcel): AnonymousTokenResponse {
            return AnonymousTokenResponse(parcel.readParcelable(AnonymousTokenResponse::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<AnonymousTokenResponse?> {
            return arrayOfNulls(size)
        }
    }
}
