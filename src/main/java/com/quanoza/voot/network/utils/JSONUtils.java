/*
 * Turns an HTTP response body into an object of a given class with one shared Gson instance. It
 * returns null for a null body, empty text or any error while reading or parsing, and such errors
 * are logged rather than thrown.
 */
package com.quanoza.voot.network.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

public class JSONUtils {

    public static final String TAG = JSONUtils.class.getSimpleName();
    public static final Gson gson = new Gson();

    /**
     * Parse response and converts to {@link Object}
     *
     * @param responseBody the response body
     * @param responseClazz the appClass
     * @return the object
     */
    @Nullable
    public static Object parseResponse(@Nullable ResponseBody responseBody, final Class responseClazz) {
        Object object = null;
        if (responseBody != null) {
            try {
                // string() reads and closes the whole body, so the same body cannot be read again
                // afterwards.
                final String jsonString = responseBody.string();
                if (!TextUtils.isEmpty(jsonString)) {
                    object = gson.fromJson(jsonString, responseClazz);
                }
            } catch (Throwable e) {
                VCLogUtil.printError(TAG, "parseResponse:::", e);
            }
        }
        return object;
    }

}
