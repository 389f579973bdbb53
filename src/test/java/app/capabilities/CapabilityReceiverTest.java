/*
 * Checks that a capability-request broadcast, sent while a given device model is set, gets exactly
 * one capabilities broadcast back, addressed to the launcher package and naming the splash
 * activity as its sign-in class.
 */
package app.capabilities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

/** The Fire TV launcher asks for the app's capabilities through the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
public class CapabilityReceiverTest {


    @Test
    public void aFireTvCapabilityRequestIsAnsweredWithTheSignInIntent() {
        // The build model is set before the broadcast is sent, so it is already in place when the
        // request is handled on the main looper.
        ShadowBuild.setModel("AFTMM");
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.amazon.device.REQUEST_CAPABILITIES"));
        // Robolectric queues broadcast delivery on the main looper, so idling it runs the receiver
        // and anything it sends before the sent intents are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<Intent> answers = new ArrayList<>();
        // getBroadcastIntents lists every intent the application sent, including the request
        // itself, so only those with the capabilities action are counted.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.amazon.device.CAPABILITIES".equals(sent.getAction())) {
                answers.add(sent);
            }
        }
        assertEquals(1, answers.size());
        assertEquals("com.amazon.tv.launcher", answers.get(0).getPackage());
        assertEquals("com.quanoza.voottv.splash.SplashActivity",
                answers.get(0).getStringExtra("amazon.intent.extra.SIGNIN_INTENT_CLASS"));
    }
}
