/*
 * Wraps an API error response so it can travel as a Throwable; the Throwable's message is the
 * response's message, or null when no response is given.
 */
package com.quanoza.voottv.base.exception;

import com.quanoza.voot.network.model.VCErrorResponse;

/**
 * Carries a {@link VCErrorResponse} through an Rx error channel.
 */
public class VTErrorResponseThrowable extends Throwable {

    private final VCErrorResponse errorResponse;

    public VTErrorResponseThrowable(VCErrorResponse errorResponse) {
        super(errorResponse != null ? errorResponse.getMessage() : null);
        this.errorResponse = errorResponse;
    }

    public VCErrorResponse getErrorResponse() {
        return errorResponse;
    }
}
