/*
 * Gson fills errorResponse from JSON "status" and pxErrorResponse from "error".
 * VCUtility.getErrorResponse uses "status" first and falls back to "error" when it is absent.
 */
package com.quanoza.voot.network.model;

import com.google.gson.annotations.SerializedName;

public class VCError {
    @SerializedName("status")
    public VCErrorResponse errorResponse;

    @SerializedName("error")
    public VCErrorResponse pxErrorResponse;

    public VCErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public VCErrorResponse getPxErrorResponse() {
        return pxErrorResponse;
    }
}
