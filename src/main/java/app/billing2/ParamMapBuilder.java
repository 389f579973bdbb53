/*
 * Builds a fresh map of query parameters. geo-info is a formatted string, so geoValue "IN" gives
 * "GEO=IN REGION=". Other null values are stored as null.
 */
package app.billing2;

import java.util.HashMap;
import java.util.Map;

/**
 * Class for adding query parameters for an api call
 */
public class ParamMapBuilder {

    public static Map<String, String> buildParams(String ks, String profileId, String geoValue, String os) {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("ks",ks);
        queryParams.put("userid",profileId);
        queryParams.put("os",os);
        queryParams.put("geo-info",String.format("GEO=%s REGION=",geoValue));

        return queryParams;
    }
}
