/*
 * Robolectric tests that start one LocalBackend for the class, sign a user in against it and check
 * three things: that the user is not entitled, that playing a premium asset shows the subscription
 * gateway fragment in place, and that the up-sell screen lists plans and shows a QR code. signIn
 * posts to the backend's login path and copies the returned profile into UserPrefs.
 * refreshEntitlement and asset each start an asynchronous request and spin AppRunner until its
 * callback sets a one-element array, and texts gathers on-screen labels for the assertions. Each
 * test launches home before signing in, and the first test signs in before refreshing, so the
 * profile and tokens are stored first.
 */
package com.quanoza.voottv.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voottv.home.HomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import account.model.SignInResponse;
import account.model.UserProfile;
import app.AppRunner;
import app.asset.model.Asset;
import app.asset.model.AssetListResponse;
import app.subscription.presenter.SubscriptionPresenter;
import app.subscription.model.SubscriptionInfo;
import app.tv.util.PlayerNavigator;
import app.util.AppUtils;
import app.util.ApiParams;
import app.util.ConfigManager;
import app.util.UserPrefs;
import localbackend.LocalBackend;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Entitlement, the subscription gateway for a premium asset, and the up-sell screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionGatewayTest {


    /**
     * Shared by every test in the class: started once before the first test and stopped after the
     * last, so tests see one running backend.
     */
    static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new LocalBackend().start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /** What the sign-in screen stores for a user the backend signed in (VTSignInWithUrlActivity.saveProfile). */
    public static void signIn(String userId) throws Exception {
        // The user id is spliced into the JSON text unescaped, so it must hold no quote or
        // backslash.
        String body = "{\"type\":\"google\",\"data\":{\"uid\":\"" + userId + "\"}}";
        Request request = new Request.Builder().url("http://localhost:" + LocalBackend.PORT + "/auth/login")
                .post(RequestBody.create(MediaType.get("application/json"), body)).build();
        // execute() is a blocking call on the test thread, and body().string() reads the whole
        // answer; the status code is not checked, so any body goes on to Gson.
        String json = new OkHttpClient().newCall(request).execute().body().string();
        UserProfile profile = new Gson().fromJson(json, SignInResponse.class).getProfile();
        // Copies the profile fields into UserPrefs one by one, the two tokens coming from the
        // profile's nested auth token object.
        UserPrefs.setUserId(profile.getId());
        UserPrefs.setFirstname(profile.getFirstName());
        UserPrefs.setProfileName(profile.getProfileName());
        UserPrefs.setEmailId(profile.getEmail());
        UserPrefs.setAccessToken(profile.getProfileAuthToken().getAccessToken());
        UserPrefs.setRefreshToken(profile.getProfileAuthToken().getRefreshToken());
    }

    /** Refreshes the entitlement the way the sign-in and player screens do, and waits for its answer. */
    public static void refreshEntitlement() {
        // A one-element array lets the anonymous callback set a flag that the wait below reads,
        // since captured locals must be effectively final.
        boolean[] done = new boolean[1];
        // Only onEntitlementUpdated ends the wait; the other three callbacks are empty, so an
        // error answer leaves done false until the 10000 limit.
        new SubscriptionPresenter(new SubscriptionPresenter.SubscriptionView() {
            public void onSubscriptionInfo(SubscriptionInfo info) {
            }

            public void onFetchError(VCErrorResponse error) {
            }

            public void onSubscriptionError(VCErrorResponse error) {
            }

            public void onEntitlementUpdated() {
                done[0] = true;
            }
        }).refreshEntitlement(false);
        // The boolean that runUntil returns is ignored, so a timeout does not fail here; the
        // caller's later assertions catch it.
        AppRunner.runUntil(() -> done[0], 10000);
    }

    public static Asset asset(String id) {
        // Holds either the parsed response or the VCErrorResponse, whichever callback fires first.
        Object[] result = new Object[1];
        VCNetworkManager.getInstance().getCommonService(ApiParams.getBaseUrl(100)).getAssetById(31L,
                AssetListResponse.class, new VCResponseCallback<Object>() {
                    public void onResponse(long requestId, Object response) {
                        result[0] = response;
                    }

                    public void onFailure(long requestId, VCErrorResponse error) {
                        result[0] = error;
                    }
                }, id, new HashMap<>());
        AppRunner.runUntil(() -> result[0] != null, 10000);
        // Assumes success: an error answer stored by onFailure fails this cast, and only the first
        // asset in the list is returned.
        return ((AssetListResponse) result[0]).getAssetList().get(0);
    }

    /**
     * Walks the tree depth-first, a parent's text before its children's, and checks only each
     * view's own visibility, so a visible TextView under a GONE parent is still collected.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void aNewUserIsNotEntitledAndAPremiumAssetLeadsToTheGateway() throws Exception {
        HomeActivity home = AppRunner.launchToHome();
        signIn("asha@example.com");
        refreshEntitlement();
        assertEquals("new", UserPrefs.getUserEntitlementStatus());
        assertFalse(AppUtils.isSubscriber());

        Asset premium = asset("m4");
        assertTrue(premium.isPremium());
        PlayerNavigator.playAsset(home, premium, false, false, null);
        Fragment[] gateway = new Fragment[1];
        // The lambda assigns the fragment as it checks, and the wait needs both the fragment and
        // its "Choose a plan" text, because a fragment can be found before its view shows the
        // plans.
        AppRunner.runUntil(() -> (gateway[0] = home.getSupportFragmentManager().findFragmentByTag(
                VTSubscriptionGatewayFragment.TAG)) != null && texts(gateway[0].getView()).contains("Choose a plan"), 15000);
        assertNotNull("gateway shown", gateway[0]);
        assertTrue(texts(gateway[0].getView()).toString(), texts(gateway[0].getView()).contains("Choose a plan"));
        // Robolectric records started activities instead of running them; null here means the
        // gateway appeared as a fragment and no activity was started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theUpSellScreenListsThePlansAndShowsAQrCodeForTheSubscriptionUrl() throws Exception {
        HomeActivity home = AppRunner.launchToHome();
        signIn("kiran@example.com");
        VTUpSellActivity.start(home, null, "settings");
        // The intent recorded by start() is replayed through AppRunner.start to build the up-sell
        // activity, since Robolectric does not launch it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        VTUpSellActivity upSell = AppRunner.start(VTUpSellActivity.class, intent);
        View screen = upSell.getWindow().getDecorView();
        // the plans come once the Amazon SDK, with no app store here, has answered the SKU check (after its retries)
        AppRunner.runUntil(() -> texts(screen).contains("Yearly"), 45000);
        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.containsAll(List.of("Monthly", "\u20b999", "Yearly", "\u20b9999")));

        String url = "http://localhost:" + LocalBackend.PORT + "/web/subscribe";
        assertEquals(url, ConfigManager.getInstance().getWebSubscriptionUrl());
        assertEquals(url, upSell.mQRCodeText.getText().toString());
        assertEquals(View.VISIBLE, upSell.mQrCodeGroup.getVisibility());
        Bitmap qr = ((BitmapDrawable) upSell.mQrCodeImageView.getDrawable()).getBitmap();
        // getPixels fills the array with ARGB values row by row, with the width as stride, which
        // is the layout RGBLuminanceSource expects.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // HybridBinarizer turns luminance into black and white for QRCodeReader, and decode throws
        // if it finds no code, which fails the test through its throws clause.
        assertEquals(url, new QRCodeReader().decode(image).getText());
    }
}
