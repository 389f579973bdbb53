package com.quanoza.voot.network.utils;

/**
 * The interface Response constants.
 */
public interface VCResponseConstants {

    /**
     * The constant SUCCESS_CODE.
     */
    int SUCCESS_CODE = 200;

    /**
     * The constant SUCCESS_MEDIA_RESULTS.
     */
    int SUCCESS_MEDIA_RESULTS = 100;

    /**
     * The constant ERROR_NOT_FOUND.
     */
    int ERROR_NOT_FOUND = 110;

    /**
     * The constant ERROR_INVALID_MEDIA_ID.
     */
    int ERROR_INVALID_MEDIA_ID = 111;

    /**
     * The constant ERROR_UNAUTHORIZED.
     */
    int ERROR_UNAUTHORIZED = 112;

    /**
     * The constant ERROR_NETWORK_CONNECTION.
     */
    int ERROR_NETWORK_CONNECTION = 120;


    /**
     * The constant ERROR_TIMEOUT.
     */
    int ERROR_TIMEOUT = 121;

    /**
     * The constant ERROR_ILLEGAL_STATE.
     */
    int ERROR_ILLEGAL_STATE = 122;

    /**
     * The constant ERROR_UN_DEFINED.
     */
    int ERROR_UN_DEFINED = 123;

    /**
     * The constant ERROR_ACCESS_TOKEN_EXPIRED.
     */
    int ERROR_ACCESS_TOKEN_EXPIRED = 1898;

    /**
     * The constant ERROR_ACCESS_TOKEN_INVALID.
     */
    int ERROR_ACCESS_TOKEN_INVALID = 1899;

    /**
     * The constant ERROR_PARTNER_TOKEN_INVALID.
     */
    int ERROR_PARTNER_TOKEN_INVALID = 1936;

    //Refresh Token

    /**
     * The constant ERROR_REFRESH_ACCESS_TOKEN_EXPIRED.
     */
    int ERROR_REFRESH_ACCESS_TOKEN_EXPIRED = 1929;

    //Login Verify Code

    /**
     * The constant LOGIN_CODE_NOT_ACTIVATED.
     */
    int LOGIN_CODE_NOT_ACTIVATED = 1914;

    /**
     * The constant EXPIRED_LOGIN_CODE.
     */
    int EXPIRED_LOGIN_CODE = 1915;


    /**
     * The constant ERROR_CODE_NOT_ENTITLED.
     */
    int ERROR_CODE_NOT_ENTITLED = 1908;


    /**
     * The constant ERROR_ANONYMOUS_REFRESH_ACCESS_TOKEN_INVALID.
     */
    int ERROR_ANONYMOUS_REFRESH_ACCESS_TOKEN_INVALID = 3001;


    /**
     * The constant ERROR_ANONYMOUS_REFRESH_ACCESS_TOKEN_EXPIRED.
     */
    int ERROR_ANONYMOUS_REFRESH_ACCESS_TOKEN_EXPIRED = 3003;


    /**
     * The constant ERROR_ANONYMOUS_ACCESS_TOKEN_INVALID.
     */
    int ERROR_ANONYMOUS_ACCESS_TOKEN_INVALID = 3005;

    /**
     * The constant ERROR_ANONYMOUS_ACCESS_TOKEN_EXPIRED.
     */
    int ERROR_ANONYMOUS_ACCESS_TOKEN_EXPIRED = 3007;

    /**
     * New Px Error Code for access token invalid etc.
     */
    String ERROR_PX_API_ACCESS_TOKEN_EXPIRED = "V500";

}
