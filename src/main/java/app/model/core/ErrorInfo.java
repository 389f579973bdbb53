package app.model.core;

import l.c.a.d_2;

public final class ErrorInfo {
    public long code;
    @d_2
    public String id;
    @d_2
    public String message;

    public final long getCode() {
        return this.code;
    }

    @d_2
    public final String getId() {
        return this.id;
    }

    @d_2
    public final String getMessage() {
        return this.message;
    }

    public final void setCode(long code) {
        this.code = code;
    }

    public final void setId(@d_2 String id) {
        this.id = id;
    }

    public final void setMessage(@d_2 String message) {
        this.message = message;
    }

    public ErrorInfo() {
    }

    public ErrorInfo(long code, @d_2 String message) {
        this.code = code;
        this.message = message;
    }
}
