// Stand-in for Akamai media analytics' EndReasonCodes (library not served here).
package com.akamai.android.analytics;

public enum EndReasonCodes {
    Play_End_Detected, Application_Background, Application_Close, Browser_Close, Error, Unknown
}
