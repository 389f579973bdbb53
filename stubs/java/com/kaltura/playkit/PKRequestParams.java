// Stand-in for Kaltura PlayKit's PKRequestParams (library not served here): a request URL and its
// headers, and the adapter that may change them before a request is made.
package com.kaltura.playkit;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class PKRequestParams {
    public final Uri url;
    public final Map<String, String> headers;

    public PKRequestParams(Uri url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers != null ? headers : new HashMap<>();
    }

    public interface Adapter {
        PKRequestParams adapt(PKRequestParams requestParams);

        void updateParams(Player player);

        String getApplicationName();
    }
}
