package com.quanoza.voot.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The error of an API call: the "status"/"error" object of the error JSON (see {@link VCError}),
 * or one made by the app (code and message).
 */
public class VCErrorResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("id")
    private String id;

    public VCErrorResponse() {
    }

    public VCErrorResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getId() {
        return id;
    }

}
