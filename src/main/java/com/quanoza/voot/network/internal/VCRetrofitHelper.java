package com.quanoza.voot.network.internal;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.internal.interceptors.VCConnectivityInterceptor;
import com.quanoza.voot.network.model.VCGenericRequestBody;
import com.quanoza.voot.network.utils.CacheStrategy;
import com.quanoza.voot.network.utils.VCLogUtil;
import com.quanoza.voot.network.utils.VCUtility;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class VCRetrofitHelper {

    public static final Gson mGson = new GsonBuilder().registerTypeAdapterFactory(
            VCGenericBodyTypeAdapterFactory.getGenericBodyTypeAdapterFactory()).create();

    public static Map<CacheStrategy, Retrofit> retrofitMap = new HashMap<>();

    public static Map<CacheStrategy, OkHttpClient> okHttpClientMap = new HashMap<>();

    public static Retrofit getClient(String baseUrl) {

        CacheStrategy cacheStrategy = VCNetworkManager.getInstance().getApiConfigBuilder().getCacheType();
        if (null == okHttpClientMap.get(cacheStrategy)) {
            initOkHttp(cacheStrategy);
        }

        if (null == retrofitMap.get(cacheStrategy)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClientMap.get(cacheStrategy))
                    .addConverterFactory(GsonConverterFactory.create(mGson))
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .build();
            retrofitMap.put(cacheStrategy, retrofit);
        }

        return retrofitMap.get(cacheStrategy);
    }

    public static void initOkHttp(CacheStrategy cacheStrategy) {
        Context context = VCNetworkManager.getInstance().getApiConfigBuilder().getContext();

        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);

        if (VCUtility.isDebugBuild() || VCUtility.isMockBuild()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClient.addInterceptor(logging);
        }

        httpClient.addInterceptor(new VCConnectivityInterceptor(context));

        //setup cache
        if (CacheStrategy.CACHED == cacheStrategy && null != context) {
            File httpCacheDirectory = context.getCacheDir();

            if (null != httpCacheDirectory && httpCacheDirectory.exists()) {
                VCLogUtil.print("VCRetrofitHelper cacheDir: ", httpCacheDirectory.getAbsolutePath());
                long cacheSize = VCNetworkManager.getInstance().getApiConfigBuilder().getResponseCacheSize();
                Cache cache = new Cache(httpCacheDirectory, cacheSize);
                httpClient.cache(cache);
            }
        }

        okHttpClientMap.put(cacheStrategy, httpClient.build());

    }

    public static class VCGenericBodyTypeAdapterFactory implements TypeAdapterFactory {

        public static final TypeAdapterFactory genericBodyTypeAdapterFactory = new VCGenericBodyTypeAdapterFactory();

        public static TypeAdapterFactory getGenericBodyTypeAdapterFactory() {
            return genericBodyTypeAdapterFactory;
        }

        @Override
        public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
            Class<T> rawType = (Class<T>) type.getRawType();

            if (!VCGenericRequestBody.class.isAssignableFrom(rawType)) {
                return null; // this class only serializes VCGenericRequestBody and its subtypes
            }

            return (TypeAdapter<T>) new TypeAdapter<VCGenericRequestBody<T>>() {
                @Override
                public VCGenericRequestBody<T> read(JsonReader reader) {
                    throw new UnsupportedOperationException();
                }


                @Override
                public void write(JsonWriter writer, VCGenericRequestBody<T> body) throws IOException {
                    T request = body.getBody();
                    gson.getDelegateAdapter(VCGenericBodyTypeAdapterFactory.this, body.getTypeToken()).write(writer, request);
                }
            };
        }
    }
}
