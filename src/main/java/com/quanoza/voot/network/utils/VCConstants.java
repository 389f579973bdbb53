/*
 * Shared numbers and URL pieces for requests: a timeout, two cache sizes in bytes, and path
 * fragments joined onto base URLs.
 */
package com.quanoza.voot.network.utils;

public interface VCConstants {


    int REQUEST_TIMEOUT = 60;
    long JIO_RESPONSE_CACHE_SIZE = (2 * 1024 * 1024);// 2 Mb
    /**
     * 10 * 1024 * 1024 = 10485760 bytes, the cache size VCApiConfigBuilder's constructor sets.
     */
    long DEFAULT_RESPONSE_CACHE_SIZE = (10 * 1024 * 1024);// 10 Mb

    /**
     * ******* Common URL's ******
     */
    String PATH_SEPARATOR = "/";
    String PATH_VIEW = "/view/";
    String PATH_ASSET = "/asset/";
    String PATH_MAIN_MENU = "/menu/mainmenu";
    String PATH_BULK_ASSET = "/content/query/asset-details?ids=include:";

    /**
     * ******* OnBoard URL's ******
     */

    String PATH_PARTNER_SIGNIN = "partner/sign-in";

    String PATH_VERIFY_LOGIN_CODE = "verifyCode";
    String PATH_GET_LOGIN_CODE = "loginCode";
    String PATH_REFRESH_TOKEN = "/refresh-access-token";
    /**
     * This piece starts with ? while the device id and code pieces start with &, so brand must
     * come first. For example, brand x and id y give ?deviceBrand=x&deviceId=y.
     */
    String PATH_DEVICE_BRAND = "?deviceBrand=";
    String PATH_DEVICE_ID = "&deviceId=";
    String PATH_LOGIN_CODE = "&code=";
    String PATH_UPDATE_ACCOUNT = "update-account";


    /**
     * *** Clickstream Constants **
     */

    String PATH_UNIQUE_ID = "v1/get-id";
    String PATH_TRACK = "v1/track";
    String PATH_BATCH = "v1/batch";
}
