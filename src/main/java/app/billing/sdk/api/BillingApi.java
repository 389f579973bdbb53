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

import g.a.e0;
import g.a.w;

import java.util.Map;

import m.z.f_2;
import m.z.j_2;
import m.z.o;
import m.z.p;
import m.z.s;
import m.z.u;

public interface BillingApi {


    @o("v1/{product}/order")
    w<OrderResponse> placeOrder(@s("product") String product, @m.z.a PurchaseOrderRequest purchaseOrderRequest, @j_2 Map<String, String> map);

    @f_2("v1/{product}/subscriptions")
    e0<SubscriptionPlanList> getSubscriptions(@s("product") String product, @j_2 Map<String, String> map);

    @f_2("v1/{product}/order/{id}")
    e0<OrderResponse> getOrder(@s("product") String product, @s("id") String id, @j_2 Map<String, String> map);

    @p("v1/{product}/order/{id}")
    e0<OrderResponse> updateOrder(@s("product") String product, @s("id") String id, @m.z.a UpdatePurchaseRequest updateOrder, @j_2 Map<String, String> map);

    @f_2("v1/{product}/user/entitlement/status")
    e0<SubscriptionStatus> getEntitlementStatus(@s("product") String product);

    @f_2("v1/{product}/transaction/latest")
    e0<ResultWrapper<Transaction>> getLatestTransaction(@s("product") String product);

    @o("v1/{product}/{gateway}/cancellation")
    e0<PurchaseTrxResponse> cancelSubscription(@s("product") String product, @s("gateway") String gateway, @j_2 Map<String, String> map, @m.z.a PurchaseTrxRequest purchaseTrxRequest);

    @f_2("v1/{product}/transaction/list")
    e0<ResultsWrapper> getTransactionList(@s("product") String product, @u Map<String, String> map);

    @f_2("v1/{product}/subscriptions/{subscriptionId}/paymentModes")
    e0<SubscriptionPlanList> getPaymentModes(@s("product") String product, @s("subscriptionId") String subscriptionId, @j_2 Map<String, String> map);
}
