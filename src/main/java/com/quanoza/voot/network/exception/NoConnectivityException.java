/*
 * Signals that a request was stopped because no network was found.
 */
package com.quanoza.voot.network.exception;

import java.io.IOException;

public class NoConnectivityException extends IOException {
    @Override
    public String getMessage() {
        return "No Network Detected.";
    }
}
