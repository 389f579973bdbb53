/*
 * Pairs two nullable ProviderValue entries, a client ID and an API key, so Gson can fill them and
 * they can pass through a Parcel. writeToParcel writes the client ID before the API key. The
 * Parcel constructor reads them back in that same sequence and passes them to the two-argument
 * constructor.
 */
package app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.asset.model.ParcelableBase;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClientCredentials extends ParcelableBase {
    /**
     * Android looks up this named CREATOR field when unparceling; it delegates to the Parcel
     * constructor.
     */
    public static final ClientCredentialsCreator CREATOR = new ClientCredentialsCreator();
    @SerializedName("apiKey")
    @Nullable
    public ProviderValue apiKey;
    @SerializedName("clientId")
    @Nullable
    public ProviderValue clientId;

    public static final class ClientCredentialsCreator implements Parcelable.Creator<ClientCredentials> {
        public ClientCredentialsCreator() {
        }

        @Override
        @NotNull
        public ClientCredentials createFromParcel(@NotNull Parcel parcel) {
            return new ClientCredentials(parcel);
        }

        @Override
        @NotNull
        public ClientCredentials[] newArray(int i) {
            return new ClientCredentials[i];
        }
    }

    public ClientCredentials(@Nullable ProviderValue clientId, @Nullable ProviderValue apiKey) {
        this.clientId = clientId;
        this.apiKey = apiKey;
    }

    @Nullable
    public final ProviderValue getApiKey() {
        return this.apiKey;
    }

    @Nullable
    public final ProviderValue getClientId() {
        return this.clientId;
    }

    public final void setApiKey(@Nullable ProviderValue apiKey) {
        this.apiKey = apiKey;
    }

    public final void setClientId(@Nullable ProviderValue clientId) {
        this.clientId = clientId;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        // writeParcelable tags each value with its class, so a null entry is written as a marker
        // and read back as null.
        parcel.writeParcelable(this.clientId, i);
        parcel.writeParcelable(this.apiKey, i);
    }

    public ClientCredentials(@NotNull Parcel parcel) {
        // Java evaluates arguments left to right, so the first readParcelable fills the client ID
        // and the second the API key. This matches both the write sequence and the (clientId,
        // apiKey) parameter order.
        this((ProviderValue) parcel.readParcelable(ProviderValue.class.getClassLoader()),
                (ProviderValue) parcel.readParcelable(ProviderValue.class.getClassLoader()));
    }
}
