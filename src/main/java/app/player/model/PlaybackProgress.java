/*
 * Plain mutable snapshot of playback position for display: a text form, played and buffered
 * percentages, and a watch duration. It is not Parcelable. Buffered percentage and watch duration
 * have no setters, so they change only through the public fields.
 */
package app.player.model;

public class PlaybackProgress {

    public String currentProgressTxt;
    public double currentProgressPercentage;
    public double bufferedPercentage;
    public long currentWatchDuration;

    public PlaybackProgress(String currentProgressTxt, double currentProgressPercentage, double bufferedPercentage, long currentWatchDuration) {
        this.currentProgressTxt = currentProgressTxt;
        this.currentProgressPercentage = currentProgressPercentage;
        this.bufferedPercentage = bufferedPercentage;
        this.currentWatchDuration = currentWatchDuration;
    }

    public double getBufferedPercentage() {
        return bufferedPercentage;
    }

    public double getCurrentProgressPercentage() {
        return currentProgressPercentage;
    }

    public String getCurrentProgressTxt() {
        return currentProgressTxt;
    }

    public long getCurrentWatchDuration() {
        return currentWatchDuration;
    }

    public void setCurrentProgressPercentage(double currentProgressPercentage) {
        this.currentProgressPercentage = currentProgressPercentage;
    }

    /**
     * Despite its name, this setter replaces the text field currentProgressTxt. It does not take a
     * numeric seconds value.
     */
    public void setCurrentProgressSeconds(String currentProgressTxt) {
        this.currentProgressTxt = currentProgressTxt;
    }

}
