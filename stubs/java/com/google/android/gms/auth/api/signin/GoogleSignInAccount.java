// Stand-in for Play services' GoogleSignInAccount (play-services-auth can't run under Robolectric): the device
// account picked. Its id is derived from the account name; its ID token (asked for with a web client id) is an
// unsigned token "header.claims." naming issuer, audience, subject and, if asked for, the email.
package com.google.android.gms.auth.api.signin;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String idToken;

    GoogleSignInAccount(String accountName, String serverClientId, boolean withEmail) throws JSONException {
        id = String.valueOf(UUID.nameUUIDFromBytes(accountName.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits() & Long.MAX_VALUE);
        email = withEmail ? accountName : null;
        JSONObject claims = new JSONObject().put("iss", "accounts.google.com").put("aud", serverClientId)
                .put("sub", id).putOpt("email", email);
        idToken = serverClientId == null ? null : part(new JSONObject().put("alg", "none")) + "." + part(claims) + ".";
    }

    private static String part(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }
}
