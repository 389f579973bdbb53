/*
 * Mutable holder for four strings: object type, asset id, content id and base URL. PlaybackRequest
 * nests it. It can be created empty and filled through setters, or rebuilt from a Parcel.
 */
package app.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;

public class ContentRequest extends ParcelableBase {

    public String objectType;
    public String assetId;
    public String contentId;
    public String baseUrl;

    /**
     * Leaves all four fields null until the setters or direct field writes fill them.
     */
    public ContentRequest() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If one side is reordered
     * without the other, each value lands in the wrong field.
     */
    public ContentRequest(Parcel in) {
        objectType = in.readString();
        assetId = in.readString();
        contentId = in.readString();
        baseUrl = in.readString();
    }

    public static final Parcelable.Creator<ContentRequest> CREATOR = new Parcelable.Creator<ContentRequest>() {
        @Override
        public ContentRequest createFromParcel(Parcel in) {
            return new ContentRequest(in);
        }

        @Override
        public ContentRequest[] newArray(int size) {
            return new ContentRequest[size];
        }
    };

    public String getAssetId() {
        return this.assetId;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public String getContentId() {
        return this.contentId;
    }

    public String getObjectType() {
        return this.objectType;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel strings carry no names, so this order is the contract with the Parcel
        // constructor. Null strings round-trip as null.
        dest.writeString(this.objectType);
        dest.writeString(this.assetId);
        dest.writeString(this.contentId);
        dest.writeString(this.baseUrl);
    }
}
