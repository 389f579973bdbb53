/*
 * Gson model for the item a Transaction refers to. id, name, type and duration are kept as raw
 * strings, and duration is not parsed into any time unit.
 */
package billing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemDetails {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("duration")
    @Expose
    public String duration;
    /**
     * The JSON key and the field are both isRenewable, but the accessors are isRenewable() and
     * setRenewable. A missing key reads as false.
     */
    @SerializedName("isRenewable")
    @Expose
    public boolean isRenewable;

    public String getDuration() {
        return this.duration;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public boolean isRenewable() {
        return this.isRenewable;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRenewable(boolean renewable) {
        this.isRenewable = renewable;
    }

    public void setType(String type) {
        this.type = type;
    }
}
