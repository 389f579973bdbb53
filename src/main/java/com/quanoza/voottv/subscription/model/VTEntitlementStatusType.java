/*
 * Maps entitlement statuses between a numeric code, a lowercase name and the enum constant. Both
 * lookups scan every constant and fall back to NEW when nothing matches, so an unknown input
 * cannot be told apart from a real NEW status.
 */
package com.quanoza.voottv.subscription.model;

public enum VTEntitlementStatusType {

    NEW             (0, "new"),
    ACTIVE          (1, "active"),
    EXPIRED         (2, "expired"),
    PENDING         (3, "pending");

    public int  value;
    public String name;

    VTEntitlementStatusType(int val, String n) {
        this.value = val;
        this.name = n;
    }

    public static VTEntitlementStatusType fromName(final String name) {
        for (final VTEntitlementStatusType v : values()) {
            // The match is case-sensitive, so "Active" or a null name matches nothing and yields
            // NEW.
            if (v.getName().equals(name)) {
                return v;
            }
        }
        return NEW;
    }

    public static VTEntitlementStatusType fromValue(final int val) {
        for (final VTEntitlementStatusType v : values()) {
            if (v.getValue() == val) {
                return v;
            }
        }
        return NEW;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
