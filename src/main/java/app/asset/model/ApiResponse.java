/*
 * Plain response holder that Gson fills from JSON. Under default Gson naming, status, error and
 * total_items match keys of the same names. mApi has no SerializedName, so it would match only a
 * key spelled mApi. Each getter and setter touches one field.
 */
package app.asset.model;

import com.google.gson.annotations.SerializedName;

import app.common.constants.ApiExposed;

/**
 * Base API response carrying error and status
 */
public class ApiResponse extends BaseModel {
  @ApiExposed public int mApi;
  public ErrorStatus status;

  @SerializedName("error") public String error;

  public int total_items;

  @ApiExposed public int getApi() {
    return mApi;
  }

  public String getError() {
    return error;
  }

  public ErrorStatus getStatus() {
    return status;
  }

  public int getTotal_items() {
    return total_items;
  }

  public void setApi(int api) {
    this.mApi = api;
  }

  public void setError(String error) {
    this.error = error;
  }

  public void setStatus(ErrorStatus status) {
    this.status = status;
  }

  public void setTotal_items(int total_items) {
    this.total_items = total_items;
  }
}
