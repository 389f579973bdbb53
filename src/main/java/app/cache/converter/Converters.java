/*
 * Turns a list of TrayViewedData into a JSON string with Gson and back again, so Room can keep it
 * in one column. Both directions take the full ArrayList<TrayViewedData> generic type from
 * TypeToken subclasses, which Gson needs to rebuild real element objects rather than generic maps.
 */
package app.cache.converter;

import app.tray.viewed.TrayViewedData;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Converters
 */
public final class Converters {

    @TypeConverter
    @NotNull
    public final String toJson2(@NotNull ArrayList<TrayViewedData> viewedList) {
        final Type type = new ToJsonListType().getType();
        Gson gson = new Gson();
        return gson.toJson(viewedList, type);
    }

    @TypeConverter
    @NotNull
    public final ArrayList<TrayViewedData> fromJson2(@NotNull String jsonString) {
        final Type type = new FromJsonListType().getType();
        Gson gson = new Gson();
        return (ArrayList<TrayViewedData>) gson.fromJson(jsonString, type);
    }
}
