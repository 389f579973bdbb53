// Stand-in for Akamai media analytics' PlayKit plug-in (library not served here): only its factory
// name; nothing is reported.
package com.akamai.android.kaltura_plugin_android;

import com.kaltura.playkit.PKPlugin;

public class AkamaiAnalyticsPlugin extends PKPlugin {
    public static final Factory factory = () -> "AkamaiAnalyticsPlugin";
}
