/*
 * Routes the user from a chosen Asset to playback, program info, sign-in or subscription screens,
 * or back to the calling activity with a result. playAsset is the hub: it sends a tap-play event,
 * copies the fields needed downstream into a fresh Asset, and picks the player, URL sign-in, the
 * upsell activity, a subscription dialog or the subscription gateway from premium, login,
 * subscriber and device state. playOrShowDetails and playAssetById lead into it, while the finish
 * helpers set an extra and a fixed result code and then finish the activity.
 */
package app.tv.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.analytics.mixpanel.VTMixpanelConstants;
import com.quanoza.voottv.base.model.VTMediaType;
import com.quanoza.voottv.player.VTPlayerActivity;
import com.quanoza.voottv.programInfo.ProgramInfoFragment;
import com.quanoza.voottv.signInRegister.login.VTSignInWithUrlActivity;
import com.quanoza.voottv.subscription.VTSubscriptionDialogFragment;
import com.quanoza.voottv.subscription.VTSubscriptionGatewayFragment;
import com.quanoza.voottv.subscription.VTUpSellActivity;

import app.session.UserSession;
import app.analytics.MixpanelEventManager;
import app.asset.model.Asset;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import app.util.FragmentUtils;
import app.util.UserPrefs;
import app.recommendation.link.DeepLinks.DeepLinkParams;
import app.subscription3.SubscriptionCallback;

public class PlayerNavigator {

    public static final String PLAYER_BUNDLE_KEY = "PlayerBundleData";
    public static final String UP_SELL_FROM_SCREEN_KEY = "upSellFromScreen";

   /**
    * Returns a trimmed copy with result code 104; for episodes and CAC a non-empty show id and
    * show image replace the asset's own, so an episode with showId "s1" comes back with id "s1"
    * and its own media type.
    */
   public static void finishWithResult(Activity activity, Asset asset, boolean fromSearch) {
        if (activity != null && asset != null) {
            String id = asset.getId();
            String imageUrl = asset.getImageUri();
            if (!TextUtils.isEmpty(asset.getMediaType())) {
                VTMediaType mediaType = VTMediaType.fromName(asset.getMediaType());
                if (mediaType != null)
                    switch (mediaType) {
                    /*
                    Episodes and clips return the id and image of their show when available
                     */
                        case CAC:
                        case EPISODE:
                            if (!TextUtils.isEmpty(asset.getShowId()))
                                id = asset.getShowId();
                            if (!TextUtils.isEmpty(asset.getShowImage()))
                                imageUrl = asset.getShowImage();
                            break;
                    }
            }
            Asset item = new Asset();
            item.setId(id);
            item.setImageUri(imageUrl);
            item.setMediaType(asset.getMediaType());
            item.setSbu(asset.getSbu());
            item.setSeasonId(asset.getSeasonId());
            item.setEpisode(asset.getEpisode());
            item.setFromSearch(fromSearch);

            Intent intent = new Intent();
            intent.putExtra("asset", item);

            activity.setResult(104, intent);
            activity.finish();
        }
    }

    /**
     * Same as returnAssetResult but with result code 115.
     */
    public static void returnAssetWithCode(BaseActivity activity, Asset asset) {
        if (activity != null && asset != null) {

            Intent intent = new Intent();
            intent.putExtra("asset", asset);

            activity.setResult(115, intent);
            activity.finish();
        }
    }

    /**
     * Sends the full asset, not a trimmed copy, under "asset" with result code 111.
     */
    public static void returnAssetResult(BaseActivity activity, Asset asset) {
        if (activity != null && asset != null) {

            Intent intent = new Intent();
            intent.putExtra("asset", asset);

            activity.setResult(111, intent);
            activity.finish();
        }
    }

    /**
     * Finishes with result code 113 even when message is empty, in which case no "message" extra
     * is added.
     */
    public static void returnMessageResult(BaseActivity activity, String message) {
        if (activity != null) {
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(message))
                intent.putExtra("message", message);

            activity.setResult(113, intent);
            activity.finish();
        }
    }

    /**
     * The authentication source is set and the attempt event sent before sign-in is started for
     * result with request code 105.
     */
    public static void startUrlSignIn(Activity activity, Asset asset, String userFlow) {
        UserSession.getInstance().setAuthenticationSource(userFlow);
        MixpanelEventManager.sendUserAuthenticationAttempt("URL_User");
        VTSignInWithUrlActivity.startForResult(activity, asset, 105);
    }

    /**
     * The asset carries only the deep link id, the back-navigation flag and loadAssetDetails set
     * to true, and is played as a non-search, non-app-link request.
     */
    public static void playAssetById(BaseActivity activity, DeepLinkParams params,
                                     UpSellCallback callback) {
        if (activity != null && params != null) {

            Asset item = new Asset();
            item.setId(params.getId());
            item.setLoadAssetDetails(true);
            item.setHandleBackNavigation(params.isHandleBackNavigation());

            playAsset(activity, item, false, false, callback);

        }
    }

    public static void playAsset(BaseActivity activity, Asset asset, boolean fromSearch,
                                 boolean isDeepLinkingFromAppLink, UpSellCallback callback) {
        if (activity != null && asset != null) {


            // Sent before any gating, so it fires even when the attempt ends at sign-in or a
            // subscription screen.
            MixpanelEventManager.sendTapPlay(asset);
            // Every screen below except the gateway receives this copy, so any Asset field not set
            // here stays at its default for them.
            Asset item = new Asset();
            item.setId(asset.getId());
            item.setMediaType(asset.getMediaType());
            item.setPosition(asset.getPosition());
            item.setLoadAssetDetails(asset.isLoadAssetDetails());
            item.setHandleBackNavigation(asset.isHandleBackNavigation());
            item.setPremium(asset.isPremium());
            if (VTMediaType.JIO_CHANNEL.getName().equals(asset.getMediaType())) {
                item.setFromTime(asset.getFromTime());
                item.setToTime(asset.getToTime());
                item.setProgramId(asset.getProgramId());
                item.setChannelId(asset.getChannelId());

            }

            item.setFromSearch(fromSearch);
            item.setName(asset.getName());
            item.setSbu(asset.getSbu());
            item.setEntryId(asset.getEntryId());
            // Logged-out users go to URL sign-in; subscribers play; non-subscribed Jio users on a
            // Jio device get the upsell screen; everyone else gets callback false, then the
            // subscription dialog if their subscription has expired, else the gateway.
            if (item.isPremium()) {
                if (UserPrefs.isLoggedIn()) {
                    if (AppUtils.isSubscriber()) {
                        VTPlayerActivity.start(activity, item);
                    } else if (AppUtils.isJioDevice(false) && UserPrefs.isJioUser()) {
                        VTUpSellActivity.start(activity, item, VTMixpanelConstants.SubScreenSource.PLAYABLE_ASSET.
                                getSubScreenSource());
                    } else {
                        if (callback != null)
                            callback.onResult(false);

                        if (AppUtils.isExpiredSubscription()) {
                            showSubscriptionDialog(activity, UserPrefs.getUserEntitlementStatus(), item);
                        } else {
                            // The gateway takes the original asset because it reads the image URL
                            // fields, which the copy lacks.
                            showSubscriptionGateway(activity, asset, fromSearch, false, isDeepLinkingFromAppLink);
                        }
                    }

                } else {
                    startUrlSignIn(activity, item, "Player");
                }
            } else {

                VTPlayerActivity.start(activity, item);
            }
        }
    }

    /**
     * Uses the search container when fromSearch is set, else the rows container, and adds the
     * fragment to the back stack.
     */
    public static void showProgramInfo(FragmentManager fragmentManager, Asset asset, boolean fromSearch) {

        if (asset != null) {
            FragmentUtils.replaceFragmentWithBackStack(fragmentManager, fromSearch ? R.id.search_container : R.id.rows_container,
                    ProgramInfoFragment.newInstance(asset, fromSearch, null),
                    ProgramInfoFragment.TAG, 0, 0);
        }

    }

    /**
     * Program info is built from deep link parameters alone, with a null asset, always in the rows
     * container.
     */
    public static void showProgramInfoFromItem(FragmentManager fragmentManager, DeepLinkParams deepLinkParams) {

        if (fragmentManager != null && deepLinkParams != null) {
            FragmentUtils.replaceFragmentWithBackStack(fragmentManager, R.id.rows_container,
                    ProgramInfoFragment.newInstance(null, false, deepLinkParams),
                    ProgramInfoFragment.TAG, 0, 0);
        }

    }

    /**
     * Needs a non-empty media type; playable or live assets are played with no upsell callback,
     * the rest open program info.
     */
    public static void playOrShowDetails(BaseActivity activity, Asset asset,
                                         boolean fromSearch) {

        if (activity != null && asset != null && !TextUtils.isEmpty(asset.getMediaType())) {
            if (asset.isPlayableOrLive()) {
                playAsset(activity, asset, fromSearch, false, null);

            } else {
                showProgramInfo(activity.getSupportFragmentManager(), asset, fromSearch);
            }
        }
    }


    /**
     * The activity must implement SubscriptionCallback, since it is cast and set as the dialog's
     * listener.
     */
    static public void showSubscriptionDialog(BaseActivity activity, String msg,
                                              Asset item) {
        VTSubscriptionDialogFragment vtSubscriptionDialogFragment =
                VTSubscriptionDialogFragment.newInstance(msg, item);
        vtSubscriptionDialogFragment.setListener((SubscriptionCallback) activity);
        FragmentUtils.showDialog(vtSubscriptionDialogFragment, activity.getSupportFragmentManager(),
                VTSubscriptionDialogFragment.TAG, false);
    }

    /**
     * The background is the show image URL, else the asset image URL, else null; the activity is
     * cast to SubscriptionCallback only when addSelfAsListener is true.
     */
    static public void showSubscriptionGateway(BaseActivity baseActivity,
                                               Asset asset, boolean fromSearch,
                                               boolean addSelfAsListener, boolean isDeepLinkingFromAppLink) {

        int container = fromSearch ? R.id.search_container : R.id.rows_container;
        String backGroundImageUrl = null;
        if (!TextUtils.isEmpty(asset.getShowImageURL())) {
            backGroundImageUrl = asset.getShowImageURL();
        } else if (!TextUtils.isEmpty(asset.getImageURL())) {
            backGroundImageUrl = asset.getImageURL();
        }
        VTSubscriptionGatewayFragment vtSubscriptionGatewayFragment =
                VTSubscriptionGatewayFragment.newInstance(backGroundImageUrl, asset, isDeepLinkingFromAppLink);

        if (addSelfAsListener) vtSubscriptionGatewayFragment
                .setListener((SubscriptionCallback) baseActivity);

        FragmentUtils.replaceFragmentWithBackStack(baseActivity.getSupportFragmentManager(),
                container, vtSubscriptionGatewayFragment, VTSubscriptionGatewayFragment.TAG, 0, 0);
    }

    /**
     * In the shown code only playAsset calls it, with false, before a subscription screen appears.
     */
    public interface UpSellCallback {
        void onResult(boolean isSubscriber);

    }

}
