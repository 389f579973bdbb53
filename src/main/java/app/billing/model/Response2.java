package app.billing.model;

public class Response2 {

    public int code;
    public String data;
    public String message;

    public Response2() {

    }

    /**
     * Creates a response with the given code and message.
     *
     * @param code    code
     * @param message message
     */
    public Response2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
