/*
 * Retrofit declarations for general content requests and generic requests, all returning the raw
 * ResponseBody so that VCBaseService can parse it into the caller's model. Every method takes the
 * full address through @Url, so each call chooses its own path. Query maps are marked as already
 * encoded, so Retrofit adds their keys and values to the URL without escaping them again.
 * postRequest has three overloads: one with no body, one with a converted VCGenericRequestBody,
 * and one with form fields.
 */
package com.quanoza.voot.network.internal.rest;

import com.quanoza.voot.network.model.VCGenericRequestBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface VCCommonAPI {

    /**
     * Query values must arrive already percent-encoded; a space, for example, has to be passed as
     * %20, because Retrofit will not encode it here.
     */
    @DELETE
    Call<ResponseBody> deleteRequest(@Url String path, @HeaderMap Map<String, String> headerMap,
                                     @QueryMap(encoded = true) Map<String, String> queryParams);

    @GET
    Call<ResponseBody> getAssetById(@Url String path,
                                    @QueryMap(encoded = true) Map<String, String> queryParams,
                                    @HeaderMap Map<String, String> headerMap);

    @GET
    Call<ResponseBody> getAssetDetails(@Url String path,
                                       @QueryMap(encoded = true) Map<String, String> queryParams,
                                       @HeaderMap Map<String, String> headerMap);

    @GET
    Call<ResponseBody> getMainMenu(@Url String path, @HeaderMap Map<String, String> headerMap);

    @GET
    Call<ResponseBody> getPlatformConfig(@Url String path, @HeaderMap Map<String, String> headerMap);

    @GET
    Call<ResponseBody> getRequest(@Url String path, @HeaderMap Map<String, String> headerMap,
                                  @QueryMap(encoded = true) Map<String, String> queryParams);

    @GET
    Call<ResponseBody> getView(@Url String path, @QueryMap(encoded = true) Map<String, String> queryParams,
                               @HeaderMap Map<String, String> headerMap);

    /**
     * This takes the same parameters and behaves the same way as the three-argument getView; only
     * the method name differs.
     */
    @GET
    Call<ResponseBody> getAssetByEditorialTray(@Url String path, @QueryMap(encoded = true) Map<String, String> queryParams,
                               @HeaderMap Map<String, String> headerMap);

    /**
     * This overload takes no query map, so the request carries only the address and the given
     * headers.
     */
    @GET
    Call<ResponseBody> getView(@Url String path, @HeaderMap Map<String, String> headerMap);

    /**
     * POST with no request body; only the address, headers and query parameters are sent.
     */
    @POST
    Call<ResponseBody> postRequest(@Url String path, @HeaderMap Map<String, String> headerMap,
                                   @QueryMap(encoded = true) Map<String, String> queryParams);

    /**
     * The body object is serialized by the converter configured on the Retrofit client that
     * created this proxy.
     */
    @POST
    Call<ResponseBody> postRequest(@Url String path, @Body VCGenericRequestBody genericRequestBody,
                                   @HeaderMap Map<String, String> headerMap,
                                   @QueryMap(encoded = true) Map<String, String> queryParams);

    /**
     * Form variant: each entry of fields becomes a name=value pair in a URL-encoded body, and the
     * map passed in must not be null.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @POST
    Call<ResponseBody> postRequest(@Url String path, @FieldMap Map<String, String> fields,
                                   @HeaderMap Map<String, String> headerMap,
                                   @QueryMap(encoded = true) Map<String, String> queryParams);

}
