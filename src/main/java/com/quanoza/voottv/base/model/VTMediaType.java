/*
 * Media kinds, each with an int value and a string name, plus lookups by that name. The string can
 * differ from the constant's own name: LIVE_CHANNEL uses "LIVECHANNEL".
 */
package com.quanoza.voottv.base.model;

import app.asset.model.Asset;

public enum VTMediaType {
    SERIES(1, "SERIES"),
    SHOW(2, "SHOW"),
    CUSTOM(3, "CUSTOM"),
    CHANNEL(8, "CHANNEL"),
    EPISODE(4, "EPISODE"),
    CAC(5, "CAC"),
    MOVIE(6, "MOVIE"),
    LIVE_CHANNEL(7, "LIVECHANNEL"),
    JIO_CHANNEL(8, "JIOCHANNEL"),
    PCCHANNEL(9, "PCCHANNEL");
    
    public String name;
    public int value;

    VTMediaType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Exact, case-sensitive match on the string name; returns null for a null or unknown name.
     */
    public static VTMediaType fromName(String name) {
        for (VTMediaType type : values()) {
            if (type.getName().equals(name)) {
                return type;
            }
        }
        return null;
    }

    public static boolean isJIOChannel(Asset asset) {
        return asset != null && isJIOChannel(asset.getMediaType());
    }

    /**
     * Case-insensitive, so "jiochannel" matches. A null media type gives false.
     */
    public static boolean isJIOChannel(String mediaType) {
        return JIO_CHANNEL.getName().equalsIgnoreCase(mediaType);
    }
}
