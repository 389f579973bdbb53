/*
 * Describes one language entry from config: its name, its native-script name (JSON key "native")
 * and whether it is the default. It carries these across Android Parcels field by field, and the
 * Parcel constructor reads them in exactly the order writeToParcel writes them.
 */
package app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.asset.model.ParcelableBase;

public class Language extends ParcelableBase {
    public static final Parcelable.Creator<Language> CREATOR = new Parcelable.Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel source) {
            return new Language(source);
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }
    };
    public String name;
    @SerializedName("native")
    public String nativeName;
    /**
     * Gson fills this flag from a JSON key matching the field name, and it stays false when that
     * key is absent.
     */
    public boolean isDefault;

    public String getName() {
        return this.name;
    }

    public String getNative() {
        return this.nativeName;
    }

    public boolean isDefault() {
        return this.isDefault;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.nativeName);
        // The flag travels as a single byte, 1 for true and 0 for false. The constructor treats
        // any nonzero byte as true.
        dest.writeByte((byte) (this.isDefault ? 1 : 0));
    }

    public Language() {
    }

    public Language(Parcel in) {
        this.name = in.readString();
        this.nativeName = in.readString();
        this.isDefault = in.readByte() != (byte) 0;
    }
}
