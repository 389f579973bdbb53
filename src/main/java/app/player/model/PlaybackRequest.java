/*
 * Request wrapper with an API version, a ks string and a nested ContentRequest. It is parceled as
 * two strings followed by the nested object.
 */
package app.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;

public class PlaybackRequest extends ParcelableBase {

    public String apiVersion;
    public String ks;
    public ContentRequest request;

    /**
     * Leaves apiVersion, ks and request null, so callers fill them through setters before use.
     */
    public PlaybackRequest() {
    }

    /**
     * Read order must match writeToParcel: apiVersion, ks, then request. The ContentRequest class
     * loader lets readParcelable rebuild the nested object, and a null request reads back as null.
     */
    public PlaybackRequest(Parcel in) {
        apiVersion = in.readString();
        ks = in.readString();
        request = in.readParcelable(ContentRequest.class.getClassLoader());
    }

    public static final Parcelable.Creator<PlaybackRequest> CREATOR = new Parcelable.Creator<PlaybackRequest>() {
        @Override
        public PlaybackRequest createFromParcel(Parcel in) {
            return new PlaybackRequest(in);
        }

        @Override
        public PlaybackRequest[] newArray(int size) {
            return new PlaybackRequest[size];
        }
    };

    public String getApiVersion() {
        return this.apiVersion;
    }

    public String getKs() {
        return this.ks;
    }

    public ContentRequest getRequest() {
        return this.request;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setKs(String ks) {
        this.ks = ks;
    }

    public void setRequest(ContentRequest request) {
        this.request = request;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.apiVersion);
        dest.writeString(this.ks);
        // Writing the nested ContentRequest hands off to its own writeToParcel with the same
        // flags, so its field order is part of this layout too.
        dest.writeParcelable(this.request, flags);
    }
}
