// Stand-in for Play services' GoogleSignIn (play-services-auth can't run under Robolectric): makes the client
// and reads the stand-in account picker's answer back as a task of the served tasks library.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        }
        try {
            return Tasks.forResult(new GoogleSignInAccount(name, data.getStringExtra("serverClientId"), data.getBooleanExtra("email", false)));
        } catch (Exception e) {
            return Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR));
        }
    }
}
