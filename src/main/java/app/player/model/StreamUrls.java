/*
 * Holds stream addresses: a main URL, an alternate URL, an object type and an optional
 * StreamError, all carried through Parcels. The nested StreamError is written and read through its
 * own Parcelable code, inside the outer object's layout.
 */
package app.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;

public class StreamUrls extends ParcelableBase {

    public String mainUrl;
    public String altUrl;
    public String objectType;
    /**
     * Can be null. readParcelable returns null when a null error was written, so readers check
     * getError before using it.
     */
    public StreamError error;

    public StreamUrls(Parcel in) {
        mainUrl = in.readString();
        altUrl = in.readString();
        objectType = in.readString();
        // Reads in the same order writeToParcel uses: mainUrl, altUrl, objectType, then the nested
        // error with its class loader.
        error = in.readParcelable(StreamError.class.getClassLoader());
    }

    public static final Parcelable.Creator<StreamUrls> CREATOR = new Parcelable.Creator<StreamUrls>() {
        @Override
        public StreamUrls createFromParcel(Parcel in) {
            return new StreamUrls(in);
        }

        @Override
        public StreamUrls[] newArray(int size) {
            return new StreamUrls[size];
        }
    };

    public String getAltUrl() {
        return this.altUrl;
    }

    public StreamError getError() {
        return this.error;
    }

    public String getMainUrl() {
        return this.mainUrl;
    }

    public String getObjectType() {
        return this.objectType;
    }

    public void setAltUrl(String altUrl) {
        this.altUrl = altUrl;
    }

    public void setError(StreamError error) {
        this.error = error;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mainUrl);
        dest.writeString(this.altUrl);
        dest.writeString(this.objectType);
        // The nested error comes last. Its three strings follow the outer strings in the same
        // Parcel, so StreamError's own field order is part of this layout.
        dest.writeParcelable(this.error, flags);
    }

    /**
     * Error details made of code, message and object type strings. Unlike the outer class it has
     * no getters or setters, so callers read its public fields directly.
     */
    public static class StreamError extends ParcelableBase {

        public String code;
        public String message;
        public String objectType;

        /**
         * Reads code, message and objectType in the order that StreamError.writeToParcel writes
         * them.
         */
        public StreamError(Parcel in) {
            code = in.readString();
            message = in.readString();
            objectType = in.readString();
        }

        public static final Parcelable.Creator<StreamError> CREATOR = new Parcelable.Creator<StreamError>() {
            @Override
            public StreamError createFromParcel(Parcel in) {
                return new StreamError(in);
            }

            @Override
            public StreamError[] newArray(int size) {
                return new StreamError[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.message);
            dest.writeString(this.objectType);
        }
    }
}
