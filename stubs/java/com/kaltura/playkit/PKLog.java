// Stand-in for Kaltura PlayKit's PKLog (library not served here): only the global level switch.
package com.kaltura.playkit;

public class PKLog {

    public enum Level { verbose, debug, info, warn, error, off }

    public static Level globalLevel = Level.debug;

    public static void setGlobalLevel(Level level) {
        globalLevel = level;
    }
}
