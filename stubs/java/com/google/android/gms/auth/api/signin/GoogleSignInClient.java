// Stand-in for Play services' GoogleSignInClient (play-services-auth can't run under Robolectric): its sign-in
// intent opens the stand-in account picker with what the options ask for. Nothing is cached, so sign-out has
// nothing to clear.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(activity, AccountPickerActivity.class)
                .putExtra("serverClientId", options.serverClientId).putExtra("email", options.email);
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
