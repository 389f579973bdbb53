/*
 * Compile-time build constants for the billing module. The deprecated package-name constant holds
 * the same value as APPLICATION_ID.
 */
package billing.core;

public final class BillingConstants {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.billing.iap";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 9;
    public static final String VERSION_NAME = "1.0.8";
    /**
     * @deprecated Use APPLICATION_ID instead
     */
    @Deprecated
    public static final String BILLING_PACKAGE_NAME = "com.billing.iap";
}
