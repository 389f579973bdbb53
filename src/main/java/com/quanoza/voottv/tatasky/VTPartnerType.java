package com.quanoza.voottv.tatasky;

/**
 * Partner through whom a user signs in; the value is the partner type the API sends and takes.
 */
public enum VTPartnerType {
    PARTNER_TYPE_JIO("jio"),
    PARTNER_TYPE_TATA_SKY("tatasky");

    public static final Companion Companion = new Companion();

    private final String value;

    VTPartnerType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static final class Companion {
        private Companion() {
        }

        public VTPartnerType fromValue(String value) {
            for (VTPartnerType type : values()) {
                if (type.value.equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return null;
        }
    }
}
