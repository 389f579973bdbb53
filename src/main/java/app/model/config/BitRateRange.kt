package app.model.config

import android.os.Parcel
import android.os.Parcelable

import app.asset.model.ParcelableBase

import com.google.gson.annotations.SerializedName

data class BitRateRange(
        @SerializedName("from")
        var from: Long = 0,

        @SerializedName("to")
        var to: Long = 0
) : ParcelableBase() {

    /* constructor should be called when creating object from parcel object
*  It should read the data in the same order as it was written
 */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong()
    )

    override fun toString(): String {
        return "VTBitRateRange(from=$from, to=$to)"
    }

// this function should be called to write in parcel object and write in same order as it is read in the parcel constructor
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(from)
        parcel.writeLong(to)
    }

// creator should be called to create object from parcel and read the data in same order as it was written
    class BitRateRangeCreator : Parcelable.Creator<BitRateRange> {
        override fun createFromParcel(parcel: Parcel): BitRateRange {
            return BitRateRange(parcel)
        }

        override fun newArray(size: Int): Array<BitRateRange?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = BitRateRangeCreator()
    }

}
