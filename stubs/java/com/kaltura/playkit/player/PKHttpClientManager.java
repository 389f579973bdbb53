// Stand-in for Kaltura PlayKit's PKHttpClientManager (library not served here): keeps the chosen
// HTTP provider and the URLs given for warm-up; the stand-in makes no connections.
package com.kaltura.playkit.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PKHttpClientManager {
    private static String httpProvider = "system";
    private static final List<String> warmUpUrls = new ArrayList<>();

    public static synchronized void setHttpProvider(String provider) {
        httpProvider = provider;
    }

    public static synchronized String getHttpProvider() {
        return httpProvider;
    }

    public static synchronized void warmUp(String... urls) {
        Collections.addAll(warmUpUrls, urls);
    }
}
