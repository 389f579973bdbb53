/*
 * Gson model pairing an int value with a text description, and toString prints both.
 * SubscriptionPlan nests one of these, but it is not carried when the plan is parceled.
 */
package app.subscription2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewLifeCycle {
    /**
     * Primitive int, so an absent value key reads as 0, while an absent description reads as null.
     */
    @SerializedName("value")
    @Expose
    public int value;
    @SerializedName("description")
    @Expose
    public String description;

    public String getDescription() {
        return description;
    }

    public int getValue() {
        return value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ViewLifeCycle{" +
                "value=" + value +
                ", description='" + description + '\'' +
                '}';
    }
}
