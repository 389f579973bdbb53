/*
 * Gson model for a preview entry: an id, a name, a description, the long values lifeCycle and
 * nonRenewablePeriod, and a nullable Integer value.
 */
package app.subscription2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreviewModule {
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("lifeCycle")
    @Expose
    public long lifeCycle;
    @SerializedName("nonRenewablePeriod")
    @Expose
    public long nonRenewablePeriod;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("value")
    public Integer value;


    public String getDescription() {
        return description;
    }

    /**
     * Boxes the primitive id, so the result is never null; a missing id key reads as 0.
     */
    public Integer getId() {
        return id;
    }

    public long getLifeCycle() {
        return lifeCycle;
    }

    public String getName() {
        return name;
    }

    public long getNonRenewablePeriod() {
        return nonRenewablePeriod;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * These setters take an Integer and unbox it, so passing null throws NullPointerException.
     * setLifeCycle and setNonRenewablePeriod widen the value to long: setLifeCycle(30) stores 30L,
     * and no value above Integer.MAX_VALUE can be set this way.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setLifeCycle(Integer lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNonRenewablePeriod(Integer nonRenewablePeriod) {
        this.nonRenewablePeriod = nonRenewablePeriod;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "PreviewModule{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", lifeCycle=" + lifeCycle +
                ", nonRenewablePeriod=" + nonRenewablePeriod +
                ", description='" + description + '\'' +
                '}';
    }
}
