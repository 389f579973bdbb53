// Stand-in for Play services' GoogleApiAvailability (play-services-base, left out with play-services-auth):
// it stands for the device's Play services, which here are the stand-ins under com.google.android.gms,
// so they answer available; the error codes' rules come from the served basement's GoogleApiAvailabilityLight.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
