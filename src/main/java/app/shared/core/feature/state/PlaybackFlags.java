/*
 * Process-wide playback switches. keyEventsBlocked: while true, VTPlayerActivity does not hand key
 * presses to the playback screen and lets the default handling run.
 */
package app.shared.core.feature.state;

public final class PlaybackFlags {

    public static volatile boolean keyEventsBlocked;

    private PlaybackFlags() {
    }
}
