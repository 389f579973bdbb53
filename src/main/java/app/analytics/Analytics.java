/*
 * Records which trays were shown on each tracked screen. It keeps them in the list named listeners
 * on the application object, with one TrayImpressionEntity per screen type. addTabImpression
 * filters trays by tab name and a remote config switch, builds a TrayViewedData from the tray id
 * and position, and passes it to addTrayImpression, which appends it to the matching entity or
 * creates a new one. saveTrayImpressions writes every entity through MediaDbUtils, and
 * loadTrayImpressions empties the list, refills it from stored records and then calls
 * sendTraysViewed. clearTrayImpressions empties both the list and the store, and all state lives
 * on the application object rather than here.
 */
package app.analytics;

import app.asset.model.Tray;
import app.telemetry.RemoteConfigManager;
import app.tray.entity.TrayImpressionEntity;
import app.tray.viewed.TrayViewedData;
import app.util.DebugLog;
import app.util.MediaDbUtils;

import com.quanoza.voottv.VootTVApplication;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Analytics {
    /**
     * Every member is static, so this instance carries no state.
     */
    public static final Analytics instance = new Analytics();
    public static final String TAG = Analytics.class.getSimpleName();

    /**
     * Adds trayViewedData under screenType. An empty list, or a screen type with no match, gets a
     * new entity holding a one-item ArrayList, while a matching screen type gets the item appended
     * to its existing list.
     */
    @JvmStatic
    public static void addTrayImpression(@NotNull TrayViewedData trayViewedData, int position, @NotNull String screenType) {
        boolean exists = false;
        if (!VootTVApplication.getInstance().listeners.isEmpty()) {
            int size = VootTVApplication.getInstance().listeners.size();
            int i = 0;
            while (true) {
                if (i >= size) {
                    break;
                }
                // This pass only decides between updating and creating; the loop below finds the
                // entity again using Intrinsics.areEqual on the screen type.
                if (StringsKt.equals(screenType, VootTVApplication.getInstance().listeners.get(i).getScreenTypeValue(), true)) {
                    exists = true;
                    break;
                }
                i ++;
            }
            if (exists) {
                DebugLog.debugTagged(TAG,"Inside addToTrayImpressionData list not empty modify existing:: " + screenType);
                int count = VootTVApplication.getInstance().listeners.size();
                for (int j = 0; j < count; j++) {
                    if (Intrinsics.areEqual(screenType, VootTVApplication.getInstance().listeners.get(j).getScreenTypeValue())) {
                        List<TrayViewedData> list = VootTVApplication.getInstance().listeners.get(j).getTrayImpressionDataValue();
                        // An item equal to one already in the entity's list is skipped, so
                        // repeating the same impression for a screen records it once.
                        if (!list.contains(trayViewedData)) {
                            VootTVApplication.getInstance().listeners.get(j).getTrayImpressionDataValue().add(trayViewedData);
                            // Returning after the first append means at most one entity receives
                            // the item per call.
                            return;
                        }
                    }
                }
                return;
            }
            DebugLog.debugTagged(TAG,"Inside addToTrayImpressionData list not empty create new:: " + screenType);
            ArrayList<TrayViewedData> list = new ArrayList<>();
            list.add(trayViewedData);
            TrayImpressionEntity trayImpressionEntity = new TrayImpressionEntity(screenType, list);
            VootTVApplication.getInstance().listeners.add(trayImpressionEntity);
            return;
        }
        DebugLog.debugTagged(TAG,"Inside addToTrayImpressionData list empty:: " + screenType);
        ArrayList<TrayViewedData> list = new ArrayList<>();
        list.add(trayViewedData);
        TrayImpressionEntity trayImpressionEntity = new TrayImpressionEntity(screenType, list);
        VootTVApplication.getInstance().listeners.add(trayImpressionEntity);
    }

    /**
     * The in-memory list is cleared first, so it ends up empty even when clearing the stored
     * records throws; that exception is only logged.
     */
    @JvmStatic
    public static void clearTrayImpressions() {
        VootTVApplication.getInstance().listeners.clear();
        try {
            MediaDbUtils.clearRecords(VootTVApplication.getInstance());
        } catch (Exception e) {
            DebugLog.error(e.getMessage(), e);
        }
    }

    /**
     * The tab name doubles as the screen type. A null tab name, a null tray id or an untracked tab
     * records nothing.
     */
    @JvmStatic
    public static void addTabImpression(@NotNull Tray data, int position) {
        String tabName = data.getTabName();
        if (tabName != null && isTrackedTab(tabName)) {
            String trayId = data.getId();
            if (trayId != null) {
                TrayViewedData trayViewedData = new TrayViewedData(trayId, position);
                String screenType = data.getTabName();
                if (screenType != null) {
                    addTrayImpression(trayViewedData, position, screenType);
                }
            }
        }
    }

    /**
     * Writes each non-null entity with MediaDbUtils.saveRecord and leaves the in-memory list
     * unchanged; a missing application or an empty list writes nothing.
     */
    @JvmStatic
    public static void saveTrayImpressions() {
        int size = 0;
        VootTVApplication application = VootTVApplication.getInstance();
        if (application != null) {
            Collection listeners = application.listeners;
            if (!(listeners == null || listeners.isEmpty())) {
               List<TrayImpressionEntity> trayImpressionEntityList  = VootTVApplication.getInstance().listeners;
                if(trayImpressionEntityList!=null){
                    size = trayImpressionEntityList.size();
                }
                for (int i = 0; i < size; i++) {
                    if (trayImpressionEntityList != null) {
                        TrayImpressionEntity trayImpressionEntity = trayImpressionEntityList.get(i);
                        if (trayImpressionEntity != null) {
                            MediaDbUtils.saveRecord(VootTVApplication.getInstance(), trayImpressionEntity);
                        }
                    }
                }
            }
        }
    }

    /**
     * Clearing first makes the stored records replace the in-memory entries instead of merging
     * with them.
     */
    @JvmStatic
    public static void loadTrayImpressions() {
        VootTVApplication application = VootTVApplication.getInstance();
        List<TrayImpressionEntity> listeners = null;
        if (application != null && (listeners = application.listeners) != null) {
            listeners.clear();

        }
        // Of these callbacks only onNext acts, appending each record to the application list. onError writes
        // a debug line and drops the throwable, and onSubscribe and onComplete do nothing.
        Observer<List<TrayImpressionEntity>> observer = new Observer<List<TrayImpressionEntity>>() {
            @Override
            public void onError(@NotNull Throwable throwable) {
                DebugLog.debugTagged(TAG, "getAllTraysViewed onError");
            }

            @Override
            public void onNext(@Nullable List<TrayImpressionEntity> records) {
                if (records != null) {
                    if (!(records.isEmpty())) {
                        TrayImpressionEntity record ;
                        int size = records.size();
                        for (int index = 0; index < size; index++) {
                            record = records.get(index);
                            VootTVApplication application = VootTVApplication.getInstance();
                            if (application != null) {
                                List<TrayImpressionEntity> listeners = application.listeners;
                                if (listeners != null) {
                                    listeners.add(record);
                                }
                            }
                        }
                        // Sent only when at least one record arrived; a null or empty list skips
                        // it.
                        MixpanelEventManager.sendTraysViewed();
                    } else {
                        DebugLog.debugTagged(TAG,"no tray impression data available ");
                    }
                }
            }

            @Override
            public void onSubscribe(@NotNull Disposable disposable) {
            }

            @Override
            public void onComplete() {

            }
        };
        MediaDbUtils.getRecords(VootTVApplication.getInstance()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * True only when the remote config flag is on and tabName exactly matches one of the listed
     * names, case included: "Movies" passes, "movies" does not. A switch on a null String throws,
     * which addTabImpression prevents by checking for null first.
     */
    @JvmStatic
    public static boolean isTrackedTab(String tabName) {
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        if (config.isTraysViewEventEnabled()) {
            switch (tabName) {
                case "Channels":
                case "News":
                case "Shows":
                case "Movies":
                case "Premium":
                case "My Voot":
                    return true;
            }
        }
        return false;
    }
}
