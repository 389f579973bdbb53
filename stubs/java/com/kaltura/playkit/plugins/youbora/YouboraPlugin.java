// Stand-in for Kaltura PlayKit's Youbora plug-in (library not served here): registers under its
// name; nothing is reported.
package com.kaltura.playkit.plugins.youbora;

import com.kaltura.playkit.PKPlugin;

public class YouboraPlugin extends PKPlugin {
    public static final Factory factory = new Factory() {
        @Override
        public String getName() {
            return "youbora";
        }

        @Override
        public PKPlugin newInstance() {
            return new YouboraPlugin();
        }
    };
}
