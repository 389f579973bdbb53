/*
 * Describes an error with a long code, an optional id and an optional message, all public and
 * mutable.
 */
package app.model.core;

import org.jetbrains.annotations.Nullable;

public final class ErrorInfo {
    public long code;
    @Nullable
    public String id;
    @Nullable
    public String message;

    public final long getCode() {
        return this.code;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final void setCode(long code) {
        this.code = code;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    public ErrorInfo() {
    }

    /**
     * Sets only code and message and leaves id null; the no-argument constructor leaves code at 0
     * and both strings null.
     */
    public ErrorInfo(long code, @Nullable String message) {
        this.code = code;
        this.message = message;
    }
}
