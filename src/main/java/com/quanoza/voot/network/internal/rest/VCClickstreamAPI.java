/*
 * Retrofit declarations for the clickstream endpoints. Each method takes the complete request
 * address through @Url. batch and track post a VCGenericRequestBody as JSON, while getUniqueId
 * sends a plain GET.
 */
package com.quanoza.voot.network.internal.rest;

import com.quanoza.voot.network.model.VCGenericRequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface VCClickstreamAPI {

    @Headers({"Content-Type:application/json"})
    @POST
    Call<ResponseBody> batch(@Url String path, @Body VCGenericRequestBody genericRequestBody);

    @Headers({"Content-Type:application/json"})
    @GET
    Call<ResponseBody> getUniqueId(@Url String path);

    @Headers({"Content-Type:application/json"})
    @POST
    Call<ResponseBody> track(@Url String path, @Body VCGenericRequestBody genericRequestBody);

}
