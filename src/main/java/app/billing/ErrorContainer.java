/*
 * Wraps the ErrorResponse found under the JSON key error; the field stays null when the body has
 * no such key.
 */
package app.billing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorContainer {

    @SerializedName("error")
    @Expose
    public ErrorResponse error;


    public ErrorResponse getError() {
        return error;
    }

    public void setError(ErrorResponse error) {
        this.error = error;
    }
}
