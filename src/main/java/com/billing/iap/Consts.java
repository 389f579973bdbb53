/*
 * Gathers the fixed values the billing code shares: request keys, timeout numbers, error, status
 * and payment codes, and a few small types for failure reasons, gateway choice and string pairs.
 * Nothing here holds logic beyond constructors and getters, so callers only read the static
 * constants or pick enum values and compare them with the data they handle.
 */
package com.billing.iap;

public class Consts {

    //STRING CONSTANTS

    public static final String PLAY_STORE_PURCHASE = "play_store_purchase";
    /**
     * PLATFORM_ANDROID and OS_ANDROID hold the same text but are kept as separate constants, so
     * changing one leaves the other as it is.
     */
    public static final String PLATFORM_ANDROID = "Android";
    public static final String PROVIDER_GOOGLE = "Google";
    public static final String OS_ANDROID = "Android";

    /**
     * Unlike the other KEY_ entries, this one holds a fixed value rather than the name of a key.
     */
    public static final String KEY_APP_NAME = "voot";
    public static final String KEY_SUBMODE = "submode";
    public static final String KEY_SANDBOX = "sandbox";
    public static final String KEY_VERSION = "version";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_RESULTS = "results";
    public static final String KEY_DURATION_OF_SERVICE = "duration_of_service";
    /**
     * The three timeouts carry no unit here; the unit comes from wherever they are passed.
     */
    public static final int TIMEOUT_CONNECT = 120;
    public static final int TIMEOUT_READ = 120;
    public static final int TIMEOUT_WRITE = 120;



    /**
     * Each constant's reason string equals its own name, so getReasonMessage() returns the same
     * text as name(); for example, USER_CANCELED gives "USER_CANCELED".
     */
    public enum TransactionFailureMessage {
        FEATURE_NOT_SUPPORTED("FEATURE_NOT_SUPPORTED"),
        SERVICE_DISCONNECTED("SERVICE_DISCONNECTED"),
        OK("OK"),
        USER_CANCELED("USER_CANCELED"),
        SERVICE_UNAVAILABLE("SERVICE_UNAVAILABLE"),
        BILLING_UNAVAILABLE("BILLING_UNAVAILABLE"),
        ITEM_UNAVAILABLE("ITEM_UNAVAILABLE"),
        DEVELOPER_ERROR("DEVELOPER_ERROR"),
        ERROR("ERROR"),
        ITEM_ALREADY_OWNED("ITEM_ALREADY_OWNED"),
        ITEM_NOT_OWNED("ITEM_NOT_OWNED");

        public String mReasonMessage;

        TransactionFailureMessage(String reasonMessage) {
            this.mReasonMessage = reasonMessage;
        }

        public String getReasonMessage() {
            return mReasonMessage;
        }
    }

    /**
     * ErrorCodes is an inner class and not a static nested one, but its constants are static final
     * and are read as Consts.ErrorCodes.CODE_DM400 without any instance. Every code is a String,
     * including the all-digit ones such as "20" or "500016", so compare them with equals() and not
     * as numbers.
     */
    public class ErrorCodes {
        public static final String CODE_DM400 = "DM400";
        public static final String CODE_DM410 = "DM410";
        public static final String CODE_C400 = "C400";
        public static final String CODE_V500 = "V500";
        public static final String CODE_ND400 = "ND400";
        public static final String CODE_T01 = "T01";
        public static final String CODE_U999 = "U999";
        public static final String CODE_V01 = "V01";
        public static final String CODE_3024 = "3024";
        public static final String CODE_NS400 = "NS400";
        public static final String CODE_6045 = "6045";
        public static final String CODE_20 = "20";
        public static final String CODE_21 = "21";
        public static final String CODE_22 = "22";
        public static final String CODE_23 = "23";
        public static final String CODE_24 = "24";
        public static final String CODE_25 = "25";
        public static final String CODE_26 = "26";
        public static final String CODE_27 = "27";
        public static final String CODE_29 = "29";
        public static final String CODE_30 = "30";
        public static final String CODE_31 = "31";
        public static final String CODE_32 = "32";
        public static final String CODE_33 = "33";
        public static final String CODE_500016 = "500016";
        public static final String CODE_495 = "495";
        public static final String CODE_496 = "496";

    }

    // error messages
    public interface ErrorMessages {
        String ERROR_RSA_KEY_FETCH = "Error fetching RSA key";
        String ERROR_INVALID_PAYMENT_VALUES = "Invalid payment values";
    }

    // Subscription Status
    public interface SubscriptionStatus {
        /**
         * The status values are lowercase strings, so equals() only matches input in exactly this
         * case.
         */
        String STATUS_NEW = "new";
        String STATUS_ACTIVE = "active";
        String STATUS_EXPIRED = "expired";
        String STATUS_PENDING = "pending";
    }

    public interface PaymentCodes {
        String CODE_ST = "ST";
        String CODE_IP = "IP";
        String CODE_CO = "CO";
        String CODE_AB = "AB";
        String CODE_FA = "FA";
        String CODE_PC = "PC";
    }

    /**
     * The app and PayU source codes each sit alone in their own interface.
     */
    public interface AppSourceCode {
        String APP_CODE = "AP";
    }

    public interface PayUSourceCode {
        String PAYU_CODE = "PU";
    }

    /**
     * This interface holds both string parameter names and int codes from 111 to 118. Like all
     * interface fields, they are implicitly public static final.
     */
    public interface RequestParamKeys {
        String KS_KEY = "ks";
        String OS_KEY = "os";
        String USER_ID_KEY = "userid";
        String GEO_INFO_KEY = "geo-info";
        int CODE_111 = 111;
        int CODE_112 = 112;
        int CODE_113 = 113;
        int CODE_114 = 114;
        int CODE_115 = 115;
        int CODE_116 = 116;
        int CODE_117 = 117;
        int CODE_118 = 118;
    }

    // Payment Gateways
    public interface PaymentGateways {
        String IAP_NAME = "IAP";
        String PAYU_NAME = "PayU";
    }

    /**
     * The two values only name a billing manager type and have no behaviour attached.
     */
    public enum BillingManagerType {
        PLAYSTORE_BILLING_MANAGER,
        PAYU_BILLING_MANAGER;
    }

    /**
     * The pair's fields are public and not final, so getFirst() and getSecond() return whatever
     * was last assigned, including null.
     */
    public static class ValuePair {
        public String first;
        public String second;

        public ValuePair(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }
    }
}
