// Stand-in for Play services' Identity (play-services-auth can't run under Robolectric): gives the One Tap client.
package com.google.android.gms.auth.api.identity;

import android.content.Context;

public final class Identity {
    public static SignInClient getSignInClient(Context context) {
        return new SignInClient(context);
    }
}
