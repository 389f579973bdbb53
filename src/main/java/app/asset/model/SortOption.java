/*
 * Holds one sort choice read from JSON through Gson annotations, which map the JSON key preset
 * onto isSelected, and carries it across Android Parcels. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them: key, order, selection byte, label, then the
 * orders array.
 */
package app.asset.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SortOption extends ParcelableBase {


    @SerializedName("key")
    public String key;
    @SerializedName("label")
    public String sortLabel;
    @SerializedName("orders")
    public String[] sortOrders;
    @SerializedName("order")
    public String order;
    @SerializedName("preset")
    public boolean isSelected;


    public SortOption(Parcel in) {
        key = in.readString();
        order = in.readString();
        // A boolean travels as one byte: writeToParcel stores 1 for true and 0 for false, so any
        // non-zero byte reads back as selected.
        isSelected = in.readByte() != 0;
        sortLabel = in.readString();
        sortOrders = in.createStringArray();
    }

    public SortOption() {

    }

    /**
     * Lets Parcel rebuild SortOption instances, including inside lists read with
     * createTypedArrayList.
     */
    public static final Parcelable.Creator<SortOption> CREATOR = new Parcelable.Creator<SortOption>() {
        @Override
        public SortOption createFromParcel(Parcel in) {
            return new SortOption(in);
        }

        @Override
        public SortOption[] newArray(int size) {
            return new SortOption[size];
        }
    };


    public String getKey() {
        return key;
    }

    public String getOrder() {
        return order;
    }

    public String getSortLabel() {
        return sortLabel;
    }

    public String[] getSortOrders() {
        return sortOrders;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(order);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(sortLabel);
        dest.writeStringArray(sortOrders);
    }
}
