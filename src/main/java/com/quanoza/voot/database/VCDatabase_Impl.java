/*
 * Implements VCDatabase: it defines the two tables, builds the SQLite open helper whose delegate
 * creates, drops, validates and opens them, and lazily hands out one DAO of each kind. On open,
 * the delegate stores the live connection in the superclass and starts the invalidation tracker
 * before running the registered callbacks. Table names and column layouts in the SQL, the
 * validation maps and createInvalidationTracker must stay in step, or validation fails or a table
 * goes unobserved.
 */
package com.quanoza.voot.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cache.dao.ContinueWatchingDao;
import app.cache.dao.ContinueWatchingDaoImpl;
import app.cache.dao.TrayImpressionDao;
import app.cache.dao.TrayImpressionDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class VCDatabase_Impl extends VCDatabase {
  /**
   * Cached DAO, null until continueWatchingDao is first called; volatile so the unlocked first
   * read in that method sees a fully built instance published by another thread.
   */
  public volatile ContinueWatchingDao _continueWatchingDao;

  public volatile TrayImpressionDao _trayImpressionDao;

  // Accessors to the superclass state, used by the open helper delegate below
  public static List<? extends RoomDatabase.Callback> getDropCallbacks(VCDatabase_Impl impl) {
    // Every callback accessor here returns the same mCallbacks list, so the drop, create and open
    // hooks below all walk one list, which the delegate checks for null first.
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getDropCallbackList(VCDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getOpenCallbackItems(VCDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getDropCallbackItems(VCDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCreateCallbacks(VCDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCreateCallbackList(VCDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCreateCallbackItems(VCDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static SupportSQLiteDatabase setSupportDatabase(VCDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
    return database;
  }

  public static void initializeInternal(VCDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  public static List<? extends RoomDatabase.Callback> getOpenCallbacks(VCDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getOpenCallbackList(VCDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 11 given to the delegate must equal the version in VCDatabase's @Database annotation;
    // when a stored file has another version and no migration exists, the destructive fallback
    // makes Room call dropAllTables and then createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the Column entries in onValidateSchema,
        // or every later open fails validation; media_id is the sole primary key, so at most one
        // row exists per media_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_continue_watching` (`media_id` TEXT NOT NULL, `user_id` TEXT, `media_type` TEXT, `media_sub_type` TEXT, `duration` INTEGER NOT NULL, `position` INTEGER NOT NULL, `name` TEXT, `image_url` TEXT, `show_image_url` TEXT, `sbu` TEXT, `entry_id` TEXT, `is_premium` INTEGER NOT NULL, `badge_type` INTEGER NOT NULL, `badge_name` TEXT, `season` TEXT, `episode` TEXT, `updated_time` INTEGER NOT NULL, `show_full_title` TEXT, `release_year` TEXT, `telecast_date` TEXT, PRIMARY KEY(`media_id`))");
        // screen_type is the primary key, so the table holds at most one tray_id_mapping per
        // screen type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tray_impression_data` (`screen_type` TEXT NOT NULL, `tray_id_mapping` TEXT NOT NULL, PRIMARY KEY(`screen_type`))");
        // room_master_table keeps this schema's identity hash; on later opens RoomOpenHelper
        // compares it with the first hash passed to its constructor to detect a changed schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bac46d0008a0aa929a70df3706eeb3da')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `table_continue_watching`");
        _db.execSQL("DROP TABLE IF EXISTS `tray_impression_data`");
        // These hooks run after both tables are dropped and before they are recreated; the list
        // size is read once before the loop.
        if (VCDatabase_Impl.getDropCallbacks(VCDatabase_Impl.this) != null) {
          int _size = VCDatabase_Impl.getDropCallbackList(VCDatabase_Impl.this).size();
          for (int _i = 0; _i < _size; _i++) {
            VCDatabase_Impl.getDropCallbackItems(VCDatabase_Impl.this).get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the file is first created, after createAllTables, giving each registered
        // callback a chance to seed or adjust the new database.
        if (VCDatabase_Impl.getCreateCallbacks(VCDatabase_Impl.this) != null) {
          int _size = VCDatabase_Impl.getCreateCallbackList(VCDatabase_Impl.this).size();
          for (int _i = 0; _i < _size; _i++) {
            VCDatabase_Impl.getCreateCallbackItems(VCDatabase_Impl.this).get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is initialized and before the callbacks run,
        // so anything they trigger through this database object already works against the open
        // file.
        VCDatabase_Impl.setSupportDatabase(VCDatabase_Impl.this, _db);
        VCDatabase_Impl.initializeInternal(VCDatabase_Impl.this, _db);
        if (VCDatabase_Impl.getOpenCallbacks(VCDatabase_Impl.this) != null) {
          int _size = VCDatabase_Impl.getOpenCallbackList(VCDatabase_Impl.this).size();
          for (int _i = 0; _i < _size; _i++) {
            VCDatabase_Impl.getOpenCallbackItems(VCDatabase_Impl.this).get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected layout of table_continue_watching; each Column takes name, type
        // affinity, not-null flag, primary-key position (1 for the first key column, 0 for none),
        // default value and origin.
        final HashMap<String, TableInfo.Column> _columnsTableContinueWatching = new HashMap<String, TableInfo.Column>(20);
        _columnsTableContinueWatching.put("media_id", new TableInfo.Column("media_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableContinueWatching.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableContinueWatching.put("media_type", new TableInfo.Column("media_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableContinueWatching.put("media_sub_type", new TableInfo.Column("media_sub_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableContinueWatching.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableContinueWatching.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableContinueWatching.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableContinueWatching.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableContinueWatching.put("show_image_url", new TableInfo.Column("show_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableContinueWatching.put("sbu", new TableInfo.Column("sbu", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableContinueWatching.put("entry_id", new TableInfo.Column("entry_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableContinueWatching.put("is_premium", new TableInfo.Column("is_premium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableContinueWatching.put("badge_type", new TableInfo.Column("badge_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableContinueWatching.put("badge_name", new TableInfo.Column("badge_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableContinueWatching.put("season", new TableInfo.Column("season", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableContinueWatching.put("episode", new TableInfo.Column("episode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableContinueWatching.put("updated_time", new TableInfo.Column("updated_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableContinueWatching.put("show_full_title", new TableInfo.Column("show_full_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableContinueWatching.put("release_year", new TableInfo.Column("release_year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableContinueWatching.put("telecast_date", new TableInfo.Column("telecast_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableContinueWatching = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableContinueWatching = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableContinueWatching = new TableInfo("table_continue_watching", _columnsTableContinueWatching, _foreignKeysTableContinueWatching, _indicesTableContinueWatching);
        // TableInfo.read inspects the table actually in the file, and equals compares columns,
        // foreign keys and indices; for example, a file whose duration column allows NULL differs
        // on the not-null flag and fails here.
        final TableInfo _existingTableContinueWatching = TableInfo.read(_db, "table_continue_watching");
        if (! _infoTableContinueWatching.equals(_existingTableContinueWatching)) {
          // A false result makes RoomOpenHelper refuse the database; returning here also skips the
          // check of tray_impression_data.
          return new RoomOpenHelper.ValidationResult(false, "table_continue_watching(com.quanoza.voot.database.entities.VCContinueWatchingEntity).\n"
                  + " Expected:\n" + _infoTableContinueWatching + "\n"
                  + " Found:\n" + _existingTableContinueWatching);
        }
        // Same check for tray_impression_data, whose two columns are both NOT NULL, with
        // screen_type at key position 1.
        final HashMap<String, TableInfo.Column> _columnsTrayImpressionData = new HashMap<String, TableInfo.Column>(2);
        _columnsTrayImpressionData.put("screen_type", new TableInfo.Column("screen_type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrayImpressionData.put("tray_id_mapping", new TableInfo.Column("tray_id_mapping", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrayImpressionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrayImpressionData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrayImpressionData = new TableInfo("tray_impression_data", _columnsTrayImpressionData, _foreignKeysTrayImpressionData, _indicesTrayImpressionData);
        final TableInfo _existingTrayImpressionData = TableInfo.read(_db, "tray_impression_data");
        if (! _infoTrayImpressionData.equals(_existingTrayImpressionData)) {
          return new RoomOpenHelper.ValidationResult(false, "tray_impression_data(com.quanoza.voot.database.entities.VCTrayImpressionEntity).\n"
                  + " Expected:\n" + _infoTrayImpressionData + "\n"
                  + " Found:\n" + _existingTrayImpressionData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bac46d0008a0aa929a70df3706eeb3da", "a8e996f07253cc6300784c6cdcb60171");
    // The helper opens the file named in the Room configuration, which VCDatabase supplies as
    // voot_db, and routes every lifecycle event to the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and observers can watch
    // only the two listed tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_continue_watching","tray_impression_data");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming mean blocking disk work, so calls made from the main thread are
    // rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or, if one statement
      // throws, neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_continue_watching`");
      _db.execSQL("DELETE FROM `tray_impression_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint copies logged changes into the main file so VACUUM can shrink it;
      // VACUUM is skipped while an outer transaction is open, since SQLite forbids it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ContinueWatchingDao continueWatchingDao() {
    // Double-checked locking on this instance: the unlocked read returns a built DAO cheaply, and
    // the second null check inside the lock stops two threads from each creating one.
    if (_continueWatchingDao != null) {
      return _continueWatchingDao;
    } else {
      synchronized(this) {
        if(_continueWatchingDao == null) {
          _continueWatchingDao = new ContinueWatchingDaoImpl(this);
        }
        return _continueWatchingDao;
      }
    }
  }

  @Override
  public TrayImpressionDao trayImpressionDao() {
    if (_trayImpressionDao != null) {
      return _trayImpressionDao;
    } else {
      synchronized(this) {
        if(_trayImpressionDao == null) {
          _trayImpressionDao = new TrayImpressionDaoImpl(this);
        }
        return _trayImpressionDao;
      }
    }
  }
}
