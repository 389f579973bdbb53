package app.subscription3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.quanoza.voottv.subscription.SubscriptionGatewayTest.asset;
import static com.quanoza.voottv.subscription.SubscriptionGatewayTest.refreshEntitlement;
import static com.quanoza.voottv.subscription.SubscriptionGatewayTest.signIn;

import android.view.View;

import com.amazon.device.iap.internal.model.PurchaseResponseBuilder;
import com.amazon.device.iap.internal.model.ReceiptBuilder;
import com.amazon.device.iap.internal.model.UserDataBuilder;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.RequestId;
import com.google.gson.JsonParser;
import com.quanoza.voottv.account.VTAccountFragment;
import com.quanoza.voottv.home.HomeActivity;
import com.quanoza.voottv.player.VTPlayerActivity;
import com.quanoza.voottv.signInRegister.login.VTSignInWithUrlActivityTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.AppRunner;
import app.iap.IapManager;
import app.iap.callback.PurchasingListenerAdapter;
import app.subscription2.SubscriptionPlan;
import app.tv.util.PlayerNavigator;
import app.util.UserPrefs;
import localbackend.LocalBackend;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The Amazon in-app purchase of a plan, against the payment backend stand-in; the store answers unpaid unless a test pays. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionViewModelTest {


    static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new LocalBackend().start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /** Lists the plans (SKUs checked with Amazon, pending receipts recovered), orders the first and waits for the Amazon purchase to start. */
    static SubscriptionPlan orderFirstPlan(SubscriptionViewModel model) {
        model.fetchSubscriptionList();
        AppRunner.runUntil(() -> model.completed.getValue() != null, 15000);
        SubscriptionPlan plan = model.plansLiveData.getValue().get(0);
        Object before = IapManager.instance.callback;
        model.createOrder(plan, null);
        AppRunner.runUntil(() -> IapManager.instance.requestId == 46L && IapManager.instance.callback != before, 10000);
        assertEquals(46L, IapManager.instance.requestId);
        return plan;
    }

    /** The status of the user's latest order on the payment backend. */
    static String latestOrderStatus() throws Exception {
        Request request = new Request.Builder().url("http://localhost:" + LocalBackend.PORT + "/subs/v1/voot/transaction/latest")
                .header("accessToken", UserPrefs.getAccessToken()).build();
        String json = new OkHttpClient().newCall(request).execute().body().string();
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("results").get("action").getAsString();
    }

    @Test
    public void anAmazonPurchaseAttemptEndsUnpaidAndTheUserStaysUnentitled() throws Exception {
        AppRunner.launchToHome();
        signIn("ravi@example.com");
        SubscriptionViewModel model = new SubscriptionViewModel(RuntimeEnvironment.getApplication());
        orderFirstPlan(model);
        assertEquals("IP", latestOrderStatus());

        // the Amazon SDK, with no app store here, answers the purchase FAILED
        AppRunner.runUntil(() -> {
            try {
                return "FA".equals(latestOrderStatus());
            } catch (Exception e) {
                return false;
            }
        }, 15000);
        assertEquals("FA", latestOrderStatus());
        assertNotEquals(Boolean.TRUE, model.subscribed.getValue());
        refreshEntitlement();
        assertEquals("new", UserPrefs.getUserEntitlementStatus());
    }

    @Test
    public void withTheStorePaidTheOrderCompletesAndTheEntitlementRefreshMakesTheAssetPlayable() throws Exception {
        HomeActivity home = AppRunner.launchToHome();
        signIn("meera@example.com");
        SubscriptionViewModel model = new SubscriptionViewModel(RuntimeEnvironment.getApplication());
        SubscriptionPlan plan = orderFirstPlan(model);

        // the test, as the store, is paid: it confirms the receipt and answers the purchase through the app's listener
        backend.paidReceipts.add("receipt-meera");
        PurchaseResponse paid = new PurchaseResponseBuilder().setRequestId(new RequestId())
                .setRequestStatus(PurchaseResponse.RequestStatus.SUCCESSFUL)
                .setUserData(new UserDataBuilder().setUserId("amzn-meera").setMarketplace("IN").build())
                .setReceipt(new ReceiptBuilder().setReceiptId("receipt-meera").setSku(plan.getProductCode())
                        .setProductType(ProductType.SUBSCRIPTION).setPurchaseDate(new Date()).build()).build();
        new PurchasingListenerAdapter(IapManager.instance).onPurchaseResponse(paid);
        AppRunner.runUntil(() -> Boolean.TRUE.equals(model.subscribed.getValue()), 10000);
        assertEquals(Boolean.TRUE, model.subscribed.getValue());
        assertEquals("CO", latestOrderStatus());

        backend.setEntitlement("meera@example.com", "active");
        refreshEntitlement();
        assertEquals("active", UserPrefs.getUserEntitlementStatus());
        PlayerNavigator.playAsset(home, asset("m4"), false, false, null);
        assertEquals(VTPlayerActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // the account tab shows the subscription and the last transaction's start and length
        VTAccountFragment account = VTSignInWithUrlActivityTest.openAccountTab(home);
        assertTrue(AppRunner.runUntil(() -> account.mSubscriptionStartFromValue.getVisibility() == View.VISIBLE, 10000));
        assertEquals("Active", account.mSubscriptionValueTextView.getText().toString());
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date()) + " | 30 days", account.mSubscriptionStartFromValue.getText().toString());
    }
}
