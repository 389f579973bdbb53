/*
 * Thin entry point that forwards Watch Next add and remove requests to WatchNextFacade. Removal
 * passes only the asset's id, while adding passes the whole asset and the playback position.
 */
package watchnext.facade;

import android.content.Context;

import androidx.annotation.WorkerThread;

import org.jetbrains.annotations.NotNull;

import app.asset.model.Asset;

public final class WatchNextHelper {
    public static final WatchNextHelper INSTANCE = new WatchNextHelper();

    @WorkerThread
    public final void addToWatchNext(@NotNull Context context, @NotNull Asset asset, int playbackPosition) {
        WatchNextFacade.INSTANCE.saveToWatchNext(context, asset, playbackPosition);
    }

    @WorkerThread
    public final void removeFromWatchNext(@NotNull Context context, @NotNull Asset asset) {
        WatchNextFacade facade = WatchNextFacade.INSTANCE;
        String id = asset.getId();
        facade.removeFromWatchNext(context, id);
    }
}
