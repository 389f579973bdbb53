/*
 * Maps video quality levels between an integer code, a display name and a bitrate range key.
 * Lookups scan values() in declaration order and fall back to NONE when nothing matches.
 */
package com.quanoza.voottv.player.model;

public enum VTVideoQualityType {

    NONE(0, "None"),
    AUTO(1, "Auto"),
    LOW(2, "Low"),
    MEDIUM(3, "Medium"),
    High(4, "High");

    public int value;
    public String name;

    VTVideoQualityType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Matching is exact and case-sensitive on the display name, so "Medium" gives MEDIUM, but
     * "medium" or null gives NONE.
     */
    public static VTVideoQualityType fromName(String name) {
        for(VTVideoQualityType videoQualityUnit : VTVideoQualityType.values()) {
            if(videoQualityUnit.getName().equals(name)) {
                return videoQualityUnit;
            }
        }
        return NONE;
    }

    public static VTVideoQualityType fromValue(int value) {
        for(VTVideoQualityType videoQualityUnit : VTVideoQualityType.values()) {
            if(videoQualityUnit.getValue() == value) {
                return videoQualityUnit;
            }
        }
        return NONE;
    }

    public static final String KEY_QUALITY_LOW = "low";
    public static final String KEY_QUALITY_MEDIUM = "medium";
    public static final String KEY_QUALITY_HIGH = "high";

    /**
     * NONE, AUTO and null all fall through to the low key, so only LOW, MEDIUM and High get their
     * own keys; for example, MEDIUM gives "medium".
     */
    public static String getBitrateRangeQualityKey(VTVideoQualityType qualityType) {
        String key;

        if (qualityType == null) {
            return KEY_QUALITY_LOW;
        }

        switch (qualityType) {
            case LOW:
                key = KEY_QUALITY_LOW; break;
            case MEDIUM:
                key = KEY_QUALITY_MEDIUM; break;
            case High:
                key = KEY_QUALITY_HIGH; break;
            default:
                key = KEY_QUALITY_LOW;
        }

        return key;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
