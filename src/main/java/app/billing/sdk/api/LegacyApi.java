/*
 * Declares two form-encoded POST calls whose target URL is supplied per call through @Url.
 * submitFullCommand sends key, command, var1, var2 (taken from mecid), var5 (taken from userId)
 * and hash. submitSimpleCommand sends only key, command, var1 and hash, and parses a different
 * response type.
 */
package app.billing.sdk.api;

import app.billing.CardBinResponse;
import app.billing.SIBinResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LegacyApi {

    @retrofit2.http.FormUrlEncoded
    @POST
    Observable<SIBinResponse> submitFullCommand(@Url String url, @retrofit2.http.Field("key") String key, @retrofit2.http.Field("command") String command, @retrofit2.http.Field("var1") String var1, @retrofit2.http.Field("var2") String mecid, @retrofit2.http.Field("var5") String userId, @retrofit2.http.Field("hash") String hash);

    @retrofit2.http.FormUrlEncoded
    @POST
    Observable<CardBinResponse> submitSimpleCommand(@Url String url, @retrofit2.http.Field("key") String key, @retrofit2.http.Field("command") String command, @retrofit2.http.Field("var1") String var1, @retrofit2.http.Field("hash") String hash);

}
