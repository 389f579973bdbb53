/*
 * Thin entry point that forwards Watch Next add and remove requests to WatchNextFacade. Removal
 * passes only the asset's id, while adding passes the whole asset and the playback position.
 */
package watchnext.facade;

import android.content.Context;

import c.b.w0;

import org.jetbrains.annotations.NotNull;

import app.tv.client.common.model.VTAssets;

public final class WatchNextHelper {
    public static final WatchNextHelper INSTANCE = new WatchNextHelper();

    @w0
    public final void addToWatchNext(@NotNull Context context, @NotNull VTAssets asset, int playbackPosition) {
        WatchNextFacade.INSTANCE.saveToWatchNext(context, asset, playbackPosition);
    }

    @w0
    public final void removeFromWatchNext(@NotNull Context context, @NotNull VTAssets asset) {
        WatchNextFacade facade = WatchNextFacade.INSTANCE;
        String id = asset.getId();
        facade.removeFromWatchNext(context, id);
    }
}
