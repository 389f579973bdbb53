/*
 * Wraps the continue-watching and tray-impression tables of the local database. Writes (insert,
 * delete, trim and clear) are queued on the shared disk IO executor and return at once, so callers
 * get no result or completion signal. Reads are Observables built with Observable.create, and each
 * emits one value from a finally block, so a failure yields an empty list or zero instead of an
 * error. Every call opens the database through VCDatabase.getDatabase and skips the work when the
 * database or the DAO is null.
 */
package app.util;

import android.content.Context;

import app.asset.model.Asset;
import app.cache.dao.ContinueWatchingDao;
import app.cache.dao.TrayImpressionDao;
import app.core.AppExecutors;
import app.tray.entity.ContinueWatchingEntity;
import app.tray.entity.TrayImpressionEntity;

import com.quanoza.voot.database.VCDatabase;

import java.util.ArrayList;
import java.util.List;

public class MediaDbUtils {

    /**
     * Runs after this method returns. An insert failure is only logged and is never reported back
     * to the caller.
     */
    public static void saveEntry(final Context context, final ContinueWatchingEntity entry) {
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            try {
                VCDatabase appDatabase = VCDatabase.getDatabase(context);
                if (appDatabase != null) {
                    ContinueWatchingDao dao = appDatabase.continueWatchingDao();
                    if (dao != null) {
                        dao.insert(entry);
                    }
                }
            } catch (Exception ex) {
                DebugLog.error(ex.getMessage(), ex);
            }
        });
    }

    /**
     * Asks the DAO to delete this user's rows beyond the given limit; no row is flagged.
     */
    public static void markEntry(final Context context, final String userId, final int limit) {
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            try {
                VCDatabase appDatabase = VCDatabase.getDatabase(context);
                if (appDatabase != null) {
                    ContinueWatchingDao dao = appDatabase.continueWatchingDao();
                    if (dao != null) {
                        dao.deleteBeyondLimit(userId, limit);
                    }
                }
            } catch (Exception ex) {
                DebugLog.error(ex.getMessage(), ex);
            }
        });
    }

    public static void deleteEntry(final Context context, final ContinueWatchingEntity entry) {
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            try {
                VCDatabase appDatabase = VCDatabase.getDatabase(context);
                if (appDatabase != null) {
                    ContinueWatchingDao dao = appDatabase.continueWatchingDao();
                    if (dao != null) {
                        dao.delete(entry);
                    }
                }
            } catch (Exception ex) {
                DebugLog.error(ex.getMessage(), ex);
            }
        });
    }

    public static void clearEntries(final Context context) {
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            try {
                VCDatabase appDatabase = VCDatabase.getDatabase(context);
                if (appDatabase != null) {
                    ContinueWatchingDao dao = appDatabase.continueWatchingDao();
                    if (dao != null) {
                        dao.deleteAll();
                    }
                }
            } catch (Exception ex) {
                DebugLog.error(ex.getMessage(), ex);
            }
        });
    }

    public static void saveRecord(final Context context, final TrayImpressionEntity entry) {
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            try {
                VCDatabase appDatabase = VCDatabase.getDatabase(context);
                if (appDatabase != null) {
                    TrayImpressionDao dao = appDatabase.trayImpressionDao();
                    if (dao != null) {
                        dao.insert(entry);
                    }
                }
            } catch (Exception ex) {
                DebugLog.error(ex.getMessage(), ex);
            }
        });
    }

    public static void clearRecords(final Context context) {
        AppExecutors.getInstance().getDiskIO().execute(() -> {
            try {
                VCDatabase appDatabase = VCDatabase.getDatabase(context);
                if (appDatabase != null) {
                    TrayImpressionDao dao = appDatabase.trayImpressionDao();
                    if (dao != null) {
                        dao.deleteAll();
                    }
                }
            } catch (Exception ex) {
                DebugLog.error(ex.getMessage(), ex);
            }
        });
    }

    /**
     * The query runs when the Observable is subscribed, on the subscribing thread, so callers
     * should subscribe on a background scheduler.
     */
    public static io.reactivex.Observable<List<TrayImpressionEntity>> getRecords(final Context context) {
        return io.reactivex.Observable.create(emitter -> {
            List<TrayImpressionEntity> list = new ArrayList<>();
            try {
                VCDatabase appDatabase = VCDatabase.getDatabase(context);
                if (appDatabase != null) {
                    TrayImpressionDao dao = appDatabase.trayImpressionDao();
                    if (dao != null) {
                        list.addAll(dao.getAll());
                    }
                }
            } catch (Exception ex) {
                DebugLog.error(ex.getMessage(), ex);
            } finally {
                // Emitting in finally means a list is still sent when the query throws; in that
                // case it is empty.
                emitter.onNext(list);
            }
        });
    }

    /**
     * Maps each row from getItemsBeyondLimit to an Asset through MediaEntryMapper and skips rows
     * that map to null.
     */
    public static io.reactivex.Observable<List<Asset>> getEntriesByType(final Context context,
                                                      final String userId,
                                                      final int limit) {
        return io.reactivex.Observable.create(emitter -> {
            List<Asset> items = new ArrayList<>();
            try {
                VCDatabase appDatabase = VCDatabase.getDatabase(context);
                if (appDatabase != null) {
                    ContinueWatchingDao dao = appDatabase.continueWatchingDao();
                    if (dao != null) {
                        List<ContinueWatchingEntity> classesList = dao.getItemsBeyondLimit(
                                userId,
                                limit);
                        if (AppUtils.isListNotEmpty(classesList)) {
                            for (ContinueWatchingEntity entry : classesList) {
                                Asset item = MediaEntryMapper.toMediaItem(entry);
                                if (item != null) {
                                    items.add(item);
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                DebugLog.error(ex.getMessage(), ex);
            } finally {
                emitter.onNext(items);
            }
        });
    }

    /**
     * Uses the same mapping as getEntriesByType, but over the rows that getRecentItems returns for
     * the user and limit.
     */
    public static io.reactivex.Observable<List<Asset>> getEntriesByCategory(final Context context,
                                                          final String userId,
                                                          final int limit) {
        return io.reactivex.Observable.create(emitter -> {
            List<Asset> items = new ArrayList<>();
            try {
                VCDatabase appDatabase = VCDatabase.getDatabase(context);
                if (appDatabase != null) {
                    ContinueWatchingDao dao = appDatabase.continueWatchingDao();
                    if (dao != null) {
                        List<ContinueWatchingEntity> classesList = dao.getRecentItems(userId,
                                limit);
                        if (AppUtils.isListNotEmpty(classesList)) {
                            for (ContinueWatchingEntity entry : classesList) {
                                Asset item = MediaEntryMapper.toMediaItem(entry);
                                if (item != null) {
                                    items.add(item);
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                DebugLog.error(ex.getMessage(), ex);
            } finally {
                emitter.onNext(items);
            }
        });
    }

    /**
     * Emits the value of getPosition for the user and media id. It emits 0 when the database, the
     * DAO or the query fails, so a 0 result cannot be told apart from a stored zero.
     */
    public static io.reactivex.Observable<Integer> countEntries(final Context context,
                                              final String mediaId,
                                              final String userId) {
        return io.reactivex.Observable.create(emitter -> {
            int count = 0;
            try {
                VCDatabase appDatabase = VCDatabase.getDatabase(context);
                if (appDatabase != null) {
                    ContinueWatchingDao dao = appDatabase.continueWatchingDao();
                    if (dao != null) {
                        count = dao.getPosition(userId, mediaId);
                    }
                }
            } catch (Exception ex) {
                DebugLog.error(ex.getMessage(), ex);
            } finally {
                emitter.onNext(count);
            }
        });
    }
}
