/*
 * Gson envelope whose "error" key holds an ApiError; toString nests that object's own toString,
 * printing null when absent.
 */
package app.payment.model;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
  @SerializedName("error")
  private ApiError error;

  public ApiError getError() {
    return error;
  }

  public void setError(ApiError error) {
    this.error = error;
  }

  @Override
  public String toString() {
    return "ServerError{" + "error = '" + error + '\'' + "}";
  }
}
