package app.cache.converter;

import app.tray.viewed.TrayViewedData;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * FromJsonListType
 */
public final class FromJsonListType extends TypeToken<ArrayList<TrayViewedData>> {
}
