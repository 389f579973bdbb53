package com.quanoza.voot.network.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.exception.NoConnectivityException;
import com.quanoza.voot.network.model.VCError;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.type.VCApiModeType;

import java.io.IOException;

import retrofit2.Response;

import okhttp3.ResponseBody;

public class VCUtility {

    public static final String TAG = VCUtility.class.getSimpleName();

    /**
     * Get api error error code.
     *
     * @param throwable : the retrofit throwable
     * @return error code
     */
    public static int getErrorCode(@NonNull final Throwable throwable) {
        if (throwable instanceof NoConnectivityException) {
            return VCResponseConstants.ERROR_NETWORK_CONNECTION;
        }
        if (throwable instanceof IOException) {
            return VCResponseConstants.ERROR_TIMEOUT;
        }
        if (throwable instanceof IllegalStateException) {
            return VCResponseConstants.ERROR_ILLEGAL_STATE;
        }
        return VCResponseConstants.ERROR_UN_DEFINED;
    }

    /**
     * Get api error error code.
     *
     * @param errorCode : the error code
     * @return error code
     */
    public static int getErrorCode(final int errorCode) {
        return errorCode;
    }

    /**
     * Gets {@link VCErrorResponse}
     *
     * @param response the retrofit response
     * @return the error response
     */
    @Nullable
    public static VCErrorResponse getErrorResponse(@Nullable final Response<ResponseBody> response,
                                                   @Nullable final Throwable throwable) {
        VCErrorResponse errorResponse = null;
        if (throwable != null) {
            errorResponse = new VCErrorResponse();
            errorResponse.setMessage(throwable.getMessage());
            errorResponse.setCode(VCUtility.getErrorCode(throwable));
        } else if (response != null && response.errorBody() != null) {
            try {
                final VCError error = (VCError) JSONUtils.parseResponse(response.errorBody(), VCError.class);
                if (error != null) {
                    errorResponse = error.getErrorResponse();
                    if (errorResponse == null) {
                        errorResponse = error.getPxErrorResponse();
                    }
                }
            } catch (Exception e) {
                VCLogUtil.printError(TAG, e.getMessage(), e);
            }
        }
        return errorResponse;
    }

    /**
     * Checks whether the configured app mode is not production.
     *
     * @return {@code true} if app mode is not production, false otherwise
     */
    public static boolean isDebugBuild() {
        return (VCNetworkManager.getInstance().getApiConfigBuilder().getAppModeType() != VCApiModeType.PRODUCTION);
    }

    /**
     * Checks whether the configured app mode is mock.
     *
     * @return {@code true} if app mode mock, false otherwise
     */
    public static boolean isMockBuild() {
        return (VCNetworkManager.getInstance().getApiConfigBuilder().getAppModeType() == VCApiModeType.MOCK);
    }

    public static boolean isNetworkAvailable(@NonNull final Context context) {
        boolean isAvailable = false;
        try {
            @SuppressLint("MissingPermission") final ConnectivityManager connectivityManager
                    = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    isAvailable = networkInfo.isConnected();
                }
            }
        } catch (Exception e) {
            VCLogUtil.printError(TAG, e.getMessage(), e);
        }
        return isAvailable;
    }
}
