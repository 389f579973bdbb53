// Stand-in for Kaltura PlayKit's IMA plug-in (library not served here): only its factory name;
// no ads are requested or played.
package com.kaltura.playkit.plugins.ima;

import com.kaltura.playkit.PKPlugin;

public class IMAPlugin extends PKPlugin {
    public static final Factory factory = () -> "ima";
}
