/*
 * Generic Gson envelope whose "results" key is read into result; with no setter, only Gson fills
 * it.
 */
package app.payment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultWrapper<T> {
  @SerializedName("results")
  @Expose
  private T result;

  public T getResult() {
    return result;
  }
}
