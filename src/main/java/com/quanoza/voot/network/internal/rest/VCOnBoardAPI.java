/*
 * Retrofit declarations for the sign-in and account endpoints, each taking its full address
 * through @Url. Login codes are requested and checked with encoded GET query parameters. Partner
 * sign-in and account updates post a VCGenericRequestBody, and the token refresh sends its
 * credentials only as headers.
 */
package com.quanoza.voot.network.internal.rest;

import com.quanoza.voot.network.model.VCGenericRequestBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface VCOnBoardAPI {

    @GET
    Call<ResponseBody> getLoginCode(@Url String path, @QueryMap(encoded = true) Map<String, String> queryParams);

    @POST
    Call<ResponseBody> partnerSignIn(@Url String path, @Body VCGenericRequestBody requestBody);

    @GET
    Call<ResponseBody> refreshAccessToken(@Url String path, @HeaderMap Map<String, String> headerMap);

    /**
     * The accessToken value travels in a request header named accessToken; Retrofit omits that
     * header when the value is null.
     */
    @POST
    Call<ResponseBody> updateAccount(@Url String path, @Body VCGenericRequestBody requestBody,
                                     @Header("accessToken") String accessToken);

    @GET
    Call<ResponseBody> verifyLoginCode(@Url String path, @QueryMap(encoded = true) Map<String, String> queryParams);

}
