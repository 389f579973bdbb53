// Stand-in for Kaltura PlayKit's PKPlugin (library not served here): only the factory a plug-in
// registers under its name.
package com.kaltura.playkit;

public abstract class PKPlugin {

    public interface Factory {
        String getName();
    }
}
