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

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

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
public class VTGlideAppModule extends AppGlideModule {

    /**
     * Initialize image cache sizes: memory cache, bitmap pool and a 100 MB disk cache.
     */

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {

        // An exception in any step skips all the settings after it, including the RGB_565 decode
        // preference and the debug log level.
        try {

            // Memory Cache
            MemorySizeCalculator memoryCalculator = new MemorySizeCalculator.Builder(context)
                    .setMemoryCacheScreens(2.0F)
                    .build();
            int memoryCacheSize = memoryCalculator.getMemoryCacheSize();
            builder.setMemoryCache(new LruResourceCache(memoryCacheSize));

            // Bitmap Pool
            MemorySizeCalculator bitmapMemoryCalculator = new MemorySizeCalculator.Builder(context)
                    .setBitmapPoolScreens(3.0F)
                    .build();
            int maxBitmapSize = bitmapMemoryCalculator.getBitmapPoolSize();
            builder.setBitmapPool(new LruBitmapPool(maxBitmapSize));

            // Disk Cache
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, GLIDE_DISK_CACHE_SIZE));

            // Request Options, Set bitmap configuration to RGB_565 from ARGB_8888
            builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));

            // Verbose Glide logging is set only in debug builds; release builds leave the log
            // level untouched here.
            if (AppFlags.isDebugBuild()) {
                builder.setLogLevel(Log.DEBUG);
            }
        } catch (Exception e) {
            DebugLog.error(e.getMessage(), e);
        }

    }

    /**
     * Registers an OkHttp client with a 10 MB http cache for loading image urls.
     */

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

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
            OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(httpclient);
            glide.getRegistry().replace(GlideUrl.class, InputStream.class, factory);
        } catch (Exception e) {
            DebugLog.error(e.getMessage(), e);
        }
    }

    // 10 MB for HTTP CACHE SIZE
    public static final long HTTP_CACHE_SIZE = 10 * 1024 * 1024;

    // 100 MB for GLIDE DISK CACHE SIZE
    public static final long GLIDE_DISK_CACHE_SIZE = 100 * 1024 * 1024;
}
