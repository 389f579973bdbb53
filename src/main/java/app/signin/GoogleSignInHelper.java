/*
 * Builds and holds one shared Google Sign-In client, then uses it to launch the sign-in screen or
 * to sign the user out. initClient must run before startSignIn or signOut, because both read the
 * static signInClient and quietly do nothing while it is null. startSignIn starts the account
 * picker for a result with request code 3, so the calling activity receives the outcome in its own
 * result callback. signOut reports completion through a single stateless listener that only logs.
 */
package app.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.quanoza.tv.voot.R;
import com.quanoza.voottv.signInRegister.login.VTSignInWithUrlActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.telemetry.RemoteConfigKeys;
import app.telemetry.PerformanceTracer;
import app.util.DebugLog;

public final class GoogleSignInHelper{
    public static final GoogleSignInHelper INSTANCE;
    /**
     * Static and shared by every caller; it is null until the first initClient call and is
     * replaced each time initClient runs.
     */
    public static GoogleSignInClient signInClient;
    public static final String TAG = "GoogleSignInHelper";

    public final void initClient(@NotNull Activity activity) {

            // Requests an ID token for the web client id held in resources, plus email and
            // profile, so that a backend can verify the signed-in account.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(activity.getString(R.string.web_client))
                    .requestEmail()
                    .requestProfile()
                    .requestScopes(new Scope("profile"),
                            new Scope("email"),
                            new Scope("https://www.googleapis.com/auth/plus.me")).build();


            // The activity is cast here, so passing any other activity type throws
            // ClassCastException.
            signInClient = GoogleSignIn.getClient((VTSignInWithUrlActivity)activity,gso);



    }

    public final void signOut() {
        DebugLog.debugTagged(TAG, "Inside signOut");
        GoogleSignInClient signInClient = GoogleSignInHelper.signInClient;
        if (signInClient != null) {
            Task task = signInClient.signOut();
            if (task != null) {
                task.addOnCompleteListener(LogoutListener.INSTANCE);
            }
        }

    }

    public final void startSignIn(@Nullable Activity activity) {
        DebugLog.debugTagged(TAG, "Google Start Activity for result started");
        GoogleSignInClient client = signInClient;
        Intent signInIntent=null;
        if(client!=null)
        {
            signInIntent=client.getSignInIntent();
        }
        if (signInIntent != null) {
            if (activity != null) {
                // The activity must match request code 3 in its result callback to pick up the
                // sign-in outcome.
                activity.startActivityForResult(signInIntent, 3);
            }

            // The trace stops whenever an intent was produced, even if activity was null and
            // nothing was launched.
            PerformanceTracer.FACTORY.getInstance().
                    stopTraceNamed(RemoteConfigKeys.loginWithGoogle1Key);
        }

    }

    static {
        INSTANCE = new GoogleSignInHelper();
    }

    /**
     * Its type parameter is never used; one shared instance serves every sign-out because it holds
     * no state.
     */
    static final class LogoutListener<TResult> implements OnCompleteListener<Void> {
        public static final GoogleSignInHelper.LogoutListener INSTANCE;

        @Override
        public final void onComplete(@NotNull Task<Void> task) {
            DebugLog.debugTagged(GoogleSignInHelper.TAG, "Google Client Logged out the user");
        }

        static {
            INSTANCE = new GoogleSignInHelper.LogoutListener<>();
        }
    }
}
