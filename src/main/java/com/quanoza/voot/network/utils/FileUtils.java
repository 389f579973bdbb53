/*
 * Reads a file from the app's assets into a UTF-8 String. It logs and returns null when opening or
 * reading throws an IOException, for example when no asset has the given name.
 */
package com.quanoza.voot.network.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {
    public static final String TAG = FileUtils.class.getSimpleName();

    @Nullable
    public static String getJsonFile(@NonNull final Context context, @NonNull final String fileName) {
        // Stays null when an IOException is caught, which is how a caller sees the failure.
        String json = null;
        try {
            final InputStream is = context.getAssets().open(fileName);
            final int size = is.available();
            final byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            VCLogUtil.printError(TAG, "getJsonFile:::", ex);
        }
        return json;
    }

}
