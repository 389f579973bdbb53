/*
 * Carries account, user, flag and nested-object settings as Gson values and turns them into a
 * single JsonObject whose keys match the field names.
 */
package app.session.youbora;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.session.JsonSource;

public class YouboraConfig extends JsonSource {
    public JsonPrimitive accountCode;
    public JsonPrimitive username;
    public JsonPrimitive haltOnError;
    public JsonPrimitive enableAnalytics;
    public JsonPrimitive enableSmartAds;
    public JsonObject media, ads, extraParams, properties;

    public YouboraConfig(JsonPrimitive accountCode, JsonPrimitive username, JsonPrimitive haltOnError, JsonPrimitive enableAnalytics, JsonPrimitive enableSmartAds, JsonObject media, JsonObject ads, JsonObject extraParams, JsonObject properties) {
        this.accountCode = accountCode;
        this.username = username;
        this.haltOnError = haltOnError;
        this.enableAnalytics = enableAnalytics;
        this.enableSmartAds = enableSmartAds;
        this.media = media;
        this.ads = ads;
        this.extraParams = extraParams;
        this.properties = properties;
    }

    /**
     * Gson's JsonObject keeps insertion order, so properties comes out before extraParams even
     * though the constructor takes them the other way round. A null field becomes JsonNull rather
     * than being omitted.
     */
    @Override
    public JsonObject toJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("accountCode", accountCode);
        jsonObject.add("username", username);
        jsonObject.add("haltOnError", haltOnError);
        jsonObject.add("enableAnalytics", enableAnalytics);
        jsonObject.add("enableSmartAds", enableSmartAds);
        jsonObject.add("media", media);
        jsonObject.add("ads", ads);
        jsonObject.add("properties", properties);
        jsonObject.add("extraParams", extraParams);
        return jsonObject;
    }
}
