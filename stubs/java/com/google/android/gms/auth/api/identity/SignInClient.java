// Stand-in for Play services' One Tap SignInClient (play-services-auth can't run under Robolectric): the
// stand-in keeps no record of accounts that authorized the app, so a request limited to them finds no
// credential (CommonStatusCodes.CANCELED, as One Tap answers); any other opens the stand-in account picker.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.AccountPickerActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SignInClient {
    private final Context context;

    SignInClient(Context context) {
        this.context = context;
    }

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        BeginSignInRequest.GoogleIdTokenRequestOptions options = request.idTokenOptions;
        if (options.filterByAuthorizedAccounts) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "Cannot find a matching credential.")));
        }
        Intent picker = new Intent(context, AccountPickerActivity.class).putExtra("serverClientId", options.serverClientId);
        return Tasks.forResult(new BeginSignInResult(PendingIntent.getActivity(context, 0, picker, PendingIntent.FLAG_IMMUTABLE)));
    }
}
