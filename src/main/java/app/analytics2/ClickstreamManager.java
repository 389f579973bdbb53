/*
 * Singleton that posts clickstream events to the tracking service, each one tagged with a stored
 * unique ID. sendEvent reads that ID from preferences. When it is empty, fetchUniqueId asks the
 * service for one, ClickstreamIdCallback stores and emits it, and only then is the event tracked.
 * trackEvent stamps the distinct and user IDs, copies the JSON into a map without null values, and
 * posts it as an AnalyticsEvent. The replies to track calls go to empty callbacks.
 */
package app.analytics2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCGenericRequestBody;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.service.VCClickstreamService;
import com.quanoza.voottv.VootTVApplication;

import app.analytics.MixpanelHelper;
import app.analytics.events.AnalyticsEvent;
import app.analytics.events.IdentifiedItem;
import app.analytics.events.StatusRecord;
import app.util.ApiParams;
import app.util.ConfigManager;
import app.util.DebugLog;
import app.util.PreferenceStore;
import app.util.UserPrefs;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickstreamManager implements VCResponseCallback {
    public static final String TAG = "c";
    /**
     * Created lazily by getInstance. resetInstance clears it, so the next getInstance builds a new
     * manager and looks up the service again.
     */
    public static ClickstreamManager INSTANCE;

    public VCClickstreamService clickstreamService;

    public ClickstreamManager() {
        // The service is looked up once per instance. The code below checks it for null before
        // each use.
        clickstreamService = VCNetworkManager.getInstance().getClickstreamService(ApiParams.getBaseUrl(103));
    }

    /**
     * Static bridge to the private trackEvent, called from the anonymous Observer in sendEvent.
     */
    public static void trackEventFor(ClickstreamManager manager, String eventName, JSONObject eventProperties, String uniqueId) {
        manager.trackEvent(eventName, eventProperties, uniqueId);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Static bridge to the private storeUniqueId, used by ClickstreamIdCallback, which is a
     * separate class.
     */
    public static void persistUniqueId(ClickstreamManager manager, Context context, String uniqueId) {
        manager.storeUniqueId(context, uniqueId);
    }

    private void trackEvent(@NonNull String eventName, @NonNull JSONObject eventProperties, final String uniqueId) {
        try {
            // This overwrites any distinct_id or lr_user_id the caller already set, as the
            // heartbeat builder does. If it fails, the error is logged and the event is still
            // sent.
            eventProperties.put("distinct_id", MixpanelHelper.getMixpanelInstance().getDistinctId());
            if (UserPrefs.isLoggedIn())
                eventProperties.put("lr_user_id", UserPrefs.getUserIdValue());
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, e.getMessage(), e);
        }
        if (clickstreamService != null) {
            // convert json object to Map<String, Object> so that EventProperties could be defined using String as a key and Object as a value
            HashMap<String, Object> map = new HashMap<>();
            Iterator<String> iterator = eventProperties.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // JSON null values are skipped, so the map never holds null entries. A key whose
                // get throws is dropped as well.
                if (!eventProperties.isNull(key)) {
                    try {
                        map.put(key, eventProperties.get(key));
                    } catch (JSONException e) {
                        DebugLog.errorTaggedWithThrowable(TAG, "callTrackEventApi", e);
                    }
                }
            }

            AnalyticsEvent analyticsEvent = new AnalyticsEvent(eventName, uniqueId, map);
            // The reply is routed to this manager's onResponse and onFailure, which do nothing.
            clickstreamService.track(22L, StatusRecord.class, this, new VCGenericRequestBody<>(analyticsEvent, TypeToken.get(AnalyticsEvent.class)));
        }
    }

    /**
     * The Observable is cold: the request is sent only on subscribe, and each subscription sends a
     * new one. If the endpoint config is empty or the service is null, nothing is emitted, so an
     * event waiting on it is never sent.
     */
    private Observable<String> fetchUniqueId(final Context context) {
        return Observable.<String>create(emitter -> {
            if (!TextUtils.isEmpty(ConfigManager.getInstance().getClickstreamEndpoint())) {
                VCClickstreamService service = clickstreamService;
                if (service != null) {
                    service.getUniqueId(21L, IdentifiedItem.class, new ClickstreamIdCallback(ClickstreamManager.this, context, emitter));
                }

            }
        });
    }

    /**
     * Synchronized, so concurrent first calls build one instance.
     */
    public static synchronized ClickstreamManager getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new ClickstreamManager();
        }
        return INSTANCE;
    }

    public static void resetInstance() {
        INSTANCE = null;
    }

    /**
     * Uses the same preference key that getUniqueId reads.
     */
    private void storeUniqueId(Context context, String uniqueId) {
        PreferenceStore.putString(context, "clickstream_unique_id", uniqueId);
    }

    public String getUniqueId(Context mContext) {
        return PreferenceStore.getString(mContext, "clickstream_unique_id");
    }

    @Override
    public void onResponse(long taskId, Object responseData) {
    }

    @Override
    public void onFailure(long taskId, VCErrorResponse errorResponse) {
    }

    /**
     * Fetches the ID ahead of time so later events can skip the fetch. The emitted value is
     * discarded here because the callback has already stored it.
     */
    public void ensureUniqueId(Context context) {
        if (TextUtils.isEmpty(getUniqueId(context)))
            fetchUniqueId(context)
                    .subscribe();

    }

    /**
     * When no ID is stored, each call starts its own fetch. Two events sent before the first reply
     * arrives cause two ID requests.
     */
    public void sendEvent(@NonNull final String eventName, @NonNull final JSONObject eventProperties) {
        String uniqueId = getUniqueId(VootTVApplication.getInstance());
        if (TextUtils.isEmpty(uniqueId)) {
            fetchUniqueId(VootTVApplication.getInstance())
                    .subscribe(new Observer<String>() {

                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onNext(final String uniqueId) {
                            // Uses the freshly fetched ID, not the empty stored value.
                            trackEventFor(ClickstreamManager.this, eventName, eventProperties, uniqueId);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            trackEvent(eventName, eventProperties, uniqueId);
        }
    }
}
