/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so a Retrofit instance can turn each
 * method into a request. Every method takes its address through @Url rather than a fixed path, so
 * callers choose the endpoint on each call. Maps and single values become query parameters, form
 * fields, request bodies or headers according to their annotation, and each response body is
 * converted to the model class named in the return type. The parameters named headers are
 * annotated @QueryMap, so they travel as URL query parameters, not as HTTP headers.
 */
package com.quanoza.voottv.network;

import com.quanoza.voottv.data.model.StatusResponse;
import com.quanoza.voottv.data.model.TrayResponse;
import com.quanoza.voottv.data.model.catalog.GenreResponse;
import com.quanoza.voottv.data.model.catalog.GridPageResponse;
import com.quanoza.voottv.data.model.catalog.LanguagesResponse;
import com.quanoza.voottv.data.model.coachmark.CoachMarkDetails;
import com.quanoza.voottv.data.model.collection.ContentListResponse;
import com.quanoza.voottv.data.model.collection.ListStatusResponse;
import com.quanoza.voottv.data.model.config.ConfigResponse;
import com.quanoza.voottv.data.model.episode.AssetsResponse;
import com.quanoza.voottv.data.model.favourite.FavouriteListResponse;
import com.quanoza.voottv.data.model.listing.ListStatusRequest;
import com.quanoza.voottv.data.model.media.ContentResponse;
import com.quanoza.voottv.data.model.request.RecommendationRequest;
import com.quanoza.voottv.data.model.request.TrayRequest;
import com.quanoza.voottv.data.model.response.DrmLicenseResponse;
import com.quanoza.voottv.data.model.response.DynamicDataResponse;
import com.quanoza.voottv.data.model.response.HomeDataResponse;
import com.quanoza.voottv.data.model.response.PlayListResponse;
import com.quanoza.voottv.data.model.response.ProfileDetailsResponse;
import com.quanoza.voottv.data.model.response.RecommendationResponse;
import com.quanoza.voottv.data.model.response.TabMenuResponse;
import com.quanoza.voottv.data.model.response.UserUpdateResponse;
import com.quanoza.voottv.data.model.user.EmailCheckResponse;
import com.quanoza.voottv.data.model.user.LoginCodeResponse;
import com.quanoza.voottv.data.model.user.LoginResponse;
import com.quanoza.voottv.data.model.user.SessionResponse;
import com.quanoza.voottv.data.model.user.UserProfileResponse;
import com.quanoza.voottv.data.model.watch.WatchDurationResponse;
import com.quanoza.voottv.data.model.watchlist.AssetList;

import io.reactivex.h;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * POST with no body: the map is sent only as query parameters, and the reply is parsed as a
     * SessionResponse.
     */
    @POST
    h<SessionResponse> getKalthura(@Url String url, @QueryMap Map<String, String> headers);

    @FormUrlEncoded
    @POST
    h<SessionResponse> refreshKsToken(@Url String url, @FieldMap Map<String, String> data);

    /**
     * Sends the map named headers as query parameters and requestBody as form fields in one POST;
     * createUser below has the same shape and result type.
     */
    @FormUrlEncoded
    @POST
    h<LoginResponse> authenticateUser(@Url String url, @QueryMap Map<String, String> headers, @FieldMap Map<String, String> requestBody);

    @FormUrlEncoded
    @POST
    h<LoginResponse> createUser(@Url String url, @QueryMap Map<String, String> headers, @FieldMap Map<String, String> requestBody);

    @GET
    h<ConfigResponse> getConfigData(@Url String url);

    /**
     * Adds login_code as a query parameter; Retrofit leaves the parameter out when code is null.
     */
    @GET
    h<UserProfileResponse> getProfileData(@Url String url, @Query("login_code") String code);

    @GET
    h<CoachMarkDetails> getCochMarkDetails(@Url String url);

    @GET
    h<ContentListResponse> getContinueWatchingResponse(@Url String url, @QueryMap Map<String, String> headers);

    @GET
    h<TrayResponse> getDynamicTrayResponse(@Url String url, @QueryMap Map<String, String> headers);

    @POST
    h<ContentListResponse> getDynamicTrayWhatsnewResponse(@Url String url, @QueryMap Map<String, String> headers);

    @POST
    h<RecommendationResponse> getRecommendationRequest(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> query, @Body RecommendationRequest requestBody);

    @GET
    h<DrmLicenseResponse> getDRMLicenseData(@Url String url);

    @GET
    h<DynamicDataResponse> getFavoriteDynamicAPIData(@Url String url, @QueryMap Map<String, String> headers);

    /**
     * Overloaded with the next method: same endpoint shape, but this one serialises a TrayRequest
     * object as the body and the other a plain string map.
     */
    @POST
    h<TrayResponse> fetchRecomemndationTrays(@Url String url, @QueryMap Map<String, String> query, @Body TrayRequest requestBody);

    @POST
    h<TrayResponse> fetchRecomemndationTrays(@Url String url, @QueryMap Map<String, String> query, @Body Map<String, String> requestBody);
    
    @GET
    h<GenreResponse> getGenere(@Url String url, @QueryMap Map<String, String> headers);

    @GET
    h<HomeDataResponse> getFirstAPIData(@Url String url);

    @GET
    h<PlayListResponse> getPlayList(@Url String url, @QueryMap Map<String, String> headers);

    @GET
    h<LanguagesResponse> getLanguages(@Url String url);

    @GET
    h<ContentResponse> getMyStuff(@Url String url);

    /**
     * Like getRecommendationRequest, sends headers as true HTTP headers, with a string map as the
     * converted request body.
     */
    @POST
    h<FavouriteListResponse> getUpdatedFavouriteList(@Url String url, @HeaderMap Map<String, String> headers, @Body Map<String, String> requestBOdy);

    /**
     * Adds tvSeriesId as a single query parameter to the supplied address.
     */
    @GET
    h<AssetList> getWatchlistFirstAndLastEpisodes(@Url String url, @Query("tvSeriesId") String tvSeriesId);

    @GET
    h<LoginCodeResponse> getLoginCode(@Url String url, @QueryMap Map<String, String> headers);

    @GET
    h<ContentListResponse> getFavList(@Url String url, @QueryMap Map<String, String> headers);

    @GET
    h<DynamicDataResponse> getMoreAPIResponse(@Url String url, @QueryMap Map<String, String> headers);

    /**
     * Posts one form field, user_id; a null userId drops the field from the body.
     */
    @FormUrlEncoded
    @POST
    h<ProfileDetailsResponse> getProfileDeatils(@Url String url, @QueryMap Map<String, String> headers, @Field("user_id") String userId);

    @FormUrlEncoded
    @POST
    h<EmailCheckResponse> checkEmail(@Url String url, @QueryMap Map<String, String> headers, @Field("email") String email);

    @FormUrlEncoded
    @POST
    h<UserUpdateResponse> editProfile(@Url String url, @QueryMap Map<String, String> headers, @FieldMap Map<String, String> requestBody);

    @FormUrlEncoded
    @POST
    h<UserUpdateResponse> changePassword(@Url String url, @QueryMap Map<String, String> headers, @FieldMap Map<String, String> requestBody);

    @GET
    h<GridPageResponse> getNextPageGridInfo(@Url String url, @QueryMap Map<String, String> headers);

    @GET
    h<AssetsResponse> getEpisodeGrid(@Url String url, @QueryMap Map<String, String> headers);

    @GET
    h<TabMenuResponse> getTabMenu(@Url String url, @QueryMap Map<String, String> headers);

    /**
     * keyFilePath is a map of form fields, each entry encoded as one name=value pair.
     */
    @FormUrlEncoded
    @POST
    h<StatusResponse> removeDevice(@Url String url, @QueryMap Map<String, String> headers, @FieldMap Map<String, String> keyFilePath);

    @GET
    h<TrayResponse> getChanneListData(@Url String url, @QueryMap Map<String, String> headers);

    @GET
    h<StatusResponse> clearWatchHistory(@Url String url, @QueryMap Map<String, String> headers);

    @GET
    h<ContentResponse> getProgramInfoResponse(@Url String url, @QueryMap Map<String, String> headers);

    @GET
    h<ContentResponse> getPlayBackData(@Url String url, @QueryMap Map<String, String> headers);

    @GET
    h<ContentResponse> getTabData(@Url String url, @QueryMap Map<String, String> headers);

    @GET
    h<WatchDurationResponse> getWatchDurationResponse(@Url String url, @QueryMap Map<String, String> headers);

    @GET
    h<TrayResponse> fetchHomeRecommendationTray(@Url String url);

    /**
     * isFavourites and isWatchList share the ListStatusRequest body and ListStatusResponse result
     * and differ only in the address callers pass.
     */
    @POST
    h<ListStatusResponse> isFavourites(@Url String url, @QueryMap Map<String, String> headers, @Body ListStatusRequest body);

    @POST
    h<ListStatusResponse> isWatchList(@Url String url, @QueryMap Map<String, String> headers, @Body ListStatusRequest body);

}
