package app.capabilities;

import android.content.Context;
import android.content.Intent;

import com.quanoza.voottv.VootTVApplication;

import app.util.AppUtils;
import app.util.DebugLog;
import app.util.UserPrefs;

/**
 * Broadcasts out the capabilities that this application supports.
 * If the user is logged in, the play intent is supplied.
 * If the user is logged out, the sign-in intent is supplied.
 */
public class CapabilityBroadcaster {

    public static final String LOG_TAG = "b";


    /**
     * Broadcast out the capabilities of this application
     */
    public static void broadcastCapabilities(Context context) {
        // THIS WILL SEND OUT THE CAPABILITIES

        // MAKE SURE DEVICE IS FIRE TV
        if (AppUtils.isFireTv()) {

            DebugLog.debugTagged(LOG_TAG, "Inside broadcastCapabilities");
            if (context != null) {

                //Create an intent for broadcasting the capabilities
                Intent intent = new Intent();
                intent.setPackage("com.amazon.tv.launcher");
                intent.setAction("com.amazon.device.CAPABILITIES");
                // Add flags depending on whether the user is logged in or not.
                if (UserPrefs.isLoggedIn()) {
                    DebugLog.debugTagged(LOG_TAG, "Inside broadcastCapabilities user logged in");
                    intent.putExtra("amazon.intent.extra.PLAY_INTENT_ACTION", Intent.ACTION_VIEW);
                    intent.putExtra("amazon.intent.extra.PLAY_INTENT_PACKAGE", VootTVApplication.getInstance().getPackageName());
                    intent.putExtra("amazon.intent.extra.PLAY_INTENT_CLASS", "com.quanoza.voottv.splash.SplashActivity");
                    intent.putExtra("amazon.intent.extra.PLAY_INTENT_FLAGS",
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else {
                    DebugLog.debugTagged(LOG_TAG, "Inside broadcastCapabilities user not logged in");
                    // If we are not logged in, we should respond to request for login.
                    intent.putExtra("amazon.intent.extra.SIGNIN_INTENT_ACTION", Intent.ACTION_VIEW);
                    intent.putExtra("amazon.intent.extra.SIGNIN_INTENT_PACKAGE", VootTVApplication.getInstance().getPackageName());
                    intent.putExtra("amazon.intent.extra.SIGNIN_INTENT_CLASS", "com.quanoza.voottv.splash.SplashActivity");
                    intent.putExtra("amazon.intent.extra.SIGNIN_INTENT_FLAGS", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }

                // This tag identifies your application in the Fire TV system
                intent.putExtra("amazon.intent.extra.PARTNER_ID", CapabilityExtras.PARTNER_ID);
                // The display name for the app
                intent.putExtra("amazon.intent.extra.DISPLAY_NAME", CapabilityExtras.DISPLAY_NAME);

                // Broadcast out the capabilities for the application
                context.sendBroadcast(intent);
            }

        }


    }

}
