package app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.asset.model.ParcelableBase;
import l.c.a.c_2;
import l.c.a.d_2;

public final class ClientCredentials extends ParcelableBase {
    public static final ClientCredentialsCreator CREATOR = new ClientCredentialsCreator();
    @SerializedName("apiKey")
    @d_2
    public ProviderValue apiKey;
    @SerializedName("clientId")
    @d_2
    public ProviderValue clientId;

    public static final class ClientCredentialsCreator implements Parcelable.Creator<ClientCredentials> {
        public ClientCredentialsCreator() {
        }

        @Override
        @c_2
        public ClientCredentials createFromParcel(@c_2 Parcel parcel) {
            return new ClientCredentials(parcel);
        }

        @Override
        @c_2
        public ClientCredentials[] newArray(int i) {
            return new ClientCredentials[i];
        }
    }

    public ClientCredentials(@d_2 ProviderValue clientId, @d_2 ProviderValue apiKey) {
        this.clientId = clientId;
        this.apiKey = apiKey;
    }

    @d_2
    public final ProviderValue getApiKey() {
        return this.apiKey;
    }

    @d_2
    public final ProviderValue getClientId() {
        return this.clientId;
    }

    public final void setApiKey(@d_2 ProviderValue apiKey) {
        this.apiKey = apiKey;
    }

    public final void setClientId(@d_2 ProviderValue clientId) {
        this.clientId = clientId;
    }

    @Override
    public void writeToParcel(@c_2 Parcel parcel, int i) {
        parcel.writeParcelable(this.clientId, i);
        parcel.writeParcelable(this.apiKey, i);
    }

    public ClientCredentials(@c_2 Parcel parcel) {
        this((ProviderValue) parcel.readParcelable(ProviderValue.class.getClassLoader()),
                (ProviderValue) parcel.readParcelable(ProviderValue.class.getClassLoader()));
    }
}
