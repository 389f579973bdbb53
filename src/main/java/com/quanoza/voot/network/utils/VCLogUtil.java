/*
 * Wraps Android logging so messages appear only while VCUtility.isDebugBuild reports a
 * non-production mode, which is read anew on each call. Every tag gets VERSION_NAME as a prefix,
 * so FileUtils logs under "Version:1.0 FileUtils".
 */
package com.quanoza.voot.network.utils;

import android.util.Log;

public class VCLogUtil {

    public static final String VERSION_NAME = "Version:1.0 ";

    /**
     * Always throws, so any attempt to create an instance of this all-static class fails, even
     * though the constructor is public.
     */
    public VCLogUtil() {
        throw new IllegalStateException(VCLogUtil.class.getSimpleName());
    }

    public static void print(final String classTag, final String message) {
        if (VCUtility.isDebugBuild()) {
            Log.d(VERSION_NAME + classTag, message);
        }
    }

    public static void printError(final String classTag, final String message) {
        if (VCUtility.isDebugBuild()) {
            Log.e(VERSION_NAME + classTag, message);
        }
    }

    public static void printError(final String classTag, final String message, final Throwable error) {
        if (VCUtility.isDebugBuild()) {
            Log.e(VERSION_NAME + classTag, message, error);
        }
    }

}
