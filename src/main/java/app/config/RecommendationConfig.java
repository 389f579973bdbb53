/*
 * Maps max_recommendation_count onto recommendationCount; the value is zero if the key is missing.
 */
package app.config;

import com.google.gson.annotations.SerializedName;

public class RecommendationConfig {

    @SerializedName("max_recommendation_count")
    public int recommendationCount;

    public int getRecommendationCount() {
        return recommendationCount;
    }
}
