/*
 * Reads and writes typed values in one private SharedPreferences file, using Gson for lists, maps
 * and arbitrary objects. All access goes through getPreferences. Most setters finish with commit,
 * which writes synchronously, while putList, removeAsync and markFirstAdLaunchDone use apply. Two
 * list encodings coexist: putList and getList keep each element as JSON inside a string set,
 * whereas putStringList and getStringList keep the whole list as one JSON array string, so a key
 * must be read with the method that matches its writer.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanoza.voottv.recommendation.model.RecomendationItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The edit helper returns an editor without committing it, which this lint check would flag; the
 * writers here commit or apply their own editors.
 */
@SuppressLint("CommitPrefEdits")
public class PreferenceStore {

    public static final String TAG = "PreferenceStore";
    public static final String PREFS_NAME = "Vega";
    /**
     * Only putList and getList use this shared instance; the other methods create a new Gson each
     * time.
     */
    public static final Gson GSON = new Gson();

    public static void putStringSet(Context context, String key, Set<String> set) {
        Editor edit = edit(context);
        // A null set still commits but writes nothing, so any value already stored under the key
        // stays in place.
        if (set != null) {
            edit.putStringSet(key, set);
        }
        edit.commit();
    }

    public static void markFirstAdLaunchDone(Context context) {
        if (context != null) {
            Editor edit = edit(context);
            if (edit != null) {
                // Writing false makes isFirstAdLaunch, which defaults to true, report false from
                // then on; a null context writes nothing.
                edit.putBoolean("is_first_ad_launch", false).apply();
            }
        }
    }

    public static void putStringValue(final String key, final String value, Context context) {
        Editor edit = edit(context);
        edit.putString(key, value);
        edit.commit();
    }

    // Stores each list element as a JSON string inside a string set.
    public static <T> void putList(Context context, List<T> list, String key) {
        Editor edit = PreferenceStore.getPreferences(context).edit();
        // Equal JSON strings merge into one entry, so duplicate elements are stored once; the
        // order getList yields depends on the set SharedPreferences returns, not on this insertion
        // order.
        Set<String> hashSet = new LinkedHashSet<>(list.size());
        for (T t : list) {
            hashSet.add(GSON.toJson(t));
        }
        edit.putStringSet(key, hashSet);
        edit.apply();
    }

    public static void saveSubscribedMovies(Context context, long id, List<RecomendationItem> list) {
        // Appending the id gives each id its own key, e.g. id 42 gives "subscribed_movies42",
        // which getSubscribedMovies reads back.
        PreferenceStore.putList(context, list, "subscribed_movies" + id);
    }

    public static void removeAsync(Context context, String key) {
        // apply updates the in-memory values at once and writes to disk in the background, unlike
        // removeSync.
        PreferenceStore.getPreferences(context).edit().remove(key).apply();
    }

    public static ArrayList<String> getStringList(Context context, String key) {
        if (!(context == null || TextUtils.isEmpty(key))) {
            SharedPreferences preferences = PreferenceStore.getPreferences(context);
            try {
                Gson gson = new Gson();
                String string = preferences.getString(key, null);
                if (!TextUtils.isEmpty(string)) {
                    // Expects the single JSON array string that putStringList writes, e.g.
                    // ["a","b"] becomes a list of a and b; a null context, an empty key, a missing
                    // or empty value, or bad JSON gives null.
                    return new ArrayList<>(Arrays.asList(gson.fromJson(string, String[].class)));
                }
            } catch (Throwable e) {
                DebugLog.error(e.getMessage(), e);
            }
        }
        return null;
    }

    public static boolean getBoolean(final Context context, final String key) {
        final SharedPreferences preferences = getPreferences(context);
        return preferences.contains(key) && preferences.getBoolean(key, false);
    }

    public static Date getDate(final Context context, final String key) {
        final SharedPreferences preferences = getPreferences(context);
        if (preferences.contains(key)) {
            // putDate stores epoch milliseconds, so the long is wrapped back into a Date; a
            // missing key gives null, not the epoch.
            final Date date = new Date(preferences.getLong(key, 0L));
            DebugLog.debug(date.toString() + "  get date");
            return date;
        }
        return null;
    }

    public static float getFloat(final Context context, final String key) {
        final SharedPreferences preferences = getPreferences(context);
        return preferences.contains(key) ? preferences.getFloat(key, 0.0f) : 0.0f;
    }

    public static HashMap<String, Long> getLongMap(final Context context, final String key) {
        if (context != null) {
            final SharedPreferences preferences = getPreferences(context);
            if (preferences != null && preferences.contains(key)) {
                try {
                    // The anonymous TypeToken keeps the full HashMap<String, Long> type at
                    // runtime, so Gson builds Long values; the stored text must be a JSON object
                    // such as putObject writes.
                    return new Gson().fromJson(preferences.getString(key, ""), new TypeToken<HashMap<String, Long>>() {
                    }.getType());
                } catch (Throwable t) {
                    DebugLog.error(t.getMessage(), t);
                }
            }
        }
        return null;
    }

    public static int getInt(final Context context, final String key) {
        final SharedPreferences preferences = getPreferences(context);
        return preferences.contains(key) ? preferences.getInt(key, 0) : 0;
    }

    public static <T> List<T> getList(Context context, Class<T> cls, String key) {
        Set<String> stringSet = PreferenceStore.getPreferences(context).getStringSet(key, new HashSet());
        if (stringSet.isEmpty()) {
            return new ArrayList();
        }
        List<T> arrayList = new ArrayList<>(stringSet.size());
        try {
            for (String value : stringSet) {
                arrayList.add(GSON.fromJson(value, cls));
            }
            return arrayList;
        } catch (Throwable th) {
            DebugLog.errorTaggedWithThrowable(TAG, "Could not parse json.", th);
            // One bad element discards those already parsed and returns the immutable
            // Collections.emptyList(), while a missing key returns a new mutable list.
            return Collections.emptyList();
        }
    }

    public static long getLong(final Context context, final String key) {
        final SharedPreferences preferences = getPreferences(context);
        return preferences.contains(key) ? preferences.getLong(key, 0L) : 0L;
    }

    public static Object getObject(final Context context, final String key, final Class clazz) {
        final SharedPreferences preferences = getPreferences(context);
        if (preferences.contains(key)) {
            try {
                // If the key holds a non-string value, getString throws inside the try, so the
                // error is logged and null is returned.
                return new Gson().fromJson(preferences.getString(key, ""), clazz);
            } catch (Throwable t) {
                DebugLog.error(t.getMessage(), t);
                return null;
            }
        }
        return null;
    }

    public static Editor edit(final Context context) {
        return getPreferences(context).edit();
    }

    public static SharedPreferences getPreferences(final Context context) {
        // Mode 0 is Context.MODE_PRIVATE; the file name is a literal that equals PREFS_NAME, so
        // the two must change together.
        return context.getSharedPreferences("Vega", 0);
    }

    public static String getString(final Context context, final String key) {
        final SharedPreferences preferences = getPreferences(context);
        if (preferences != null && preferences.contains(key)) {
            return preferences.getString(key, null);
        }
        return null;
    }

    public static String getStringWithDefault(final Context context, final String key, final String defaultValue) {
        final SharedPreferences preferences = getPreferences(context);
        if (preferences != null && preferences.contains(key)) {
            return preferences.getString(key, defaultValue);
        }
        return defaultValue;
    }

    public static Set<String> getStringSet(Context context, String key) {
        SharedPreferences preferences = getPreferences(context);
        // SharedPreferences does not allow the returned set to be modified, so copy it before
        // editing.
        return preferences.contains(key) ? preferences.getStringSet(key, null) : null;
    }

    public static boolean isFirstAdLaunch(Context context) {
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);
            if (preferences != null) {
                return preferences.getBoolean("is_first_ad_launch", true);
            }
        }
        // A null context gives false, the opposite of the stored default.
        return false;
    }

    public static List<RecomendationItem> getSubscribedMovies(Context context, long id) {
        return PreferenceStore.getList(context, RecomendationItem.class, "subscribed_movies" + id);
    }

    public static void removeSync(final Context context, final String key) {
        final Editor edit = edit(context);
        edit.remove(key);
        edit.commit();
    }

    public static void putStringList(Context context, String key, ArrayList<String> arrayList) {
        // Nothing is written for a null context, a null list or an empty key; an empty list is
        // still stored as "[]".
        if (!(context == null || arrayList == null || TextUtils.isEmpty(key))) {
            Editor edit = edit(context);
            String json = new Gson().toJson(arrayList);
            if (!(edit == null || TextUtils.isEmpty(json))) {
                edit.putString(key, json);
                edit.commit();
            }
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        Editor edit = edit(context);
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static void putDate(Context context, String key, Date date) {
        // A null date is ignored and leaves any earlier value; the stored value is epoch
        // milliseconds, as getDate expects.
        if (date != null) {
            Editor edit = edit(context);
            edit.putLong(key, date.getTime());
            edit.commit();
        }
    }

    public static void putFloat(Context context, String key, float value) {
        Editor edit = edit(context);
        edit.putFloat(key, value);
        edit.commit();
    }

    public static void putInt(Context context, String key, int value) {
        Editor edit = edit(context);
        edit.putInt(key, value);
        edit.commit();
    }

    public static void putLong(Context context, String key, Long value) {
        Editor edit = edit(context);
        // A null Long is stored as 0, which getLong cannot tell apart from a missing key because
        // both read as 0.
        if (value == null) {
            edit.putLong(key, 0);
        } else {
            edit.putLong(key, value);
        }
        edit.commit();
    }

    public static void putObject(Context context, String key, Object value) {
        Editor edit = edit(context);
        // A null value serialises to the JSON text null, and getObject parses that back to null.
        edit.putString(key, new Gson().toJson(value));
        edit.commit();
    }

    public static void putString(Context context, String key, String value) {
        Editor edit = edit(context);
        edit.putString(key, value);
        edit.commit();
    }
}
