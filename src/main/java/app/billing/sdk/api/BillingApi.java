/*
 * Declares the Retrofit endpoints that BillingRepository calls, each under a v1/{product} path
 * whose first segment comes from the product argument. Each call returns an RxJava stream that
 * does no network work until it is subscribed. BillingRepository adds the threading and the error
 * mapping. Most methods take a header map for per-call headers. getTransactionList is the
 * exception: its map becomes query parameters.
 */
package app.billing.sdk.api;

import app.payment.model.ResultWrapper;
import app.subscription.SubscriptionStatus;
import app.payment.model.detail.PurchaseOrderRequest;
import app.payment.model.response.OrderResponse;
import app.billing.PurchaseTrxRequest;
import app.billing.PurchaseTrxResponse;
import app.subscription2.SubscriptionPlanList;
import billing.model.ResultsWrapper;
import billing.model.Transaction;
import app.billing.sdk.model.update.request.UpdatePurchaseRequest;

import io.reactivex.Single;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface BillingApi {


    /**
     * The only endpoint that returns an Observable instead of a Single, so the repository
     * subscribes to it with an observer that handles onNext.
     */
    @POST("v1/{product}/order")
    Observable<OrderResponse> placeOrder(@Path("product") String product, @retrofit2.http.Body PurchaseOrderRequest purchaseOrderRequest, @HeaderMap Map<String, String> map);

    @GET("v1/{product}/subscriptions")
    Single<SubscriptionPlanList> getSubscriptions(@Path("product") String product, @HeaderMap Map<String, String> map);

    @GET("v1/{product}/order/{id}")
    Single<OrderResponse> getOrder(@Path("product") String product, @Path("id") String id, @HeaderMap Map<String, String> map);

    @PUT("v1/{product}/order/{id}")
    Single<OrderResponse> updateOrder(@Path("product") String product, @Path("id") String id, @retrofit2.http.Body UpdatePurchaseRequest updateOrder, @HeaderMap Map<String, String> map);

    /**
     * Takes no header map, so this request carries no per-call headers.
     */
    @GET("v1/{product}/user/entitlement/status")
    Single<SubscriptionStatus> getEntitlementStatus(@Path("product") String product);

    /**
     * Like getEntitlementStatus, this sends no per-call headers or query parameters.
     */
    @GET("v1/{product}/transaction/latest")
    Single<ResultWrapper<Transaction>> getLatestTransaction(@Path("product") String product);

    /**
     * gateway fills a second path segment between product and cancellation. Unlike placeOrder and
     * updateOrder, the body comes after the header map here.
     */
    @POST("v1/{product}/{gateway}/cancellation")
    Single<PurchaseTrxResponse> cancelSubscription(@Path("product") String product, @Path("gateway") String gateway, @HeaderMap Map<String, String> map, @retrofit2.http.Body PurchaseTrxRequest purchaseTrxRequest);

    @GET("v1/{product}/transaction/list")
    Single<ResultsWrapper> getTransactionList(@Path("product") String product, @QueryMap Map<String, String> map);

    @GET("v1/{product}/subscriptions/{subscriptionId}/paymentModes")
    Single<SubscriptionPlanList> getPaymentModes(@Path("product") String product, @Path("subscriptionId") String subscriptionId, @HeaderMap Map<String, String> map);
}
