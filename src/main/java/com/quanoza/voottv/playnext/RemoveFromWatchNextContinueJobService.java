/*
 * Job that WatchNextJobScheduler.scheduleRemoveJob schedules: reads the asset from the job's extras and
 * removes it from the launcher's Watch Next row.
 */
package com.quanoza.voottv.playnext;

import kotlin.Unit;
import watchnext.facade.WatchNextHelper;
import watchnext.facade.WatchNextJobService;

public final class RemoveFromWatchNextContinueJobService extends WatchNextJobService {

    public RemoveFromWatchNextContinueJobService() {
        super((context, asset) -> {
            WatchNextHelper.INSTANCE.removeFromWatchNext(context, asset);
            return Unit.INSTANCE;
        });
    }
}
