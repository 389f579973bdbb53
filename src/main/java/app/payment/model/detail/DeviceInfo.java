/*
 * Gson model of a device, mapping "brand" to brand and "id" to deviceId; both fields carry
 * @Expose, so a Gson instance that handles only exposed fields includes them.
 */
package app.payment.model.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

  @Expose
  @SerializedName("brand")
  private String brand;

  @Expose
  @SerializedName("id")
  private String deviceId;

  public DeviceInfo() {
  }

  public String getBrand() {
    return brand;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public void setBrand(String brand) {
    this.brand = brand;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }
}
