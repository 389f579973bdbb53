/*
 * Drives an Amazon in-app subscription purchase and publishes its progress through LiveData.
 * fetchSubscriptionList loads plans from the server, validateSkuList drops those the store reports
 * as unavailable, and onPlansLoaded publishes the rest and then checks for a pending store
 * purchase. A purchase runs createOrder, then updateOrder with IP, then the store purchase in
 * callAmazonPurchase, then updateOrder with CO or FA. A server call that fails with status V500
 * goes through refreshAndRetry, which refreshes the access token and reruns the same step with its
 * arguments.
 */
package app.subscription3;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.service.VCOnBoardService;
import com.quanoza.voottv.VootTVApplication;

import account.model.AccessTokenResponse;

import app.billing.model.PurchaseReceipt;
import app.billing.model.Response2;
import app.analytics.MixpanelEventManager;
import app.analytics.MixpanelHelper;
import app.iap.IapManager;
import app.iap.callback.ResultCallback;
import app.model.core.ErrorInfo;
import billing.core.ApiCallback;
import billing.core.AppComponentHolder;
import app.payment.model.response.OrderResponse;
import app.payment.model.response.PurchaseOrder;
import app.payment.model.response.TransactionDetails;
import app.subscription2.SubscriptionPlan;
import app.subscription2.SubscriptionPlanList;
import app.telemetry.CrashReporter;
import app.tv.livedata.SingleLiveEvent;
import app.util.ApiParams;
import app.util.AppFlags;
import app.util.AppUtils;
import app.util.DebugLog;
import app.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SubscriptionViewModel extends AndroidViewModel {
	public static final String TAG = SubscriptionViewModel.class.getSimpleName();
	/**
	 * Set true when a server or token call starts, and false when a step ends or fails.
	 */
	public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
	/**
	 * Set true when the flow ends without a new subscription: no pending receipt, a pending
	 * receipt with no matching plan, a failed store query, or a DM401 update failure.
	 */
	public final MutableLiveData<Boolean> completed = new MutableLiveData<>();
	public final MutableLiveData<ErrorInfo> errorState = new MutableLiveData<>();
	/**
	 * Emits the plans field itself, once the filtered plan list is ready.
	 */
	public final SingleLiveEvent<List<SubscriptionPlan>> plansLiveData = new SingleLiveEvent<>();
	/**
	 * Set true only after the server reports a CO order status in updateOrder.
	 */
	public final SingleLiveEvent<Boolean> subscribed = new SingleLiveEvent<>();

	/**
	 * Action codes passed to refreshAndRetry, which uses them to pick the call to rerun after the
	 * token refresh.
	 */
	public static final int ACTION_FETCH_PLANS = 1;
	public static final int ACTION_CREATE_ORDER = 2;
	public static final int ACTION_PURCHASE = 3;

	/**
	 * Plans accumulated by onPlansLoaded. validatePendingPurchases matches pending receipts
	 * against this list, so it finds no match before plans have loaded.
	 */
	public final List<SubscriptionPlan> plans = new ArrayList<>();

	public AppComponentHolder apiClient;

	public IapManager iapClient;
	public final VCOnBoardService onBoardService;

	public SubscriptionViewModel(@NonNull Application application) {
		super(application);
		apiClient = AppComponentHolder.getInstance();
		// The store client comes from the application singleton, and its logging follows the
		// debug-build flag.
		iapClient = IapManager.getInstance(VootTVApplication.getInstance());
		iapClient.setLogEnabled(AppFlags.isDebugBuild());

		onBoardService = VCNetworkManager.getInstance().getOnBoardService(ApiParams.getBaseUrl(101));
	}

	public void fetchSubscriptionList() {
		// Loading is switched off later in the chain, by onPlansLoaded on an empty list or by
		// validatePendingPurchases when it finishes.
		loading.setValue(true);
		DebugLog.debugTagged(TAG, "fetchSubscriptionList");
		if (apiClient != null) {
			apiClient.fetchSubscriptionPlans(UserPrefs.getAccessToken(), false, "v2", new ApiCallback<SubscriptionPlanList>() {
				@Override
				public void onStatusChanged(int statusCode) {
					// No implementation needed
				}

				@Override
				public void onFinished() {
					// No implementation needed
				}

				@Override
				public void onSuccess(SubscriptionPlanList response, int statusCode) {
					DebugLog.debugTagged(TAG, "fetchSubscriptionList :: onSuccess");
					// A null body or an empty result list is reported as an error, and the SKU
					// check is skipped.
					if (response == null || !AppUtils.isListNotEmpty(response.getResults())) {
					    errorState.setValue(new ErrorInfo(44L, "Fail to load subscription plans"));
						CrashReporter.logExceptionWithContext(new Throwable("Fail to load subscription plans"), "AP" + statusCode);
						return;
					}

					validateSkuList(response.getResults());
				}

				@Override
				public void onFailure(String statusCode, String message) {
					DebugLog.debugTagged(TAG, "fetchSubscriptionList :: onFailure");
					loading.setValue(Boolean.FALSE);
					// V500 triggers a token refresh and a rerun of this fetch; any other code
					// becomes an error state with the server message.
					if ("V500".equals(statusCode)) {
						SubscriptionViewModel.this.refreshAndRetry(ACTION_FETCH_PLANS, null, null, null, null);
					} else {
					    errorState.setValue(new ErrorInfo(44L, message));
						CrashReporter.logExceptionWithContext(new Throwable("Fail to load subscription plans, " + message), "AP" + statusCode);
					}
				}
			});
		}
	}

	/**
	 * Observe the error state
	 * @return - Observable for the error state
	 */
	public LiveData<ErrorInfo> getErrorState() {
		return errorState;
	}

	/**
	 * Observe the status of the loading state
	 * @return - Observable for the loading state
	 */
	public LiveData<Boolean> getLoading() {
		return loading;
	}

	/**
	 * Call access token api whether it needs of access token fails and
	 * Retry the api call once more when you get a new access token
	 *
	 * @param api            Type of api
	 * @param subscriptionPlan Plan being purchased
	 * @param orderId        Order ID
	 * @param orderStatus    Type of order
	 * @param purchaseReceipt        Receipt details
	 */
	public void refreshAndRetry(final int api, final SubscriptionPlan subscriptionPlan,
	                            final String orderId, final String orderStatus, final PurchaseReceipt purchaseReceipt) {
		if (onBoardService != null) {
			loading.setValue(Boolean.TRUE);
			onBoardService.refreshAccessToken(15L, AccessTokenResponse.class, new VCResponseCallback() {
				@Override
				public void onResponse(long reqId, Object data) {
					loading.setValue(Boolean.FALSE);
					// Only a response of type AccessTokenResponse stores the new tokens and reruns
					// the saved action; any other response does nothing further.
					if (data != null && data instanceof AccessTokenResponse) {
						saveTokens((AccessTokenResponse) data);
						// Each action replays with the arguments captured at the failed call. For
						// ACTION_CREATE_ORDER the receipt is kept, so a pending purchase still
						// completes as CO.
						switch (api) {
							case ACTION_FETCH_PLANS:
								fetchSubscriptionList();
								break;
							case ACTION_CREATE_ORDER:
								createOrder(subscriptionPlan, purchaseReceipt);
								break;
							case ACTION_PURCHASE:
								updateOrder(subscriptionPlan, orderId, orderStatus, purchaseReceipt);
								break;
						}
					}
				}

				@Override
				public void onFailure(long reqId, VCErrorResponse error) {
					loading.setValue(Boolean.FALSE);
					if (error != null) {
						// Errors that ApiParams treats as handled are surfaced with the message
						// Logout user. Others with a non-empty message give an error carrying the
						// request id and no text, and an error with an empty message sets no
						// state.
						if (ApiParams.isHandledErrorCode(error)) {
						    errorState.setValue(new ErrorInfo(error.getCode(), "Logout user"));
						} else if (!TextUtils.isEmpty(error.getMessage())) {
						    errorState.setValue(new ErrorInfo(reqId, null));
						}
					}
				}
			}, ApiParams.refreshTokenParams());
		}
	}

	/**
	 * Stores both tokens and the expiry time and records when they were saved, so later calls in
	 * this class read the new access token through UserPrefs.
	 */
	private void saveTokens(AccessTokenResponse tokenResponse) {
		if (tokenResponse != null) {
			UserPrefs.setAccessToken(tokenResponse.getAccessToken());
			UserPrefs.setRefreshToken(tokenResponse.getRefreshToken());
			UserPrefs.setAccessTokenExpirationTime(tokenResponse.getExpiryTime());
			UserPrefs.saveAccessTokenDate();
		}
	}

	/**
	 * Called to validate whether there is any pending purchase from Amazon
	 */
	public void validatePendingPurchases() {
		DebugLog.debugTagged(TAG, "validatePendingSubscriptionPurchases");
		if (iapClient != null) {
			iapClient.requestPurchaseUpdates(45L, false, new ResultCallback<PurchaseReceipt>() {
				@Override
				public void onSuccess(long requestId, PurchaseReceipt purchaseReceipt) {
					// Only a receipt with both a receipt id and a SKU is treated as pending;
					// anything else ends the flow as completed.
					if (purchaseReceipt != null && !TextUtils.isEmpty(purchaseReceipt.getReceiptId())
							&& !TextUtils.isEmpty(purchaseReceipt.getSku())) {
						String parentSKUId = purchaseReceipt.getSku();
						SubscriptionPlan latestSubscriptionInfo = null;
						if (!plans.isEmpty()) {
							for (SubscriptionPlan subscription : plans) {
								// The receipt SKU is compared, ignoring case, with each plan's
								// parent product code, and the first match wins. For example, a
								// receipt SKU of gold matches a plan whose parent code is GOLD,
								// even if that plan's product code differs.
								if (parentSKUId.equalsIgnoreCase(subscription.getParentProductCode())) {
									latestSubscriptionInfo = subscription;
									break;
								}
							}
						}
						DebugLog.debugTagged(TAG, "parentSKU: " + parentSKUId);
						if (latestSubscriptionInfo != null) {
							DebugLog.debugTagged(TAG, "childSKU: " + latestSubscriptionInfo.getProductCode());
							// Create a new order with the latest SKU and complete it with the pending receipt
							createOrder(latestSubscriptionInfo, purchaseReceipt);
							CrashReporter.logNonFatalException(new Throwable("Found pending subscription creating new order, "
									+ "sku: " + latestSubscriptionInfo.getProductCode(), null));
						} else {
							// No plan matches the pending receipt, so mark it as fulfilled
							iapClient.notifyFulfillment(purchaseReceipt
									.getReceiptId(), true);
							loading.setValue(Boolean.FALSE);
							completed.setValue(Boolean.TRUE);
							CrashReporter.logExceptionWithContext(new Throwable("Found pending subscription, " +
									"parentSKU: " + parentSKUId), null);
						}
					} else {
						loading.setValue(Boolean.FALSE);
						completed.setValue(Boolean.TRUE);
					}
				}

				@Override
				public void onError(long requestId, Response2 response2) {
					// A failed store query is not shown as an error; the flow ends as completed.
					loading.setValue(Boolean.FALSE);
					completed.setValue(Boolean.TRUE);
				}
			});
		}
	}

	/**
	 * Validate if any of the available SKU list is available for the Amazon user
	 *
	 * @param plans - subscription list
	 */
	public void validateSkuList(final List<SubscriptionPlan> plans) {
		DebugLog.debugTagged(TAG, "validateSKUList");
		if (iapClient != null) {
			// A null or empty list skips the store query and goes straight to onPlansLoaded, which
			// reports the load error.
			if (AppUtils.isListNotEmpty(plans)) {
				// The set drops duplicate product codes, and plans with no product code are not
				// queried.
				Set<String> productSKUs = new HashSet<>();
				SubscriptionPlan subscriptionDetail;
				for (SubscriptionPlan detail : plans) {
					if (detail != null && !TextUtils.isEmpty(detail.getProductCode())) {
						subscriptionDetail = detail;
						productSKUs.add(subscriptionDetail.getProductCode());
					}
				}
				iapClient.requestProductData(47L, productSKUs, new ResultCallback<Set<String>>() {
					@Override
					public void onSuccess(long resultId, Set<String> unavailableSKUs) {
						if (unavailableSKUs != null && !unavailableSKUs.isEmpty()) {
							SubscriptionPlan subscriptionDetail;
							// Iterating from the end keeps the remaining indices valid while
							// removing. For example, plans A, B and C with B unavailable leave A
							// and C. The list passed in is changed in place.
							for (int i = plans.size() - 1; i >= 0; i--) {
								subscriptionDetail = plans.get(i);
								if (subscriptionDetail != null && !TextUtils.isEmpty(subscriptionDetail.getProductCode())) {
									if (unavailableSKUs.contains(subscriptionDetail.getProductCode())) {
										plans.remove(subscriptionDetail);
									}
								}
							}
						}
						onPlansLoaded(plans);
					}

					@Override
					public void onError(long resultId, Response2 response2) {
						// A store error keeps every plan instead of failing the load.
						onPlansLoaded(plans);
					}
				});
			} else {
				onPlansLoaded(plans);
			}
		}
	}

	/**
	 * Appends to the plans field instead of replacing it, then starts the pending-purchase check,
	 * which needs those plans for its SKU match.
	 */
	private void onPlansLoaded(List<SubscriptionPlan> subscriptions) {
		if (AppUtils.isListNotEmpty(subscriptions)) {
			plans.addAll(subscriptions);
			plansLiveData.setValue(plans);

			validatePendingPurchases();
		} else {
			loading.setValue(Boolean.FALSE);
			errorState.setValue(new ErrorInfo(44L, "Fail to load subscription plans"));
		}
	}

	public void createOrder(final SubscriptionPlan subscriptionPlan, final PurchaseReceipt purchaseReceipt) {
		// The analytics event is sent before the null checks, so it fires even when no order call
		// is made.
		MixpanelEventManager.sendCreateOrderEvent();
		if (apiClient != null && subscriptionPlan != null) {
			DebugLog.debugTagged(TAG, "createPurchaseOrderToServer: " + subscriptionPlan.getProductCode());
			loading.setValue(Boolean.TRUE);

			apiClient.createOrder(UserPrefs.getAccessToken(), UserPrefs.getUserIdValue(), "IN",
					PurchaseRequests.createPurchaseOrderRequest(subscriptionPlan.getProductCode(),
							subscriptionPlan.getSubscriptionId()), new ApiCallback<OrderResponse>() {
						@Override
						public void onStatusChanged(int statusCode) {
							// No implementation needed
						}

						@Override
						public void onFinished() {
							// No implementation needed
						}

						@Override
						public void onSuccess(OrderResponse response, int statusCode) {
							if (response != null && response.getResult() != null) {
								PurchaseOrder details = response.getResult();
								// With a non-empty receipt id, the new order is completed at once
								// as CO with that receipt. Otherwise it is marked IP, which leads
								// on to the store purchase.
								if (purchaseReceipt != null && !TextUtils.isEmpty(purchaseReceipt.getReceiptId())) {
									updateOrder(subscriptionPlan, details.getOrderId(), "CO", purchaseReceipt);
								} else {
									updateOrder(subscriptionPlan, details.getOrderId(), "IP", null);
								}
							}
						}

						@Override
						public void onFailure(String statusCode, String message) {
							// V500 refreshes the token and reruns createOrder with the same plan
							// and receipt.
							if ("V500".equals(statusCode)) {
								SubscriptionViewModel.this.refreshAndRetry(ACTION_CREATE_ORDER, subscriptionPlan, null, null,
										purchaseReceipt);
							} else {
								loading.setValue(Boolean.FALSE);
								errorState.setValue(new ErrorInfo(0L, message));
								CrashReporter.logExceptionWithContext(new Throwable("Create order API failed, " + message), "AP" + statusCode);
							}
						}
					});
		}
	}

	/**
	 * Call the update order api with the given status for the order of the plan.
	 * An IP status starts the Amazon purchase, a CO status completes the subscription.
	 *
	 * @param orderId - Order id returned by the create order api
	 * @param purchaseStatus  - Status of the order
	 */
	private void updateOrder(final SubscriptionPlan subscriptionPlan, final String orderId, final String purchaseStatus,
	                         final PurchaseReceipt purchaseReceipt) {
		// Nothing is sent when the plan, its subscription id or the status is missing, and the
		// loading state is then left as it was.
		if (subscriptionPlan != null && !TextUtils.isEmpty(subscriptionPlan.getSubscriptionId()) &&
				!TextUtils.isEmpty(purchaseStatus)) {
			loading.setValue(Boolean.TRUE);

			// The requested status is sent, but the branches below follow the status the server
			// returns in its response.
			apiClient.updateOrder(orderId, UserPrefs.getUserIdValue(), UserPrefs.getAccessToken(), "IN",
					PurchaseRequests.createUpdatePurchaseRequest(subscriptionPlan.getSubscriptionId(), purchaseStatus, purchaseReceipt),
					new ApiCallback<OrderResponse>() {
						@Override
						public void onStatusChanged(int statusCode) {
							// No implementation needed
						}

						@Override
						public void onFinished() {
							// No implementation needed
						}

						@Override
						public void onSuccess(OrderResponse response, int statusCode) {
							loading.setValue(Boolean.FALSE);
							if (response != null && response.getResult() != null) {
								PurchaseOrder orderDetails = response.getResult();
								TransactionDetails details = orderDetails.getDetails();
								if (details != null && !TextUtils.isEmpty(details.getStatus())) {
									// IP from the server starts the store purchase for this order.
									// CO acknowledges the receipt to the store, records analytics
									// and the user status, and emits subscribed.
									if ("IP".equalsIgnoreCase(details.getStatus())) {
										callAmazonPurchase(subscriptionPlan, orderId);
									} else if ("CO".equalsIgnoreCase(details.getStatus())) {
										if (iapClient != null && purchaseReceipt != null) {
											// The receipt is acknowledged to the store only after
											// the server has recorded the order as complete.
											iapClient.notifyFulfillment(purchaseReceipt
													.getReceiptId(), true);
										}

										MixpanelEventManager.sendSubscriptionPlanSuccessful(subscriptionPlan, orderDetails);
										// User status is FT for a free trial and SUB otherwise,
										// and it is set only when payment details are present.
										if (orderDetails != null && orderDetails.getDetails() != null &&
												orderDetails.getDetails().getPaymentDetails() != null) {
											if (orderDetails.getDetails().getPaymentDetails().isFreeTrial()) {
												MixpanelHelper.setUserProperty("userStatus", "FT");
											} else {
												MixpanelHelper.setUserProperty("userStatus", "SUB");
											}
										}
										subscribed.setValue(true);
									} else if ("AB".equalsIgnoreCase(details.getStatus())) {
										MixpanelEventManager.sendSubscriptionPlanFailure(subscriptionPlan.getName(), subscriptionPlan.getPrice(),
												details.getPaymentGatewayName(), "AP" + details.getStatus(),
                                                "Transaction has been aborted");
									} else {
										MixpanelEventManager.sendSubscriptionPlanFailure(subscriptionPlan.getName(), subscriptionPlan.getPrice(),
												details.getPaymentGatewayName(), "AP" + details.getStatus(),
                                                "Transaction has been failed");
									}
								} else {
									MixpanelEventManager.sendSubscriptionPlanFailure(subscriptionPlan.getName(), subscriptionPlan.getPrice(),
											"Amazon", "APER002", "Transaction Details Empty received");
								}
							} else {
								MixpanelEventManager.sendSubscriptionPlanFailure(subscriptionPlan.getName(), subscriptionPlan.getPrice(),
										"Amazon", "APER002", "Empty Response received");
							}
						}

						@Override
						public void onFailure(String statusCode, String message) {
							// The failure is logged to analytics before any retry, so a V500 that
							// later succeeds is still recorded here.
							MixpanelEventManager.sendSubscriptionPlanFailure(subscriptionPlan.getName(), subscriptionPlan.getPrice(),
									"Amazon", "AP" + statusCode, message);
							if ("V500".equals(statusCode)) {
								SubscriptionViewModel.this.refreshAndRetry(ACTION_PURCHASE, subscriptionPlan, orderId, purchaseStatus, purchaseReceipt);
							} else if ("DM401".equalsIgnoreCase(statusCode)) {
								if (iapClient != null && purchaseReceipt != null) {
									iapClient.notifyFulfillment(purchaseReceipt.getReceiptId(), true);
								}
								loading.setValue(Boolean.FALSE);
								completed.setValue(Boolean.TRUE);
								CrashReporter.logExceptionWithContext(new Throwable("Update order API failed, " + message), "AP" + statusCode);
							} else {
								loading.setValue(Boolean.FALSE);
								errorState.setValue(new ErrorInfo(0L, message));
								CrashReporter.logExceptionWithContext(new Throwable("Update order API failed, " + message), "AP" + statusCode);
							}
						}
					});
		}
	}

	private void callAmazonPurchase(final SubscriptionPlan subscriptionPlan, final String orderId) {
		// No store purchase starts when the client, the plan or its product code is missing.
		if (iapClient != null && subscriptionPlan != null && !TextUtils.isEmpty(subscriptionPlan.getProductCode())) {
			DebugLog.debugTagged(TAG, "callAmazonPurchase: " + subscriptionPlan.getProductCode());
			iapClient.purchaseSubscription(46L, subscriptionPlan.getProductCode(),
					new ResultCallback<PurchaseReceipt>() {
						@Override
						public void onSuccess(long resultId, PurchaseReceipt purchaseReceipt) {
							// Complete the order on the server with the purchase receipt
							if (purchaseReceipt != null && !TextUtils.isEmpty(purchaseReceipt.getReceiptId())) {
								// A success without a receipt id sends no order update.
								updateOrder(subscriptionPlan, orderId, "CO", purchaseReceipt);
							}
						}

						@Override
						public void onError(long resultId, Response2 response2) {
							// Report the failed purchase to the server
							if (response2 != null) {
								// Every error code, listed or not, reports the order as FA, and
								// the code and message also go to the crash log.
								switch (response2.getCode()) {
									case 10002:
									case 10003:
									case 10004:
									default:
										updateOrder(subscriptionPlan, orderId, "FA", null);
										break;
								}
								CrashReporter.logExceptionWithContext(new Throwable("Amazon purchase failed, " +
										response2.getMessage()), "AP" + response2.getCode());
							} else {
								// A null error still reports the order as FA, without a crash log
								// entry.
								updateOrder(subscriptionPlan, orderId, "FA", null);
							}
						}
					});
		}
	}
}
