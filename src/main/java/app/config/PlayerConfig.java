/*
 * Player timing settings mapped from JSON. Two fields use snake_case SerializedName keys, while
 * playerControlsDisplayTimeInSeconds and upNextConfig bind by their own field names. Number fields
 * stay zero and upNextConfig stays null when their keys are absent.
 */
package app.config;

import com.google.gson.annotations.SerializedName;

public final class PlayerConfig {

    @SerializedName("age_rating_fade_out_time")
    public int ageRatingFadeOutTime;

    /**
     * A long, unlike the int timing fields, and bound from the key
     * dvr_live_edge_differential_config rather than from the field name.
     */
    @SerializedName("dvr_live_edge_differential_config")
    public long dvrLiveEdgeDiff;

    public int playerControlsDisplayTimeInSeconds;

    /**
     * Nested object; null means no up-next settings were supplied, so readers need a null check.
     */
    @org.jetbrains.annotations.Nullable
    public UpNextConfig upNextConfig;

    public final int getAgeRatingFadeOutTime() {
        return ageRatingFadeOutTime;
    }

    public final long getDvrLiveEdgeDiff() {
        return dvrLiveEdgeDiff;
    }

    public final int getPlayerControlsDisplayTimeInSeconds() {
        return playerControlsDisplayTimeInSeconds;
    }

    @org.jetbrains.annotations.Nullable
    public final UpNextConfig getUpNextConfig() {
        return upNextConfig;
    }

    public final void setAgeRatingFadeOutTime(int ageRatingFadeOutTime) {
        this.ageRatingFadeOutTime = ageRatingFadeOutTime;
    }

    public final void setDvrLiveEdgeDiff(long dvrLiveEdgeDiff) {
        this.dvrLiveEdgeDiff = dvrLiveEdgeDiff;
    }

    public final void setPlayerControlsDisplayTimeInSeconds(int playerControlsDisplayTimeInSeconds) {
        this.playerControlsDisplayTimeInSeconds = playerControlsDisplayTimeInSeconds;
    }

    public final void setUpNextConfig(@org.jetbrains.annotations.Nullable UpNextConfig upNextConfig) {
        this.upNextConfig = upNextConfig;
    }
}
