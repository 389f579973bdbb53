// Stand-in for Kaltura PlayKit's Youbora plug-in (library not served here): only its factory name;
// nothing is reported.
package com.kaltura.playkit.plugins.youbora;

import com.kaltura.playkit.PKPlugin;

public class YouboraPlugin extends PKPlugin {
    public static final Factory factory = () -> "youbora";
}
