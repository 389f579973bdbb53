// Stand-in for Kaltura PlayKit's PKError (library not served here).
package com.kaltura.playkit;

public class PKError {

    public enum Severity { Recoverable, Fatal }

    public final Enum errorType;
    public final String message;
    public final Throwable exception;
    public final Severity severity;

    public PKError(Enum errorType, Severity severity, String message, Throwable exception) {
        this.errorType = errorType;
        this.severity = severity;
        this.message = message;
        this.exception = exception;
    }

    public boolean isFatal() {
        return severity == Severity.Fatal;
    }

    @Override
    public String toString() {
        return errorType + " - " + message;
    }
}
