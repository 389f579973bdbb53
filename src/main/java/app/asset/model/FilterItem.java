/*
 * One filter choice that Gson builds from JSON and that moves between components as a Parcelable.
 * The Parcel constructor mirrors writeToParcel field by field, so the two must change together.
 * Callers change the selection state through setSelected, setSelectedValue and
 * setAllOptionSelected.
 */
package app.asset.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterItem extends ParcelableBase {

  @SerializedName("key") public String key;
  @SerializedName("exposed") public boolean isExposed;
  @SerializedName("derived") public boolean isDerived;
  @SerializedName("scope") public String scope;
  @SerializedName("validValues") public List<String> validValues;
  /**
   * The JSON key preset fills isSelected, so a true preset value makes the filter start out
   * selected.
   */
  @SerializedName("preset") public boolean isSelected;
  /**
   * The JSON key values maps to a single String, not a list like validValues.
   */
  @SerializedName("values") public String selectedValue;
  @SerializedName("label") public String filterLabel;
  /**
   * Has no SerializedName and is not written to the parcel, so an instance rebuilt through CREATOR
   * always has false here.
   */
  public boolean isAllOptionSelected;

  public FilterItem(Parcel in) {
    key = in.readString();
    // Booleans travel as one byte each, 1 for true and 0 for false, and any non-zero byte reads
    // back as true.
    isExposed = in.readByte() != 0;
    isDerived = in.readByte() != 0;
    scope = in.readString();
    validValues = in.createStringArrayList();
    isSelected = in.readByte() != 0;
    selectedValue = in.readString();
    filterLabel = in.readString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(key);
    dest.writeByte((byte) (isExposed ? 1 : 0));
    dest.writeByte((byte) (isDerived ? 1 : 0));
    dest.writeString(scope);
    dest.writeStringList(validValues);
    dest.writeByte((byte) (isSelected ? 1 : 0));
    dest.writeString(selectedValue);
    dest.writeString(filterLabel);
  }

  public static final Creator<FilterItem> CREATOR = new Creator<FilterItem>() {
    @Override public FilterItem createFromParcel(Parcel in) {
      return new FilterItem(in);
    }

    @Override public FilterItem[] newArray(int size) {
      return new FilterItem[size];
    }
  };

  public String getFilterLabel() {
    return filterLabel;
  }

  public String getKey() {
    return key;
  }

  public String getScope() {
    return scope;
  }

  public String getSelectedValue() {
    return selectedValue;
  }

  public List<String> getValidValues() {
    return validValues;
  }

  public boolean isAllOptionSelected() {
    return isAllOptionSelected;
  }

  public boolean isDerived() {
    return isDerived;
  }

  public boolean isExposed() {
    return isExposed;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setAllOptionSelected(boolean allOptionSelected) {
    isAllOptionSelected = allOptionSelected;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  public void setSelectedValue(String selectedValue) {
    this.selectedValue = selectedValue;
  }
}
