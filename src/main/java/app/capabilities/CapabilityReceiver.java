package app.capabilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the broadcast intent for requesting capabilities. Broadcasts out the capabilities.
 */

public class CapabilityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcast out the capabilities when receiving the request intent
        CapabilityBroadcaster.broadcastCapabilities(context);
    }

}
