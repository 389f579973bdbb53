/*
 * Badge kinds, each paired with an int code returned by getBadgeType.
 */
package com.quanoza.voottv.base.model;

public enum VTBadgeType {
    NONE(0),
    PREMIUM(1);
    
    public int badgeType;

    VTBadgeType(int badgeType) {
        this.badgeType = badgeType;
    }

    public int getBadgeType() {
        return this.badgeType;
    }
}
