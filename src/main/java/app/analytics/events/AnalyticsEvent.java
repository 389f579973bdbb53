/*
 * Holds one analytics event, made of an event name, a unique id and a free-form property map,
 * which Gson serializes under the event, unique_id and properties keys.
 */
package app.analytics.events;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class AnalyticsEvent {

    @SerializedName("event")
    public String event;

    @SerializedName("unique_id")
    public String uniqueId;

    @SerializedName("properties")
    public HashMap<String, Object> properties;

    public AnalyticsEvent(String event, String uniqueId, HashMap<String, Object> properties) {
        this.event = event;
        this.uniqueId = uniqueId;
        this.properties = properties;
    }

}
