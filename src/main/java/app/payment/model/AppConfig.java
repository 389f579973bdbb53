package app.payment.model;

import android.text.TextUtils;

/**
 * Use for getting the platform configuration with default values.
 * <p>
 * enabled = false;
 * deviceOs= Android;
 * platform = Android;
 */

public class AppConfig {
  private boolean enabled = false;
  private String brand ="streamly";
  private String deviceOs = "Android";
  private String platform = "Android";

  public String getPlatform() {
    return platform;
  }

  public String getDeviceOs() {
    return deviceOs;
  }

  public String getBrand() {
    return brand;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }

  public void setDeviceOs(String deviceOs) {
    this.deviceOs = deviceOs;
  }

  public void setBrand(String brand) {
    this.brand = brand;
  }

  /**
   * Merging the custom app configuration if not null.
   * @param appConfig {@link AppConfig}
   */
  public void merge(AppConfig appConfig) {
    if (appConfig == null) {
      return;
    }
    setEnabled(appConfig.isEnabled());
    if (!TextUtils.isEmpty(appConfig.getDeviceOs())) setDeviceOs(appConfig.getDeviceOs());
    if (!TextUtils.isEmpty(appConfig.getPlatform())) setPlatform(appConfig.getPlatform());
    if (!TextUtils.isEmpty(appConfig.getBrand())) setBrand(appConfig.getBrand());
  }
}
