/*
 * Holds one page of assets from a list call, filled by Gson from the result, page, totalAsset and
 * label keys, and passed between Android components as a Parcelable. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, and CREATOR calls that constructor,
 * so any new field must be added to both methods at the same position.
 */
package app.asset.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.util.constants.annotation.EventField;

public class AssetListResponse extends ParcelableBase {

  /**
   * Set only through setEventType, never by Gson, and left out of the parcel, so an instance
   * rebuilt through CREATOR has 0 here.
   */
  @EventField
  public int eventType;
  @SerializedName("result") public List<Asset> assetList;
  @SerializedName("page") public int page;
  @SerializedName("totalAsset") public int totalAsset;
  @SerializedName("label") public String label;

  public AssetListResponse() {

  }

  public AssetListResponse(Parcel in) {
    // Asset.CREATOR rebuilds each element; a null list written by writeTypedList comes back as
    // null.
    assetList = in.createTypedArrayList(Asset.CREATOR);
    page = in.readInt();
    totalAsset = in.readInt();
    label = in.readString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(assetList);
    dest.writeInt(page);
    dest.writeInt(totalAsset);
    dest.writeString(label);
  }

  public static final Creator<AssetListResponse> CREATOR = new Creator<AssetListResponse>() {
    @Override public AssetListResponse createFromParcel(Parcel in) {
      return new AssetListResponse(in);
    }

    @Override public AssetListResponse[] newArray(int size) {
      return new AssetListResponse[size];
    }
  };

  public List<Asset> getAssetList() {
    return assetList;
  }

  public int getEventType() {
    return eventType;
  }

  public String getLabel() {
    return label;
  }

  public int getPage() {
    return page;
  }

  public int getTotalAsset() {
    return totalAsset;
  }

  public void setAssetList(List<Asset> assetList) {
    this.assetList = assetList;
  }

  public void setEventType(int eventType) {
    this.eventType = eventType;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setPage(int page) {
    this.page = page;
  }

  public void setTotalAsset(int totalAsset) {
    this.totalAsset = totalAsset;
  }
}
