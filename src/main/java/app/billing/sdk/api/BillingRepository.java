/*
 * Wraps the BillingApi endpoints in callback-style methods. Each call is subscribed on the RxJava
 * io scheduler, and its result is observed on the Android main thread and handed to an
 * ApiCallback. Successes go to onSuccess with the response and an integer passed through
 * unchanged. ErrorParser turns each failure into an ErrorResponse, which is then routed three
 * ways. Code 500016 goes to onSessionExpired. Any other readable code goes to onError with the
 * server's code and message. With no readable code, onError gets T01 and a fixed message. The
 * constructor triggers injection of api, which every request needs.
 */
package app.billing.sdk.api;

import android.text.TextUtils;

import billing.core.ApiCallback;
import billing.core.AppComponentHolder;
import app.payment.model.ErrorResponse;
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
import app.billing2.ErrorParser;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Holds no per-call state besides api. Each method returns at once, and the result reaches the
 * callback later on the main thread.
 */
public class BillingRepository {

    /**
     * Fallback text for failures that carry no message. Only cancelSubscription reads this
     * constant; the other methods repeat the same text as a literal, so editing it here changes
     * only that method's messages.
     */
    public static final String DEFAULT_ERROR_MESSAGE = "Something went wrong. Please try again after sometime";

    /**
     * Public so that injection can assign it directly. Every request method except
     * getLatestTransaction dereferences it without a null check.
     */
    @Inject
    public BillingApi api;

    public BillingRepository() {
        // Injection runs here so that api is assigned before any request method can be called on
        // the new instance.
        AppComponentHolder.getInstance().getGateway().inject(this);
    }

    /**
     * Posts an order for productId with the given headers. Because this is an Observable, onNext
     * delivers the single response and the onComplete that follows does nothing. The callback
     * receives 3 as its second argument.
     */
    public void placeOrder(final String productId, PurchaseOrderRequest order, final ApiCallback<OrderResponse> callback, Map<String, String> headerParams) {
        // subscribeOn moves the HTTP call off the caller's thread; observeOn delivers every
        // callback on the Android main thread, so callbacks may touch views but should return
        // quickly.
        api.placeOrder(productId, order, headerParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableObserver<OrderResponse>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(OrderResponse value) {
                        // Passes 3, where most methods pass 2 and getEntitlementStatus passes 1;
                        // the callback gets the value as is.
                        callback.onSuccess(value,3);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // ErrorParser builds an ErrorResponse from the throwable, and the result
                        // may be null; every later branch depends on what it could read.
                        ErrorResponse errorResponse = ErrorParser.parseError(throwable);
                        // All three checks must pass before the code is read. A null response, a
                        // null error, or a code that TextUtils.isEmpty treats as empty (null or
                        // "") goes to the T01 branch instead.
                        if (errorResponse != null && errorResponse.getError() != null && !TextUtils.isEmpty(errorResponse.getError().getCode())) {
                            // Code 500016 is reported only through onSessionExpired, so callers
                            // get no code or message for it through onError.
                            if ("500016".equals(errorResponse.getError().getCode())) {
                                callback.onSessionExpired();
                            } else {
                                // A null or empty server message is replaced by the fallback text,
                                // so onError here always gets a non-empty message; for example,
                                // code "400" with message "" yields ("400", fallback text).
                                callback.onError(errorResponse.getError().getCode(), !TextUtils.isEmpty(errorResponse.getError().getMessage()) ? errorResponse.getError().getMessage() : "Something went wrong. Please try again after sometime");
                            }
                        } else {
                            // Reached whenever no usable code was parsed, including a null
                            // ErrorResponse; the code is always T01.
                            callback.onError("T01", "Something went wrong. Please try again after sometime");
                        }
                    }
                });
    }

    /**
     * Sends a PUT with an UpdatePurchaseRequest for an existing orderId. A Single ends in exactly
     * one onSuccess or one onError, so no completion handler is needed. The callback receives 2 on
     * success.
     */
    public void updateOrder(final String productId, String orderId, UpdatePurchaseRequest order, final ApiCallback<OrderResponse> callback, Map<String, String> headerParams) {
        api.updateOrder(productId, orderId, order, headerParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.observers.DisposableSingleObserver<OrderResponse>() {
            public void onSuccess(OrderResponse orderResponse) {
                callback.onSuccess(orderResponse,2);
            }

            // Same mapping as placeOrder with the tests in reverse order: the missing-code case is
            // checked first, then 500016, then the server code with the fallback message.
            public void onError(Throwable throwable) {
                ErrorResponse parseError = ErrorParser.parseError(throwable);
                if (parseError == null || parseError.getError() == null || TextUtils.isEmpty(parseError.getError().getCode())) {
                    callback.onError("T01", "Something went wrong. Please try again after sometime");
                } else if ("500016".equals(parseError.getError().getCode())) {
                    callback.onSessionExpired();
                } else {
                    // The raw ApiCallback type makes this an unchecked call on the same callback
                    // object.
                    ApiCallback apiCallback = callback;
                    String code = parseError.getError().getCode();
                    String message = !TextUtils.isEmpty(parseError.getError().getMessage()) ? parseError.getError().getMessage() : "Something went wrong. Please try again after sometime";
                    apiCallback.onError(code, message);
                }
            }
        });
    }

    /**
     * Fetches one order by id. Here headerParams comes before the callback, unlike placeOrder and
     * updateOrder. Errors are mapped as in updateOrder.
     */
    public void getOrder(final String productId, String orderId, Map<String, String> headerParams, final ApiCallback<OrderResponse> callback) {
        api.getOrder(productId, orderId, headerParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.observers.DisposableSingleObserver<OrderResponse>() {
            public void onSuccess(OrderResponse orderResponse) {
                callback.onSuccess(orderResponse,2);
            }

            public void onError(Throwable throwable) {
                ErrorResponse parseError = ErrorParser.parseError(throwable);
                if (parseError == null || parseError.getError() == null || TextUtils.isEmpty(parseError.getError().getCode())) {
                    callback.onError("T01", "Something went wrong. Please try again after sometime");
                } else if ("500016".equals(parseError.getError().getCode())) {
                    callback.onSessionExpired();
                } else {
                    ApiCallback apiCallback = callback;
                    String code = parseError.getError().getCode();
                    String message = !TextUtils.isEmpty(parseError.getError().getMessage()) ? parseError.getError().getMessage() : "Something went wrong. Please try again after sometime";
                    apiCallback.onError(code, message);
                }
            }
        });
    }


    /**
     * Sends version and platform as headers, plus submode=sandbox when sandbox is true. For
     * example, sandbox=false sends only version and platform. The raw ApiCallback means the
     * SubscriptionPlanList passed to onSuccess is not type-checked against the caller's
     * expectation.
     */
    public void getPaymentModes(String source, boolean sandbox, final String version, final String productId, String platform, String subscriptionId, final ApiCallback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("version", version);
        map.put("platform", platform);
        // When sandbox is false the submode key is left out entirely rather than set to another
        // value.
        if (sandbox)
            map.put("submode", "sandbox");
        api.getPaymentModes(productId, subscriptionId, map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.observers.DisposableSingleObserver<SubscriptionPlanList>() {
            public void onSuccess(SubscriptionPlanList subscriptionPlanList) {
                callback.onSuccess(subscriptionPlanList,2);
                }

                public void onError(Throwable throwable) {
                    ErrorResponse errorResponse = ErrorParser.parseError(throwable);
                    if (errorResponse == null || errorResponse.getError() == null || TextUtils.isEmpty(errorResponse.getError().getCode())) {
                        callback.onError("T01", "Something went wrong. Please try again after sometime");
                    } else if ("500016".equals(errorResponse.getError().getCode())) {
                        callback.onSessionExpired();
                    } else {
                        callback.onError(errorResponse.getError().getCode(), !TextUtils.isEmpty(errorResponse.getError().getMessage()) ? errorResponse.getError().getMessage() : "Something went wrong. Please try again after sometime");
                        }
                    }
                });
    }

    /**
     * Builds the same headers as getPaymentModes but asks for the product's plan list without a
     * subscription id; the callback is typed to SubscriptionPlanList.
     */
    public void getSubscriptions(String source, boolean sandbox, final String version, final String productId, String platform, final ApiCallback<SubscriptionPlanList> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("version", version);
        map.put("platform", platform);
        if (sandbox)
            map.put("submode", "sandbox");
        api.getSubscriptions(productId, map).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.observers.DisposableSingleObserver<SubscriptionPlanList>() {
            public void onSuccess(SubscriptionPlanList subscriptionPlanList) {
                callback.onSuccess(subscriptionPlanList,2);
            }

            public void onError(Throwable throwable) {
                ErrorResponse errorResponse = ErrorParser.parseError(throwable);
                if (errorResponse == null || errorResponse.getError() == null || TextUtils.isEmpty(errorResponse.getError().getCode())) {
                    callback.onError("T01", "Something went wrong. Please try again after sometime");
                } else if ("500016".equals(errorResponse.getError().getCode())) {
                    callback.onSessionExpired();
                } else {
                    ApiCallback apiCallback = callback;
                    String code = errorResponse.getError().getCode();
                    String message = !TextUtils.isEmpty(errorResponse.getError().getMessage()) ? errorResponse.getError().getMessage() : "Something went wrong. Please try again after sometime";
                    apiCallback.onError(code, message);
                }
            }
        });
    }

    /**
     * Sends no headers. When api is null no request is made and the callback is not invoked at
     * all.
     */
    public void getLatestTransaction(String productId, final ApiCallback<ResultWrapper<Transaction>> apiCallback) {
        if (api != null) {
            api.getLatestTransaction(productId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.observers.DisposableSingleObserver<ResultWrapper<Transaction>>() {
                public void onSuccess(ResultWrapper<Transaction> resultWrapper) {
                    apiCallback.onSuccess(resultWrapper,2);
                }

                public void onError(Throwable throwable) {
                    ErrorResponse parseError = ErrorParser.parseError(throwable);
                    if (parseError == null || parseError.getError() == null || TextUtils.isEmpty(parseError.getError().getCode())) {
                        apiCallback.onError("T01", "Something went wrong. Please try again after sometime");
                    } else if ("500016".equals(parseError.getError().getCode())) {
                        apiCallback.onSessionExpired();
                    } else {
                        String code = parseError.getError().getCode();
                        String message = !TextUtils.isEmpty(parseError.getError().getMessage()) ? parseError.getError().getMessage() : "Something went wrong. Please try again after sometime";
                        apiCallback.onError(code, message);
                    }
                }
            });
        }
    }

    /**
     * Posts a cancellation in which paymentReference fills the {gateway} path segment and request
     * is the body.
     */
    public void cancelSubscription(final String productId, final String paymentReference, Map<String, String> headers, PurchaseTrxRequest request, final ApiCallback<PurchaseTrxResponse> callback) {

        // Retrofit rejects a null @HeaderMap argument, so a null map is replaced with an empty one
        // and no headers are sent.
        if (null == headers)
            headers = new HashMap<>();

        api.cancelSubscription(productId, paymentReference, headers, request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableSingleObserver<PurchaseTrxResponse>() {
                    @Override
                    public void onSuccess(PurchaseTrxResponse result) {
                        // A successful response can still carry an error object. In that case
                        // onError gets that object's code and message as they are, without the
                        // 500016 check or the fallback text used for failed calls.
                        if (null == result.getError())
                            callback.onSuccess(result,2);
                        else
                            callback.onError(result.getError().getCode(), result.getError().getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failed calls use the same mapping as the other methods, but the fallback
                        // text here comes from DEFAULT_ERROR_MESSAGE.
                        ErrorResponse errorResponse = ErrorParser.parseError(e);
                        if (errorResponse != null && errorResponse.getError() != null && !TextUtils.isEmpty(errorResponse
                                .getError().getCode())) {

                            if ("500016".equals(errorResponse.getError().getCode())) {
                                callback.onSessionExpired();
                            } else

                                callback.onError(errorResponse.getError().getCode(),
                                        !TextUtils.isEmpty(errorResponse.getError().getMessage()) ?
                                                errorResponse.getError().getMessage() : DEFAULT_ERROR_MESSAGE);
                        } else
                            callback.onError("T01", DEFAULT_ERROR_MESSAGE);
                    }
                });
    }

    /**
     * entitlementId fills the {product} path segment of the request. On success the callback
     * receives 1 as its second argument.
     */
    public void getEntitlementStatus(final String productId, String entitlementId, final ApiCallback<SubscriptionStatus> callback) {
        api.getEntitlementStatus(entitlementId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.observers.DisposableSingleObserver<SubscriptionStatus>() {
            public void onSuccess(SubscriptionStatus subscriptionStatus) {
                callback.onSuccess(subscriptionStatus,1);
            }

            public void onError(Throwable throwable) {
                ErrorResponse errorResponse = ErrorParser.parseError(throwable);
                if (errorResponse == null || errorResponse.getError() == null || TextUtils.isEmpty(errorResponse.getError().getCode())) {
                    callback.onError("T01", "Something went wrong. Please try again after sometime");
                } else if ("500016".equals(errorResponse.getError().getCode())) {
                    callback.onSessionExpired();
                } else {
                    callback.onError(errorResponse.getError().getCode(), !TextUtils.isEmpty(errorResponse.getError().getMessage()) ? errorResponse.getError().getMessage() : "Something went wrong. Please try again after sometime");
                }
            }
        });
    }

    public void getTransactionList(String source, final String productId, Map<String, String> headers, final ApiCallback<ResultsWrapper> callback) {
        api.getTransactionList(productId, headers).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.observers.DisposableSingleObserver<ResultsWrapper>() {
            public void onSuccess(ResultsWrapper resultsWrapper) {
                callback.onSuccess(resultsWrapper,2);
            }

            public void onError(Throwable throwable) {
                ErrorResponse errorResponse = ErrorParser.parseError(throwable);
                if (errorResponse == null || errorResponse.getError() == null || TextUtils.isEmpty(errorResponse.getError().getCode())) {
                    callback.onError("T01", "Something went wrong. Please try again after sometime");
                } else if ("500016".equals(errorResponse.getError().getCode())) {
                    callback.onSessionExpired();
                } else {
                    callback.onError(errorResponse.getError().getCode(), !TextUtils.isEmpty(errorResponse.getError().getMessage()) ? errorResponse.getError().getMessage() : "Something went wrong. Please try again after sometime");
                }
            }
        });
    }
}
