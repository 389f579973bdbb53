/*
 * Base type for objects that can produce their own Gson JSON form.
 */
package app.session;

import com.google.gson.JsonObject;

public abstract class JsonSource {
    public abstract JsonObject toJson();
}
