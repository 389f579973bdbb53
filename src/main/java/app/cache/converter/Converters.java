package app.cache.converter;

import app.tray.viewed.TrayViewedData;

import c.e0.o0;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import l.c.a.d_2;

/**
 * Converters
 */
public final class Converters {

    @o0
    @d_2
    public final String toJson2(@d_2 ArrayList<TrayViewedData> viewedList) {
        final Type type = new ToJsonListType().getType();
        Gson gson = new Gson();
        return gson.toJson(viewedList, type);
    }

    @o0
    @d_2
    public final ArrayList<TrayViewedData> fromJson2(@d_2 String jsonString) {
        final Type type = new FromJsonListType().getType();
        Gson gson = new Gson();
        return (ArrayList<TrayViewedData>) gson.fromJson(jsonString, type);
    }
}
