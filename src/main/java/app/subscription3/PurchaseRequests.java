package app.subscription3;

import android.os.Build;
import android.text.TextUtils;

import app.billing.model.PurchaseReceipt;
import app.payment.model.detail.DeviceInfo;
import app.payment.model.detail.PlatformInfo;
import app.payment.model.detail.PurchaseOrderRequest;
import app.payment.model.detail.SubscriptionDetails;
import app.billing.sdk.model.update.request.PurchaseDetails;
import app.billing.sdk.model.update.request.UpdatePurchaseRequest;
import app.util.AppUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PurchaseRequests {

	private PurchaseRequests() {
	}

	/**
	 * Creates the request for an initial subscription order
	 *
	 * @return An instance of {@link PurchaseOrderRequest}
	 */
	@NotNull
	public static PurchaseOrderRequest createPurchaseOrderRequest(@NotNull String skuProductId, @NotNull String subscriptionId) {
		PurchaseOrderRequest subscriptionRequest = new PurchaseOrderRequest();

		SubscriptionDetails details = new SubscriptionDetails();

		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.setDeviceId(AppUtils.getAndroidId());
		deviceInfo.setBrand(Build.DEVICE);

		PlatformInfo platformInfo = new PlatformInfo();
		platformInfo.setOs("AndroidTV");
		platformInfo.setVersion(Build.VERSION.RELEASE);

		details.setDevice(deviceInfo);
		details.setPlatform(platformInfo);

		details.setStatus("ST"); //Start
		details.setSource("AP");
		details.setType("PU"); //Purchase
		details.setSku(skuProductId);
		details.setSubscriptionId(subscriptionId);

		subscriptionRequest.setDetails(details);

		return subscriptionRequest;
	}

	/**
	 * Creates the request that updates the status of the order. Order status as mentioned below.
	 * IP - In Progress
	 * CO - Complete
	 * FA - Failed
	 * ST - Start
	 * <p>
	 * The receipt id and the Amazon user id are only sent for a completed order.
	 *
	 * @param subscriptionId  - Id of the subscription being purchased
	 * @param purchaseType    - Status of order
	 * @param purchaseReceipt - Receipt of the Amazon purchase, if any
	 * @return An instance of {@link UpdatePurchaseRequest}
	 */
	@NotNull
	public static UpdatePurchaseRequest createUpdatePurchaseRequest(@NotNull String subscriptionId, @NotNull String purchaseType,
	                                                                @Nullable PurchaseReceipt purchaseReceipt) {
		UpdatePurchaseRequest request = new UpdatePurchaseRequest();

		PurchaseDetails details = new PurchaseDetails();

		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.setDeviceId(AppUtils.getAndroidId());
		deviceInfo.setBrand(Build.DEVICE);

		PlatformInfo platformInfo = new PlatformInfo();
		platformInfo.setOs("AndroidTV");
		platformInfo.setVersion(Build.VERSION.RELEASE);

		details.setDevice(deviceInfo);
		details.setPlatform(platformInfo);

		details.setSubscriptionId(subscriptionId);
		details.setType("PU");
		details.setStatus(purchaseType);

		details.setPackageName("com.example.tv.app");

		request.setDetails(details);

		if ("CO".equals(purchaseType)) {
			if (purchaseReceipt != null) {
				if (!TextUtils.isEmpty(purchaseReceipt.getReceiptId())) {
					details.setReceiptId(purchaseReceipt.getReceiptId());
				}
				if (!TextUtils.isEmpty(purchaseReceipt.getUserId())) {
					details.setAmazonUserId(purchaseReceipt.getUserId());
				}
			}
		}

		request.setDetails(details);
		return request;
	}
}
