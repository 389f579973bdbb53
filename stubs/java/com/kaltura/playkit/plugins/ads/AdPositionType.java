// Stand-in for Kaltura PlayKit's AdPositionType (library not served here).
package com.kaltura.playkit.plugins.ads;

public enum AdPositionType { PRE_ROLL, MID_ROLL, POST_ROLL, UNKNOWN }
