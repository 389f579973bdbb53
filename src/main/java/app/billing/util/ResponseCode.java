/*
 * Declares five integer result codes, 10001 through 10005, with no meanings given.
 */
package app.billing.util;

/**
 * Response codes
 */
public interface ResponseCode {
    public static final int RESULT_CODE_1 = 10001;
    public static final int RESULT_CODE_2 = 10002;
    public static final int RESULT_CODE_3 = 10003;
    public static final int RESULT_CODE_4 = 10004;
    public static final int RESULT_CODE_5 = 10005;

}
