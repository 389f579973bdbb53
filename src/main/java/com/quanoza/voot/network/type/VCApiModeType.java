package com.quanoza.voot.network.type;

/**
 * The enum Network Mode type.
 */
public enum VCApiModeType {

    /**
     * The Debug mode type, should used for develop build.
     */
    DEBUG,

    /**
     * The Mock mode type, should used for develop mock build.
     */
    MOCK,

    /**
     * The Production mode type should used for prod build.
     */
    PRODUCTION
}
