/*
 * Gson model of a server error object, mapping JSON "id" to errorId and "message" to message.
 */
package app.payment.model;

import com.google.gson.annotations.SerializedName;

public class ApiError {
  @SerializedName("id")
  private String errorId;
  @SerializedName("message")
  private String message;

  /**
   * Returns the JSON "id" value, since there is no separate code field.
   */
  public String getCode() {
    return errorId;
  }

  public String getMessage() {
    return message;
  }

  public void setErrorId(String errorId) {
    this.errorId = errorId;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  @Override
  public String toString() {
    return "Error{" + "id = '" + errorId + '\'' + ",message = '" + message + '\'' + "}";
  }
}
