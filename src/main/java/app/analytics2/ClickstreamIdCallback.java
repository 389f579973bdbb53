/*
 * Handles the response to the clickstream unique-ID request. It stores the ID in preferences
 * through ClickstreamManager, then emits it and completes the Observable that is waiting for it.
 */
package app.analytics2;

import android.content.Context;

import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;

import app.analytics.events.IdentifiedItem;
import app.util.DebugLog;

import io.reactivex.ObservableEmitter;

public class ClickstreamIdCallback implements VCResponseCallback {
    public final ClickstreamManager manager;
    public final Context context;
    public final ObservableEmitter<String> emitter;

    public ClickstreamIdCallback(ClickstreamManager manager, Context context, ObservableEmitter<String> emitter) {
        this.manager = manager;
        this.context = context;
        this.emitter = emitter;

    }

    /**
     * The emitter is left untouched here, so a subscriber gets neither a value nor an error, and
     * its pending event is not tracked.
     */
    @Override
    public void onFailure(long taskId, VCErrorResponse error) {
    }

    @Override
    public void onResponse(long taskId, Object response) {
        // A null response, or a response of any other type, also leaves the emitter untouched.
        if (response != null && response instanceof IdentifiedItem) {
            String id = ((IdentifiedItem) response).getId();
            DebugLog.debugTagged(ClickstreamManager.getTag(), "Clickstream ID from api:::" + id);
            // The ID is stored before it is emitted, so later sendEvent calls find it in
            // preferences and do not fetch again.
            ClickstreamManager.persistUniqueId(manager, context, id);
            emitter.onNext(id);
            emitter.onComplete();
        }
    }
}
