/*
 * Gson helpers that deep-copy an object through a JSON round trip and parse JSON text into a given
 * class, logging and swallowing any failure.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;

public class JsonUtils {

    // Copies an object by serialising it to JSON and reading it back.
    public static <T> T copy(T source, Class<T> clazz) {
        try {
            Gson gson = new Gson();
            if (source != null) {
                String json = gson.toJson(source);
                if (!TextUtils.isEmpty(json)) {
                    return gson.fromJson(json, clazz);
                }
            }
        } catch (Throwable e) {
            DebugLog.error(e.getMessage(), e);
        }
        // Null input, an empty serialisation or any thrown error returns the original reference,
        // so the result is not always a distinct copy.
        return source;
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        T t = null;
        if (!TextUtils.isEmpty(json) && clazz != null) {
            try {
                Gson gson = new Gson();
                t = gson.fromJson(json, clazz);
            } catch (Throwable th) {
                DebugLog.error("getValueFromJson Exception ::", th);
            }
        }
        // Null comes back for empty JSON, a null class or a parse error.
        return t;
    }
}
