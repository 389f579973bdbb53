/*
 * Carries a status code and a message that Gson reads from the keys status and msg, and can pass
 * between Android components as a Parcelable.
 */
package app.billing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseMessage implements Parcelable {

    public static final Creator<ResponseMessage> CREATOR = new Creator<ResponseMessage>() {
        @Override
        public ResponseMessage createFromParcel(Parcel parcel) {
            return new ResponseMessage(parcel);
        }

        @Override
        public ResponseMessage[] newArray(int i) {
            return new ResponseMessage[i];
        }
    };
    @Expose
    @SerializedName("msg")
    public String message;
    /**
     * Boxed Integer, so a missing status key leaves null rather than 0.
     */
    @Expose
    @SerializedName("status")
    public Integer status;

    public ResponseMessage() {
    }

    /**
     * Reads status before message, matching writeToParcel. Both methods must keep this order, or
     * the casts below fail with ClassCastException.
     */
    public ResponseMessage(Parcel parcel) {
        this.status = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.message = (String) parcel.readValue(String.class.getClassLoader());
    }

    public String getMessage() {
        return this.message;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue records a type tag, so a null status or message is restored as null.
        parcel.writeValue(this.status);
        parcel.writeValue(this.message);
    }
}
