// Stand-in for Kaltura PlayKit's AdTagType (library not served here).
package com.kaltura.playkit.ads;

public enum AdTagType { VAST, VMAP, UNKNOWN }
