/*
 * Holds five JSON primitives for a player session and serialises them into one JsonObject under
 * the keys fileId, partnerId, baseUrl, ks and timerInterval.
 */
package app.session.kaltura;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.session.JsonSource;

public class KalturaParams extends JsonSource {
    public JsonPrimitive fileId;
    public JsonPrimitive partnerId;
    public JsonPrimitive baseUrl;
    public JsonPrimitive ks;
    public JsonPrimitive timerInterval;

    public KalturaParams(JsonPrimitive fileId, JsonPrimitive partnerId, JsonPrimitive baseUrl, JsonPrimitive ks, JsonPrimitive timerInterval) {
        this.fileId = fileId;
        this.partnerId = partnerId;
        this.baseUrl = baseUrl;
        this.ks = ks;
        this.timerInterval = timerInterval;
    }

    /**
     * The fields are public and mutable, so each call reflects their current values; Gson stores a
     * null field as JsonNull.
     */
    @Override
    public JsonObject toJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("fileId", fileId);
        jsonObject.add("partnerId", partnerId);
        jsonObject.add("baseUrl", baseUrl);
        jsonObject.add("ks", ks);
        jsonObject.add("timerInterval", timerInterval);
        return jsonObject;
    }
}
