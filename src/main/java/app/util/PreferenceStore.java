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

@SuppressLint("CommitPrefEdits")
public class PreferenceStore {

    public static final String TAG = "PreferenceStore";
    public static final String PREFS_NAME = "Vega";
    public static final Gson GSON = new Gson();

    public static void putStringSet(Context context, String str, Set<String> set) {
        Editor edit = edit(context);
        if (set != null) {
            edit.putStringSet(str, set);
        }
        edit.commit();
    }

    public static void markFirstAdLaunchDone(Context context) {
        if (context != null) {
            Editor edit = edit(context);
            if (edit != null) {
                edit.putBoolean("is_first_ad_launch", false).apply();
            }
        }
    }

    public static void putStringValue(final String str, final String str2, Context context) {
        Editor edit = edit(context);
        edit.putString(str, str2);
        edit.commit();
    }

    // Stores each list element as a JSON string inside a string set.
    public static <T> void putList(Context context, List<T> list, String str) {
        Editor edit = PreferenceStore.getPreferences(context).edit();
        Set<String> hashSet = new LinkedHashSet<>(list.size());
        for (T t : list) {
            hashSet.add(GSON.toJson(t));
        }
        edit.putStringSet(str, hashSet);
        edit.apply();
    }

    public static void saveSubscribedMovies(Context context, long j, List<RecomendationItem> list) {
        PreferenceStore.putList(context, list, "subscribed_movies" + j);
    }

    public static void removeAsync(Context context, String str) {
        PreferenceStore.getPreferences(context).edit().remove(str).apply();
    }

    public static ArrayList<String> getStringList(Context context, String str) {
        if (!(context == null || TextUtils.isEmpty(str))) {
            SharedPreferences preferences = PreferenceStore.getPreferences(context);
            try {
                Gson gson = new Gson();
                String string = preferences.getString(str, null);
                if (!TextUtils.isEmpty(string)) {
                    return new ArrayList<>(Arrays.asList(gson.fromJson(string, String[].class)));
                }
            } catch (Throwable e) {
                DebugLog.error(e.getMessage(), e);
            }
        }
        return null;
    }

    public static boolean getBoolean(final Context context, final String str) {
        final SharedPreferences preferences = getPreferences(context);
        return preferences.contains(str) && preferences.getBoolean(str, false);
    }

    public static Date getDate(final Context context, final String str) {
        final SharedPreferences preferences = getPreferences(context);
        if (preferences.contains(str)) {
            final Date date = new Date(preferences.getLong(str, 0L));
            DebugLog.debug(date.toString() + "  get date");
            return date;
        }
        return null;
    }

    public static float getFloat(final Context context, final String str) {
        final SharedPreferences preferences = getPreferences(context);
        return preferences.contains(str) ? preferences.getFloat(str, 0.0f) : 0.0f;
    }

    public static HashMap<String, Long> getLongMap(final Context context, final String str) {
        if (context != null) {
            final SharedPreferences preferences = getPreferences(context);
            if (preferences != null && preferences.contains(str)) {
                try {
                    return new Gson().fromJson(preferences.getString(str, ""), new TypeToken<HashMap<String, Long>>() {
                    }.getType());
                } catch (Throwable t) {
                    DebugLog.error(t.getMessage(), t);
                }
            }
        }
        return null;
    }

    public static int getInt(final Context context, final String str) {
        final SharedPreferences preferences = getPreferences(context);
        return preferences.contains(str) ? preferences.getInt(str, 0) : 0;
    }

    public static <T> List<T> getList(Context context, Class<T> cls, String str) {
        Set<String> stringSet = PreferenceStore.getPreferences(context).getStringSet(str, new HashSet());
        if (stringSet.isEmpty()) {
            return new ArrayList();
        }
        List<T> arrayList = new ArrayList<>(stringSet.size());
        try {
            for (String str2 : stringSet) {
                arrayList.add(GSON.fromJson(str2, cls));
            }
            return arrayList;
        } catch (Throwable th) {
            DebugLog.errorTaggedWithThrowable(TAG, "Could not parse json.", th);
            return Collections.emptyList();
        }
    }

    public static long getLong(final Context context, final String str) {
        final SharedPreferences preferences = getPreferences(context);
        return preferences.contains(str) ? preferences.getLong(str, 0L) : 0L;
    }

    public static Object getObject(final Context context, final String str, final Class clazz) {
        final SharedPreferences preferences = getPreferences(context);
        if (preferences.contains(str)) {
            try {
                return new Gson().fromJson(preferences.getString(str, ""), clazz);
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
        return context.getSharedPreferences("Vega", 0);
    }

    public static String getString(final Context context, final String str) {
        final SharedPreferences preferences = getPreferences(context);
        if (preferences != null && preferences.contains(str)) {
            return preferences.getString(str, null);
        }
        return null;
    }

    public static String getStringWithDefault(final Context context, final String str, final String s) {
        final SharedPreferences preferences = getPreferences(context);
        if (preferences != null && preferences.contains(str)) {
            return preferences.getString(str, s);
        }
        return s;
    }

    public static Set<String> getStringSet(Context context, String str) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.contains(str) ? preferences.getStringSet(str, null) : null;
    }

    public static boolean isFirstAdLaunch(Context context) {
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);
            if (preferences != null) {
                return preferences.getBoolean("is_first_ad_launch", true);
            }
        }
        return false;
    }

    public static List<RecomendationItem> getSubscribedMovies(Context context, long j) {
        return PreferenceStore.getList(context, RecomendationItem.class, "subscribed_movies" + j);
    }

    public static void removeSync(final Context context, final String s) {
        final Editor edit = edit(context);
        edit.remove(s);
        edit.commit();
    }

    public static void putStringList(Context context, String str, ArrayList<String> arrayList) {
        if (!(context == null || arrayList == null || TextUtils.isEmpty(str))) {
            Editor edit = edit(context);
            String json = new Gson().toJson(arrayList);
            if (!(edit == null || TextUtils.isEmpty(json))) {
                edit.putString(str, json);
                edit.commit();
            }
        }
    }

    public static void putBoolean(Context context, String str, boolean z) {
        Editor edit = edit(context);
        edit.putBoolean(str, z);
        edit.commit();
    }

    public static void putDate(Context context, String str, Date date) {
        if (date != null) {
            Editor edit = edit(context);
            edit.putLong(str, date.getTime());
            edit.commit();
        }
    }

    public static void putFloat(Context context, String str, float f) {
        Editor edit = edit(context);
        edit.putFloat(str, f);
        edit.commit();
    }

    public static void putInt(Context context, String str, int i) {
        Editor edit = edit(context);
        edit.putInt(str, i);
        edit.commit();
    }

    public static void putLong(Context context, String str, Long l) {
        Editor edit = edit(context);
        if (l == null) {
            edit.putLong(str, 0);
        } else {
            edit.putLong(str, l);
        }
        edit.commit();
    }

    public static void putObject(Context context, String str, Object obj) {
        Editor edit = edit(context);
        edit.putString(str, new Gson().toJson(obj));
        edit.commit();
    }

    public static void putString(Context context, String str, String str2) {
        Editor edit = edit(context);
        edit.putString(str, str2);
        edit.commit();
    }
}
