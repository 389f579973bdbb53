/*
 * Gson model of the client platform, mapping JSON "os" and "version" to two strings; the version
 * stays text and is never parsed.
 */
package app.payment.model.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlatformInfo {

  @Expose
  @SerializedName("os")
  private String os;

  @Expose
  @SerializedName("version")
  private String version;

  public PlatformInfo() {
  }

  public String getOs() {
    return os;
  }

  public String getVersion() {
    return version;
  }

  public void setOs(String os) {
    this.os = os;
  }

  public void setVersion(String version) {
    this.version = version;
  }
}
