/*
 * Drives the up-sell screen against LocalBackend through plan loading, plan choice and the Amazon
 * purchase answer, then reads the order back from the payment backend over HTTP. pickPlan is the
 * shared path: it starts the screen, waits for its view model, clicks the named plan and waits
 * until IapManager holds a new request and callback. The three cases are a purchase the SDK fails,
 * an empty plan list, and a paid purchase that completes the order and, once the backend
 * entitlement changes, lets an asset reach the player. One static backend serves every test; the
 * empty-plans case swaps it for one over edited data and then restores the default.
 */
package app.subscription3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.quanoza.voottv.subscription.SubscriptionGatewayTest.asset;
import static com.quanoza.voottv.subscription.SubscriptionGatewayTest.refreshEntitlement;
import static com.quanoza.voottv.subscription.SubscriptionGatewayTest.signIn;
import static com.quanoza.voottv.subscription.SubscriptionGatewayTest.texts;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.device.iap.internal.model.PurchaseResponseBuilder;
import com.amazon.device.iap.internal.model.ReceiptBuilder;
import com.amazon.device.iap.internal.model.UserDataBuilder;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.RequestId;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanoza.tv.voot.R;
import com.quanoza.voottv.account.VTAccountFragment;
import com.quanoza.voottv.home.HomeActivity;
import com.quanoza.voottv.player.VTPlayerActivity;
import com.quanoza.voottv.signInRegister.login.VTSignInWithUrlActivityTest;
import com.quanoza.voottv.subscription.VTUpSellActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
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

/** The Amazon in-app purchase of a plan picked on the up-sell screen, against the payment backend stand-in; the store answers unpaid unless a test pays. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionViewModelTest {


    /**
     * This is shared by every test in the class. The empty-plans test replaces it and starts a
     * default one again in its finally block, so later tests see the usual data.
     */
    static LocalBackend backend;
    /**
     * Gives each test a fresh folder that JUnit deletes afterwards; the empty-plans test keeps its
     * edited copy of the backend data there.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new LocalBackend().start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /** Opens the up-sell screen as the account tab does, waits for its plans (and the store's pending-purchase check), picks one and waits for the Amazon purchase to start. */
    static VTUpSellActivity pickPlan(HomeActivity home, String name) {
        // VTUpSellActivity.start only records a started intent on home's shadow. Robolectric does
        // not launch it, so the next line builds the activity from that intent.
        VTUpSellActivity.start(home, null, "settings");
        VTUpSellActivity upSell = AppRunner.start(VTUpSellActivity.class, shadowOf(home).getNextStartedActivity());
        // A non-null completed value is taken as the sign that the plans have loaded. The wait is
        // long because runUntil gives up only after 45 s of looper time and 45 s of real time.
        AppRunner.runUntil(() -> upSell.viewModel.completed.getValue() != null, 45000);
        RecyclerView list = upSell.findViewById(R.id.upsell_plans_recyclerview);
        // The callback held before the click is kept so that the wait below can tell a purchase
        // started by this click from one left by an earlier test.
        Object before = IapManager.instance.callback;
        // getChildCount covers only the rows laid out, so the plan must be among them. texts gives
        // a list, so each row with a text equal to the name is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).performClick();
            }
        }
        // Both conditions are needed: requestId alone may still hold 46 from an earlier test,
        // while a changed callback shows that this click reached IapManager.
        AppRunner.runUntil(() -> IapManager.instance.requestId == 46L && IapManager.instance.callback != before, 10000);
        assertEquals(46L, IapManager.instance.requestId);
        return upSell;
    }

    /** The user's latest order on the payment backend. */
    static JsonObject latestOrder() throws Exception {
        // The order is read straight from the backend with the signed-in user's access token, so
        // the assertions see the server's state rather than the screen's.
        Request request = new Request.Builder().url("http://localhost:" + LocalBackend.PORT + "/subs/v1/voot/transaction/latest")
                .header("accessToken", UserPrefs.getAccessToken()).build();
        String json = new OkHttpClient().newCall(request).execute().body().string();
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("results");
    }

    static String latestOrderStatus() throws Exception {
        // The action field carries the order status. Tests compare it with short codes such as IP,
        // FA and CO, and this method does not interpret them.
        return latestOrder().get("action").getAsString();
    }

    @Test
    public void pickingAPlanOrdersItAndWithNoAppStoreTheOrderFailsAndTheScreenStaysOpen() throws Exception {
        HomeActivity home = AppRunner.launchToHome();
        signIn("ravi@example.com");
        VTUpSellActivity upSell = pickPlan(home, "Yearly");
        assertEquals("Yearly", latestOrder().getAsJsonObject("itemDetails").get("name").getAsString());
        // Right after the click, the order already exists on the backend with the picked plan and
        // status IP, before any store answer has arrived.
        assertEquals("IP", latestOrderStatus());

        // the Amazon SDK, with no app store here, answers the purchase FAILED
        AppRunner.runUntil(() -> {
            // A failed request or a missing field counts as not done yet, so the poll keeps going
            // instead of ending the wait with an exception.
            try {
                return "FA".equals(latestOrderStatus());
            } catch (Exception e) {
                return false;
            }
        }, 15000);
        // This is asserted again because runUntil returns false on timeout without failing the
        // test.
        assertEquals("FA", latestOrderStatus());
        assertFalse(upSell.isFinishing());
        refreshEntitlement();
        // A refresh after the failed order still gives new, so the failure granted no entitlement.
        assertEquals("new", UserPrefs.getUserEntitlementStatus());
        upSell.mUpsellButtton.performClick();
        // The button closes the screen with result code 109, the same code the paid case checks.
        assertEquals(109, shadowOf(upSell).getResultCode());
        assertTrue(upSell.isFinishing());
    }

    @Test
    public void withNoPlansTheUpSellSaysSoAndItsOkClosesTheScreen() throws Exception {
        // The default data in stubs/data is copied, so only the backend started below sees the
        // emptied plan list.
        File data = temp.newFolder();
        for (File f : new File("stubs/data").listFiles()) {
            Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        }
        JsonObject plans = JsonParser.parseString(Files.readString(new File(data, "plans.json").toPath())).getAsJsonObject();
        // add replaces the existing plans member with an empty array, and every other field of
        // plans.json stays as it was.
        plans.add("plans", new JsonArray());
        Files.writeString(new File(data, "plans.json").toPath(), plans.toString());
        // LocalBackend.PORT is a single constant, so the running backend is stopped before the one
        // over the edited data starts.
        backend.stop();
        backend = new LocalBackend(data).start();
        try {
            HomeActivity home = AppRunner.launchToHome();
            signIn("nila@example.com");
            VTUpSellActivity.start(home, null, "settings");
            VTUpSellActivity upSell = AppRunner.start(VTUpSellActivity.class, shadowOf(home).getNextStartedActivity());
            Fragment[] dialog = new Fragment[1];
            // The dialog fragment can be found before its view exists, so the wait also needs
            // getView to be non-null before the text is read.
            AppRunner.runUntil(() -> (dialog[0] = upSell.getSupportFragmentManager().findFragmentByTag("error_dialog")) != null
                    && dialog[0].getView() != null, 15000);
            assertTrue(texts(dialog[0].getView()).contains("Fail to load subscription plans"));
            dialog[0].getView().findViewById(R.id.btn_ok).performClick();
            assertTrue(AppRunner.runUntil(upSell::isFinishing, 1000)); // also lets the clicks' debounce end
        } finally {
            // The finally block runs even when an assertion fails, so later tests get a backend
            // over the default data again.
            backend.stop();
            backend = new LocalBackend().start();
        }
    }

    @Test
    public void withTheStorePaidTheOrderCompletesAndTheEntitlementRefreshMakesTheAssetPlayable() throws Exception {
        HomeActivity home = AppRunner.launchToHome();
        signIn("meera@example.com");
        VTUpSellActivity upSell = pickPlan(home, "Monthly");
        // The picked plan's product code becomes the receipt's SKU, so the purchase answer matches
        // the ordered plan.
        SubscriptionPlan plan = upSell.plan;

        // the test, as the store, is paid: it confirms the receipt and answers the purchase through the app's listener
        backend.paidReceipts.add("receipt-meera");
        PurchaseResponse paid = new PurchaseResponseBuilder().setRequestId(new RequestId())
                .setRequestStatus(PurchaseResponse.RequestStatus.SUCCESSFUL)
                .setUserData(new UserDataBuilder().setUserId("amzn-meera").setMarketplace("IN").build())
                .setReceipt(new ReceiptBuilder().setReceiptId("receipt-meera").setSku(plan.getProductCode())
                        .setProductType(ProductType.SUBSCRIPTION).setPurchaseDate(new Date()).build()).build();
        // The answer enters through a PurchasingListenerAdapter wrapping IapManager.instance, the
        // listener the app gives the store, rather than through a direct IapManager call.
        new PurchasingListenerAdapter(IapManager.instance).onPurchaseResponse(paid);
        // the order completes and the up-sell returns its result and closes
        AppRunner.runUntil(upSell::isFinishing, 10000);
        assertEquals(109, shadowOf(upSell).getResultCode());
        // After a paid answer the order status is CO, where the failed case ended at FA.
        assertEquals("CO", latestOrderStatus());

        // The entitlement is changed on the backend by hand, and refreshEntitlement then pulls it
        // into UserPrefs before the asset is played.
        backend.setEntitlement("meera@example.com", "active");
        refreshEntitlement();
        assertEquals("active", UserPrefs.getUserEntitlementStatus());
        // With the entitlement active, playing m4 starts VTPlayerActivity, which is read as the
        // application shadow's next started activity.
        PlayerNavigator.playAsset(home, asset("m4"), false, false, null);
        assertEquals(VTPlayerActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // the account tab shows the subscription and the last transaction's start and length
        VTAccountFragment account = VTSignInWithUrlActivityTest.openAccountTab(home);
        assertTrue(AppRunner.runUntil(() -> account.mSubscriptionStartFromValue.getVisibility() == View.VISIBLE, 10000));
        assertEquals("Active", account.mSubscriptionValueTextView.getText().toString());
        // The expected start is today in the screen's date format, so the test needs the order and
        // the check to fall on the same day. Monthly shows as 30 days.
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date()) + " | 30 days", account.mSubscriptionStartFromValue.getText().toString());
    }
}
