package app.cache.converter;

import app.tray.viewed.TrayViewedData;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * ToJsonListType
 */
public final class ToJsonListType extends TypeToken<ArrayList<TrayViewedData>> {
}
