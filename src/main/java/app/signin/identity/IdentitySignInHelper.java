/*
 * Starts a One Tap Google sign-in with the Identity API. The request asks for an ID token and
 * offers only accounts that have already authorized the app. The singleton registers itself as
 * both the success and the failure listener on the returned task, so the outcome of every call
 * comes back to the same instance. Failures are logged with their localized message, and a
 * successful result is received without further handling.
 */
package app.signin.identity;

import android.content.Context;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.quanoza.voottv.signInRegister.login.VTSignInWithUrlActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.DebugLog;

public  final  class IdentitySignInHelper implements OnFailureListener, OnSuccessListener<BeginSignInResult> {
    public static final IdentitySignInHelper INSTANCE = new IdentitySignInHelper();


    public final void beginSignIn(@NotNull Context context) {
        SignInClient client = Identity.getSignInClient(context);
        BeginSignInRequest oneTapRequest = BeginSignInRequest.builder()
                .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setFilterByAuthorizedAccounts(true)
                        .setServerClientId("serverClientID")
                        .build())
                .build();
        if(client!=null) {
            Task<BeginSignInResult> task = client.beginSignIn(oneTapRequest);
            if (task != null) {
                // addOnSuccessListener returns the same task, so the failure listener is attached
                // to the request started above.
                task = task.addOnSuccessListener(this);
                if (task != null) {
                    task.addOnFailureListener(this);
                }
            }
        }
    }

    @Override
    public void onSuccess(@Nullable BeginSignInResult result) {
    }

    @Override
    public void onFailure(@NotNull Exception exception) {
        // getLocalizedMessage can return null, and in that case null is what gets logged.
        String message = exception.getLocalizedMessage();
        DebugLog.errorTagged(VTSignInWithUrlActivity.TAG, message);
    }

}
