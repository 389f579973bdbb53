// Stand-in for Kaltura PlayKit's IMA plug-in (library not served here): registers under its name
// and keeps its config; no ads are requested or played.
package com.kaltura.playkit.plugins.ima;

import com.kaltura.playkit.PKPlugin;

public class IMAPlugin extends PKPlugin {
    public static final Factory factory = new Factory() {
        @Override
        public String getName() {
            return "ima";
        }

        @Override
        public PKPlugin newInstance() {
            return new IMAPlugin();
        }
    };
}
