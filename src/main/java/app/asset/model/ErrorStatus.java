/*
 * Error detail that Gson fills from a JSON object's code and message keys; ApiResponse holds one
 * in its status field, and the getter and setter names keep the fields' prefixes.
 */
package app.asset.model;

import com.google.gson.annotations.SerializedName;

/**
 * An object that represent error description
 */
public class ErrorStatus {
  @SerializedName("code") public int miStatusCode;
  @SerializedName("message") public String mMessage;

  public int getMiStatusCode() {
    return miStatusCode;
  }

  public String getmMessage() {
    return mMessage;
  }

  public void setMiStatusCode(int miStatusCode) {
    this.miStatusCode = miStatusCode;
  }

  public void setmMessage(String mMessage) {
    this.mMessage = mMessage;
  }
}
