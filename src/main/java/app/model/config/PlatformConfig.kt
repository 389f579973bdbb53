/*
 * Holds the service endpoint strings, an image-base object and a map of rail links for the
 * platform, filled from JSON through Gson's SerializedName keys and handed between Android
 * components as a Parcel. The Parcel constructor and writeToParcel form a pair: writeToParcel
 * emits the fields in one fixed sequence and the constructor reads them back in that same
 * sequence, so any added, removed or reordered field must change in both. PlatformConfigCreator,
 * exposed as the static CREATOR, is what the framework uses to rebuild instances. Every field is
 * nullable and mutable.
 */
package app.model.config

import android.os.Parcel
import android.os.Parcelable

import app.asset.model.ParcelableBase

import com.google.gson.annotations.SerializedName

/**
 * Several JSON keys differ from the property names, e.g. "cw" fills continueWatching, "smsv4"
 * fills subscriptionUrl and "subscriptionUrl" fills webSubscriptionUrl, so match on the
 * annotation, not the property name.
 */
class PlatformConfig(
        @SerializedName("api")
        var api: String?,

        @SerializedName("auth")
        var auth: String?,

        @SerializedName("tnc")
        var tnc: String?,

        @SerializedName("cw")
        var continueWatching: String?,

        @SerializedName("recommendation")
        var recommendation: String?,

        @SerializedName("androidImageBase")
        var androidImageBase: ImageUrls?,

        @SerializedName("upnext")
        var playerUpNextBaseUrl: String?,

        @SerializedName("favourite")
        var favoriteUrl: String?,

        @SerializedName("watchnow")
        var watchNowUrl: String?,

        @SerializedName("tvHomeRecommendation")
        var tvHomeRecommendationUrl: String?,

        @SerializedName("epg")
        var epg: String?,

        @SerializedName("smsv4")
        var subscriptionUrl: String?,

        @SerializedName("selectLogoImage")
        var selectLogoImageUrl: String?,

        @SerializedName("subscriptionUrl")
        var webSubscriptionUrl: String?,

        @SerializedName("fireTvEpgAVOD")
        var fireTvEpgUrlAvod: String?,

        @SerializedName("fireTvEpgSVOD")
        var fireTvEpgUrlSvod: String?,

        @SerializedName("googleHome")
        var tvHomeRails: HashMap<String, RailLink>?

) : ParcelableBase() {

    /* constructor should be called when creating object from parcel object
    *  It should read the data in the same order as it was written
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(ImageUrls::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as HashMap<String, RailLink>?
    )

    // this function should be called to write in parcel object and write in same order as it is read in the parcel constructor
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Five strings, then one Parcelable, then ten strings, then one Serializable; the Parcel
        // constructor reads exactly this layout.
        parcel.writeString(api)
        parcel.writeString(auth)
        parcel.writeString(tnc)
        parcel.writeString(continueWatching)
        parcel.writeString(recommendation)
        // A null androidImageBase is written as a null marker and read back as null by
        // readParcelable with the ImageUrls class loader.
        parcel.writeParcelable(androidImageBase, flags)
        parcel.writeString(playerUpNextBaseUrl)
        parcel.writeString(favoriteUrl)
        parcel.writeString(watchNowUrl)
        parcel.writeString(tvHomeRecommendationUrl)
        parcel.writeString(epg)
        parcel.writeString(subscriptionUrl)
        parcel.writeString(selectLogoImageUrl)
        parcel.writeString(webSubscriptionUrl)
        parcel.writeString(fireTvEpgUrlAvod)
        parcel.writeString(fireTvEpgUrlSvod)
        // The whole map goes out as one Serializable and comes back through an unchecked cast to
        // HashMap<String, RailLink>?; null round-trips as null.
        parcel.writeSerializable(tvHomeRails)

    }

    // creator should be called to create object from parcel and read the data in same order as it was written
    class PlatformConfigCreator : Parcelable.Creator<PlatformConfig> {
        /**
         * Delegates to the Parcel constructor, so it relies on writeToParcel's field order.
         */
        override fun createFromParcel(parcel: Parcel): PlatformConfig {
            return PlatformConfig(parcel)
        }

        override fun newArray(size: Int): Array<PlatformConfig?> {
            // Slots start as null until the framework fills them.
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = PlatformConfigCreator()
    }

}
