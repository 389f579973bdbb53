/*
 * Builds the HTTP stack from the base URL and two switches given at construction. A Gson instance
 * and an OkHttpClient are combined into one Retrofit; the client carries a disk cache, the header,
 * auth and logging interceptors, and optional certificate pinning. The BillingApi and LegacyApi
 * services are both created from that Retrofit, so they share one client, cache and interceptor
 * chain. The switches are read each time provideOkHttpClient runs, so changing them only matters
 * before the component first builds the client.
 */
package app.di;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.network.header.AuthInterceptor;
import app.network.header.HeaderInterceptor;
import app.network.pinning.CertificatePins;
import billing.session.Helper;
import app.billing.sdk.api.BillingApi;
import app.billing.sdk.api.LegacyApi;

@Module
public class NetworkModule {

    public String baseUrl;
    public boolean loggingEnabled;
    public boolean certificatePinningEnabled;

    public NetworkModule(String baseUrl, boolean certificatePinningEnabled, boolean loggingEnabled) {
        this.baseUrl = baseUrl;
        this.certificatePinningEnabled = certificatePinningEnabled;
        this.loggingEnabled = loggingEnabled;
    }

    @Provides
    @Singleton
    public BillingApi provideCoreService(Retrofit retrofit) {
        return retrofit.create(BillingApi.class);
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        return new GsonBuilder().create();
    }

    @Provides
    @Singleton
    public HeaderInterceptor provideHeaderInterceptor(Helper helper) {
        return new HeaderInterceptor(helper);
    }

    @Provides
    @Singleton
    public Cache provideCache(Application application) {
        // 10 * 1024 * 1024 = 10,485,760 bytes, the most OkHttp will store under the app's cache
        // directory.
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        return new Cache(application.getCacheDir(), cacheSize);
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(Cache cache, HeaderInterceptor headerInterceptor, AuthInterceptor authInterceptor) {
        // With pinning on, every pin listed for every host in CertificatePins is added. A
        // connection to one of those hosts is then refused unless its certificate chain matches
        // one of that host's pins; hosts without pins are not checked.
        if(certificatePinningEnabled) {
            CertificatePinner.Builder certificatePinnerBuilder = new CertificatePinner.Builder();
            CertificatePins certificatePinInstance = CertificatePins.getInstance();
            HashMap<String, List<String>> pinsByHost = certificatePinInstance.getPinsByHost();
            Set<String> pinningHosts = pinsByHost.keySet();

            for (String host : pinningHosts) {
                List<String> pins = certificatePinInstance.getPins(host);
                for(String pin : pins) {
                    certificatePinnerBuilder.add(host, pin);
                }
            }

            CertificatePinner certificatePinner = certificatePinnerBuilder.build();
            // Interceptors run in the order added: header, then auth, then logging. At BODY level
            // the log therefore shows the request after the first two have changed it; NONE keeps
            // the logger in the chain but silent.
            return new OkHttpClient.Builder()
                    .cache(cache)
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(authInterceptor)
                    .addInterceptor(new HttpLoggingInterceptor()
                            .setLevel(loggingEnabled ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                    .certificatePinner(certificatePinner)
                    .build();
        } else {
            return new OkHttpClient.Builder()
                    .cache(cache)
                    .addInterceptor(headerInterceptor)
                    .addInterceptor(authInterceptor)
                    .addInterceptor(new HttpLoggingInterceptor()
                            .setLevel(loggingEnabled ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                    .build();
        }
    }

    @Provides
    @Singleton
    public LegacyApi provideViewService(Retrofit retrofit) {
        return retrofit.create(LegacyApi.class);
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // Retrofit throws if baseUrl is null or its path does not end in a slash. The RxJava 2
        // adapter lets the service interfaces return RxJava 2 types.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .build();
    }

    @Provides
    @Singleton
    public AuthInterceptor provideAuthInterceptor() {
        return new AuthInterceptor();
    }

}
