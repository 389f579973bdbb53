package app.partner.signin;

import com.quanoza.voottv.tatasky.TataSkyDeviceType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A callback is used to notify the fetched device details and error (if any) to the caller.
 *
 */
public interface TataSkyDeviceCallback {
    /**
     * Notifies success with the TataSky partner's device details
     *
     * @param deviceDetails The device details provided by the TataSky partner
     */
    void onSuccess(@NotNull final PartnerDeviceDetails deviceDetails);

    /**
     * Notifies failure in fetching the device details
     *
     * @param partnerDeviceType The device type
     * @param error             The reason of the failure
     */
    void onFailure(@NotNull final TataSkyDeviceType partnerDeviceType, @Nullable final String error);
}
