/*
 * Parcelable Gson model holding one gateway name read from JSON "gateway".
 */
package app.payment.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentGateway implements Parcelable {

  @Expose
  @SerializedName("gateway")
  private String gateway;

  public PaymentGateway() {
  }

  public String getGateway() {
    return gateway;
  }

  public void setGateway(String gateway) {
    this.gateway = gateway;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue stores a type tag before the string, so a null gateway survives; the Parcel
    // constructor must read it back with readValue to consume that tag.
    dest.writeValue(gateway);
  }

  public PaymentGateway(Parcel in) {
    gateway = (String) in.readValue(String.class.getClassLoader());
  }

  /**
   * Android finds this static CREATOR by name to rebuild instances from a Parcel; both methods
   * only delegate.
   */
  public static final Creator<PaymentGateway> CREATOR = new Creator<PaymentGateway>() {
    @Override
    public PaymentGateway createFromParcel(Parcel in) {
      return new PaymentGateway(in);
    }

    @Override
    public PaymentGateway[] newArray(int size) {
      return new PaymentGateway[size];
    }
  };
}
