/*
 * Turns failed Retrofit calls into error data by reading the HTTP error body of an HttpException
 * and parsing it with Gson into ErrorResponse. getErrorMessage extracts only the nested message
 * and returns null on any failure. parseError returns the whole object and substitutes a built
 * error when reading or parsing fails. Both return null for non-HTTP exceptions or for a missing
 * response or body, and buildError creates the substitutes.
 */
package app.billing2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.payment.model.ApiError;
import app.payment.model.ErrorResponse;

import java.io.IOException;

import retrofit2.Response;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Class for parsing exception from retrofit2, retrofit2 http exception will provide Response<?> object
 * which holds errorBody from where type of error object will be provided. We have to parse that to a
 * {@link ErrorResponse} object so that complete error will be defined properly.
 */
public class ErrorParser {

    public static String getErrorMessage(Throwable e) {
        Response<?> errorResponse = null;
        if (e instanceof HttpException) {
            errorResponse = ((HttpException) e).response();
            if (errorResponse != null) {
                ResponseBody body = errorResponse.errorBody();
                if (body != null) {
                    try {
                        // string() reads and closes the one-shot OkHttp body, so the body can be
                        // parsed only once per exception.
                        String errResponse = body.string();
                        Gson gson = new Gson();

                        ErrorResponse errorObj = gson.fromJson(errResponse, ErrorResponse.class);
                        // Each level is checked because a body such as {} parses to an object
                        // whose error is null. An empty message also falls through to the null
                        // result.
                        if (errorObj != null && errorObj.getError() != null && !TextUtils.isEmpty(errorObj
                                .getError().getMessage())) {
                            return errorObj.getError().getMessage();
                        }
                    } catch (IOException | JsonSyntaxException exp) {
                        exp.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    public static ErrorResponse parseError(Throwable e) {
        Response<?> errorResponse = null;
        if (e instanceof HttpException) {
            errorResponse = ((HttpException) e).response();
            if (errorResponse != null) {
                ResponseBody body = errorResponse.errorBody();
                if (body != null) {
                    try {
                        String errResponse = body.string();
                        Gson gson = new Gson();
                        // Gson returns null for an empty body, so callers can receive null here as
                        // well.
                        return gson.fromJson(errResponse, ErrorResponse.class);
                    } catch (Exception exp) {
                        exp.printStackTrace();
                        // Malformed JSON maps to code "495". Any other failure, such as an
                        // IOException while reading, maps to "496".
                        if(exp instanceof JsonSyntaxException) {
                            return buildError("495", "Failed to parse json structure");
                        } else {
                            return buildError("496", "Something went wrong");
                        }
                    }
                }
            }
        }
        return null;
    }

    public static String getGenericErrorMessage(Throwable e) {
        // The throwable is only logged by class; the returned text is the same whatever the
        // exception.
        BillingLog.logDefault("exception type : " + e.getClass());
        return "Something went wrong! Please try again in some time";
    }

    public static ErrorResponse buildError(String errorCode, String errorMessage){
        ApiError apiError = new ApiError();
        apiError.setErrorId(errorCode);
        apiError.setMessage(errorMessage);

        ErrorResponse errorResponse = new ErrorResponse();
        errorResponse.setError(apiError);
        return errorResponse;
    }
}
