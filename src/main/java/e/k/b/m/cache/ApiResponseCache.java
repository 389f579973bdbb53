/*
 * Holds up to four asset-list responses keyed by string, in insertion order, each stamped with the
 * time it was stored. Storing a key moves it to the tail and evicts the head once the limit is
 * passed. A read returns the response only within one day of storing it, and otherwise drops the
 * entry. Before returning, a read trims already-ended assets from the front of the list.
 */
package e.k.b.m.cache;

import android.util.Pair;

import app.asset.model.Asset;
import app.asset.model.AssetListResponse;
import app.util.AppUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class ApiResponseCache {
    /**
     * 60 * 60 * 1000 * 24 = 86,400,000 ms, one day, which still fits in an int.
     */
    public static final int MAX_AGE_MILLIS = 60 * 60 * 1000 * 24;
    public static final int MAX_SIZE = 4;
    public static ApiResponseCache instance;
    public final LinkedHashMap<String, Pair<AssetListResponse, Long>> entries;

    public ApiResponseCache() {
        entries = new LinkedHashMap<>();
    }

    public static ApiResponseCache getInstance() {
        synchronized (ApiResponseCache.class) {
            if( instance == null ) {
                synchronized (ApiResponseCache.class) {
                    if ( instance == null ) {
                        instance = new ApiResponseCache();
                    }
                }
            }
            return instance;
        }
    }

    public static void reset() {
        instance = null;
    }

    public synchronized void put(String key, AssetListResponse value) {
        // Removing first sends a re-stored key to the tail. A plain put on an existing key keeps
        // its old position in a LinkedHashMap, so a refreshed entry could otherwise be evicted
        // first.
        entries.remove(key);
        entries.put(key, new Pair<>(value, System.currentTimeMillis()));

        if (entries.size() > MAX_SIZE) {
            // The iterator's first key is the oldest one stored. With four keys present, storing a
            // fifth distinct key drops the first.
            entries.remove(entries.entrySet().iterator().next().getKey());
        }
    }

    public synchronized AssetListResponse get(String key) {
        if (!entries.containsKey(key))
            return null;

        Pair<AssetListResponse, Long> value = entries.get(key);

        long timeNow = System.currentTimeMillis();
        // Asset end times are compared in seconds, while entry age is measured in milliseconds.
        long unixTime = System.currentTimeMillis() / 1000L;

        if ( value != null && (timeNow - value.second) < MAX_AGE_MILLIS ) {

            // Since we are caching entire response, expired assets at the head of the list are removed.
            if ( value.first != null && AppUtils.isListNotEmpty(value.first.getAssetList()) ) {
                // Trimming stops at the first non-null asset that has no end time or whose end
                // time has not passed. Null assets are skipped without stopping the loop.
                for ( Iterator<Asset> iterator = value.first.getAssetList().iterator(); iterator != null &&
                        iterator.hasNext(); ) {
                    Asset asset = iterator.next();

                    if ( asset != null ) {
                        if ( asset.getToTime() != null && asset.getToTime() < unixTime ) {
                            iterator.remove();

                        } else {
                            break;
                        }
                    }
                }

            }

            return value.first;
        } else {
            // An expired entry is deleted here, so it no longer counts toward the size limit.
            entries.remove(key);
            return null;
        }
    }
}
