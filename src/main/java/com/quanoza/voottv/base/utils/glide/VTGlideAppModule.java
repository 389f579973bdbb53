/*
 * Configures Glide when it starts up. One method sizes the memory cache, the bitmap pool and the
 * disk cache, and sets the decode format and log level on the builder. The other builds an OkHttp
 * client with timeouts, header logging and an optional response cache, and registers a loader
 * factory around it for image fetches. Both methods wrap all their steps in one try/catch that
 * only logs, so a failure part-way skips every later step instead of crashing startup.
 */
package com.quanoza.voottv.base.utils.glide;

import android.content.Context;
import android.util.Log;

import c.b.g0;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;

import e.d.a.e_2;
import e.d.a.f_2;
import e.d.a.q.b.c_2;
import e.d.a.r.k.x.k_2;
import e.d.a.r.k.y.h_2;
import e.d.a.r.k.y.i_2;
import e.d.a.r.k.y.l_2;
import e.d.a.t.a;
import e.d.a.v.g_2;

import app.util.AppFlags;
import app.util.DebugLog;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * This class provides control over glide usage
 */
public class VTGlideAppModule extends a {

    /**
     * Initialize image cache sizes: memory cache, bitmap pool and a 100 MB disk cache.
     */

    @Override
    public void a(@g0 Context context, @g0 f_2 builder) {

        // An exception in any step skips all the settings after it, including the RGB_565 decode
        // preference and the debug log level.
        try {

            // Memory Cache
            l_2 memoryCalculator = new l_2.a(context)
                    .g(2.0F)
                    .a();
            int memoryCacheSize = memoryCalculator.d();
            builder.m(new i_2(memoryCacheSize));

            // Bitmap Pool
            l_2 bitmapMemoryCalculator = new l_2.a(context)
                    .d(3.0F)
                    .a();
            int maxBitmapSize = bitmapMemoryCalculator.b();
            builder.d(new k_2(maxBitmapSize));

            // Disk Cache
            builder.h(new h_2(context, GLIDE_DISK_CACHE_SIZE));

            // Request Options, Set bitmap configuration to RGB_565 from ARGB_8888
            builder.f(new g_2().G(DecodeFormat.PREFER_RGB_565));

            // Verbose Glide logging is set only in debug builds; release builds leave the log
            // level untouched here.
            if (AppFlags.isDebugBuild()) {
                builder.l(Log.DEBUG);
            }
        } catch (Exception e) {
            DebugLog.error(e.getMessage(), e);
        }

    }

    /**
     * Registers an OkHttp client with a 10 MB http cache for loading image urls.
     */

    @Override
    public void b(@g0 Context context, @g0 e_2 glide, @g0 Registry registry) {

        try {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // HEADERS logs the request and response headers of every image fetch but not the
            // bodies, and the interceptor is added in every build type.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

            OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder()
                    .readTimeout(45L, TimeUnit.SECONDS)
                    .connectTimeout(45L, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor);

            final File cacheDir = context.getCacheDir();
            // The 10 MB response cache is attached only when the app cache directory exists;
            // otherwise the client runs with no HTTP cache at all.
            if (cacheDir != null && cacheDir.exists()) {
                DebugLog.debugTagged("VTGlideAppModule cacheDir: ", cacheDir.getAbsolutePath());
                okhttpBuilder.cache(new Cache(cacheDir, HTTP_CACHE_SIZE));
            }
            OkHttpClient httpclient = okhttpBuilder.build();

            // The factory is built around this single client, so the fetches it serves share its
            // 45-second timeouts, its logging and its cache.
            c_2.a factory = new c_2.a(httpclient);
            glide.m().y(e.d.a.r.l.g_2.class, InputStream.class, factory);
        } catch (Exception e) {
            DebugLog.error(e.getMessage(), e);
        }
    }

    // 10 MB for HTTP CACHE SIZE
    public static final long HTTP_CACHE_SIZE = 10 * 1024 * 1024;

    // 100 MB for GLIDE DISK CACHE SIZE
    public static final long GLIDE_DISK_CACHE_SIZE = 100 * 1024 * 1024;
}
