/*
 * Tells whether particular partner packages are installed, through a static Companion holder whose
 * two methods each reduce to one AppUtils.isPackageInstalled check.
 */
package app.partner.signin;

import android.content.Context;

import app.util.AppFlags;
import app.util.AppUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

/**
 * Various checks to determine the information about the TataSky Partner device.
 *
 */
public final class TataSkyDeviceChecks {

    public static final TataSkyDeviceChecksCompanion Companion = new TataSkyDeviceChecksCompanion(null);

    public static final class TataSkyDeviceChecksCompanion {
        public TataSkyDeviceChecksCompanion() {
        }

        public TataSkyDeviceChecksCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isTataSkyCLOSEDDevice(@Nullable final Context context) {
            // The package checked depends on the build: non-production builds look for the debug
            // variant and production builds for the plain one.
            return AppUtils.isPackageInstalled(!AppFlags.isProductionBuild() ? "com.tataskymore.open.uat.debug" : "com.tataskymore.open.uat", context);
        }

        public final boolean isTataSkyOPENDevice(@Nullable final Context context) {
            return AppUtils.isPackageInstalled("tv.accedo.studio.paytv.tatasky", context);
        }
    }
}
