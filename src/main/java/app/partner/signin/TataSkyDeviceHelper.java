/*
 * Requests device details from the partner and reports them through the TataSkyDeviceCallback
 * given to the constructor. On Fire TV it asks a BingeTokenProvider for a token and gets the
 * answer in onTokenReceived. On other devices it starts an activity for result, and that answer
 * goes back to the calling activity, not to this class. Failures are reported with the CLOSED
 * device type.
 */
package app.partner.signin;

import android.app.Activity;
import android.content.Intent;

import com.quanoza.voottv.tatasky.TataSkyDeviceType;

import app.binge.token.BingeTokenProvider;
import app.binge.token.TokenListener;
import app.util.AppFlags;
import app.util.AppUtils;
import app.util.DebugLog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Uses TataSky partner's SDK to fetch the device details from them.
 *
 */
public final class TataSkyDeviceHelper implements TokenListener {
    public static final String TAG = "TataSkyDeviceHelper";
    public static final TataSkyDeviceHelperCompanion Companion = new TataSkyDeviceHelperCompanion(null);
    /**
     * Set once by the constructor and checked for null before each use.
     */
    public TataSkyDeviceCallback mOnDeviceDetailsFetched;

    public final void getDeviceDetails(@Nullable final Activity activity) {
        DebugLog.debugTagged(TAG, "getDeviceDetails called");
        if (AppUtils.isFireTv()) {
            try {
                final BingeTokenProvider tokenProvider = new BingeTokenProvider(activity, this);
                // Debug mode on the provider is turned on only outside production builds.
                if (!AppFlags.isProductionBuild()) {
                    tokenProvider.enableDebug();
                }
                tokenProvider.requestToken();
            } catch (final Exception ex) {
                DebugLog.debugTagged(TAG, "msg -" + ex.getMessage());
                final TataSkyDeviceCallback mOnDeviceDetailsFetched = this.mOnDeviceDetailsFetched;
                if (mOnDeviceDetailsFetched != null) {
                    mOnDeviceDetailsFetched.onFailure(TataSkyDeviceType.CLOSED, ex.getMessage());
                }
            }
        } else {
            final Intent intent = new Intent("com.tataskymore.validate.device");
            // With a null activity nothing is started and no callback fires.
            if (activity != null) {
                activity.startActivityForResult(intent, 114);
            }
        }
    }

    public TataSkyDeviceHelper(@NotNull final TataSkyDeviceCallback onDeviceDetailsFetched) {
        Intrinsics.checkParameterIsNotNull(onDeviceDetailsFetched, "onDeviceDetailsFetched");
        this.mOnDeviceDetailsFetched = onDeviceDetailsFetched;
    }

    @Override
    public void onTokenReceived(final int resultCode, @Nullable final Intent data) {
        // Result code 1 with data means success, and code 0 means failure with data optional. Any
        // other code, or 1 without data, is ignored and no callback fires.
        if (resultCode == 1 && data != null) {
            final String token = data.getStringExtra("TOKEN");
            final String deviceType = data.getStringExtra("DEVICE_TYPE");
            final String dsn = data.getStringExtra("DSN");
            final String source = data.getStringExtra("SOURCE");
            DebugLog.debugTagged(TAG, "Got the device Details ::deviceType::" + deviceType + "::dsn::" + dsn);
            final TataSkyDeviceCallback mOnDeviceDetailsFetched = this.mOnDeviceDetailsFetched;
            if (mOnDeviceDetailsFetched != null) {
                // The arguments go in the order token, device type, source, DSN, which differs
                // from the order the extras were read.
                mOnDeviceDetailsFetched.onSuccess(new PartnerDeviceDetails(token, deviceType, source, dsn));
            }
        } else if (resultCode == 0) {
            final String error = data != null ? data.getStringExtra("ERROR") : null;
            DebugLog.debugTagged(TAG, "Got error" + error);
            final TataSkyDeviceCallback mOnDeviceDetailsFetched = this.mOnDeviceDetailsFetched;
            if (mOnDeviceDetailsFetched != null) {
                mOnDeviceDetailsFetched.onFailure(TataSkyDeviceType.CLOSED, error);
            }
        }
    }

    public static final class TataSkyDeviceHelperCompanion {
        public TataSkyDeviceHelperCompanion() {
        }

        public TataSkyDeviceHelperCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
