/*
 * Parcelable pair of flow settings, an int and a boolean, written to and read back from an Android
 * Parcel. The Parcel constructor and writeToParcel must use the same order, the int first and then
 * one byte, or the values would be read into the wrong fields.
 */
package app.config;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;

public class PhoenixFlowConfig extends ParcelableBase {

    public int enablePhoenixForFlow;
    public boolean useTraditionalFlowOnError;


    public PhoenixFlowConfig() {
    }

    /**
     * Reads in the order writeToParcel wrote them: the int, then a byte where any nonzero value
     * means true.
     */
    public PhoenixFlowConfig(Parcel in) {
        this.enablePhoenixForFlow = in.readInt();
        this.useTraditionalFlowOnError = in.readByte() != 0;
    }

    public int getEnablePhoenixForFlow() {
        return enablePhoenixForFlow;
    }

    public boolean isUseTraditionalFlowOnError() {
        return useTraditionalFlowOnError;
    }

    public void setEnablePhoenixForFlow(int enablePhoenixForFlow) {
        this.enablePhoenixForFlow = enablePhoenixForFlow;
    }

    public void setUseTraditionalFlowOnError(boolean useTraditionalFlowOnError) {
        this.useTraditionalFlowOnError = useTraditionalFlowOnError;
    }

    /**
     * Android finds this static CREATOR to rebuild single instances and typed arrays when
     * unparcelling.
     */
    public static final Parcelable.Creator<PhoenixFlowConfig> CREATOR = new Parcelable.Creator<PhoenixFlowConfig>() {
        @Override
        public PhoenixFlowConfig createFromParcel(Parcel in) {
            return new PhoenixFlowConfig(in);
        }

        @Override
        public PhoenixFlowConfig[] newArray(int size) {
            return new PhoenixFlowConfig[size];
        }
    };



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.enablePhoenixForFlow);
        dest.writeByte(this.useTraditionalFlowOnError ? (byte) 1 : (byte) 0);
    }
}
