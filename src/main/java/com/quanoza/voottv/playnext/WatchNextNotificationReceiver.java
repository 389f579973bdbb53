package com.quanoza.voottv.playnext;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voottv.VootTVApplication;

import app.tray.entity.ContinueWatchingEntity;
import account.model.ActionResponse;
import app.util.ApiParams;
import app.util.DebugLog;
import app.util.MediaDbUtils;
import watchnext.facade.WatchNextFacade;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0005\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0010\u0010\u0011J!\u0010\u0007\u001a\u00020\u00062\b\u0010\u0003\u001a\u0004\u0018\u00010\u00022\u0006\u0010\u0005\u001a\u00020\u0004H\u0002\u00a2\u0006\u0004\b\u0007\u0010\bJ\u001f\u0010\u000b\u001a\u00020\u00062\u0006\u0010\u0005\u001a\u00020\u00042\u0006\u0010\n\u001a\u00020\tH\u0016\u00a2\u0006\u0004\b\u000b\u0010\fR\u0016\u0010\u000e\u001a\u00020\r8\u0002@\u0002X\u0082D\u00a2\u0006\u0006\n\u0004\b\u000e\u0010\u000f\u00a8\u0006\u0012"}, d2 = {"Lcom/quanoza/voottv/playnext/WatchNextNotificationReceiver;", "Landroid/content/BroadcastReceiver;", "", "watchNextProgramId", "Landroid/content/Context;", "context", "", "deleteWatchNextProgram", "(Ljava/lang/Long;Landroid/content/Context;)V", "Landroid/content/Intent;", "intent", "onReceive", "(Landroid/content/Context;Landroid/content/Intent;)V", "", "TAG", "Ljava/lang/String;", "<init>", "()V", "app_googleTVProductionRelease"}, k = 1, mv = {1, 1, 15})
public final class WatchNextNotificationReceiver extends BroadcastReceiver {
    private final String TAG = WatchNextNotificationReceiver.class.getSimpleName();

    private final void deleteWatchNextProgram(Long watchNextProgramId, Context context) {
        DebugLog.debugTagged(this.TAG, "Program removed from watch-next: " + watchNextProgramId);
        String assetId = WatchNextFacade.INSTANCE.getAssetIdByVideoId(context, watchNextProgramId);
        DebugLog.debugTagged(this.TAG, " asset ID of program " + watchNextProgramId + " :: " + assetId);
        if (assetId != null) {
            ContinueWatchingEntity continueWatchingEntity = new ContinueWatchingEntity(assetId);
            MediaDbUtils.deleteEntry(VootTVApplication.getInstance(), continueWatchingEntity);
            VCNetworkManager instance = VCNetworkManager.getInstance();
            String baseUrl = ApiParams.getBaseUrl(100);
            if (baseUrl != null) {
                instance.getCommonService(baseUrl).deleteRequest(43, ActionResponse.class, new VCResponseCallback<ActionResponse>() {
                    @Override
                    public void onResponse(long requestId, @Nullable ActionResponse response) {
                        DebugLog.debugTagged(TAG, "delete CW success response reached");
                    }

                    @Override
                    public void onFailure(long requestId, @NotNull VCErrorResponse errorResponse) {
                        DebugLog.debugTagged(TAG, "delete CW failure response reached");
                    }
                }, ApiParams.getBaseUrlByTrayType("continueWatching"), "", ApiParams.versionAccessHeaders(true), ApiParams.assetIdParams(assetId));
            } else {
                throw null;
            }
        }
    }

    @Override
    public void onReceive(@NotNull Context context, @NotNull Intent intent) {
        Bundle extras = intent.getExtras();
        Long previewProgramId = null;
        Long watchNextProgramId = extras != null ? Long.valueOf(extras.getLong("android.media.tv.extra.WATCH_NEXT_PROGRAM_ID")) : null;
        String action = intent.getAction();
        if (action != null) {
            int hashCode = action.hashCode();
            if (hashCode != -160295064) {
                if (hashCode == 2011523553 && action.equals("android.media.tv.action.PREVIEW_PROGRAM_ADDED_TO_WATCH_NEXT")) {
                    if (extras != null) {
                        previewProgramId = Long.valueOf(extras.getLong("android.media.tv.extra.PREVIEW_PROGRAM_ID"));
                    }
                    DebugLog.debugTagged(this.TAG, "Preview program added to watch next program: " + previewProgramId + " watch-next: " + watchNextProgramId);
                }
            } else if (action.equals("android.media.tv.action.WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED")) {
                deleteWatchNextProgram(watchNextProgramId, context);
            }
        }
    }
}
