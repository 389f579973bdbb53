package com.quanoza.voottv.tatasky;

/**
 * Kind of Tata Sky device: OPEN (any Android TV device) or CLOSED (Tata Sky's own box).
 */
public enum TataSkyDeviceType {
    OPEN,
    CLOSED
}
