/*
 * Reads and writes the tray_impression_data table through Room, keyed by screen type. Inserts bind
 * the screen type and a JSON string made by the shared Converters instance, reads turn that string
 * back into a list, and a shared delete statement empties the table. Every method first asserts it
 * is not inside a suspending transaction, and the writes run in their own transaction so a failure
 * rolls back.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.converter.Converters;
import app.tray.entity.TrayImpressionEntity;

import java.util.ArrayList;
import java.util.List;

public final class TrayImpressionDaoImpl implements TrayImpressionDao {
    /**
     * One converter instance serves both the insert binding and getAll, so the text written and
     * read goes through the same object.
     */
    public final Converters converter;
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TrayImpressionEntity> insertionAdapter;
    public final SharedSQLiteStatement deleteStatement;

    public TrayImpressionDaoImpl(final RoomDatabase database) {
        this.converter = new Converters();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<TrayImpressionEntity>(database) {
            @Override
            public String createQuery() {
                // Because screen_type is the primary key, OR REPLACE makes a second insert with an
                // existing screen_type overwrite that row instead of failing.
                return "INSERT OR REPLACE INTO `tray_impression_data` (`screen_type`,`tray_id_mapping`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final TrayImpressionEntity value) {
                // Parameters are 1-based: index 1 is screen_type and index 2 is tray_id_mapping,
                // matching the column order in the query.
                if (value.getScreenTypeValue() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getScreenTypeValue());
                }
                final String trayIdMapping = TrayImpressionDaoImpl.this.converter.toJson2(value.getTrayImpressionDataValue());
                if (trayIdMapping == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, trayIdMapping);
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM tray_impression_data";
            }
        };
    }

    @Override
    public void insert(final TrayImpressionEntity impressionEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(impressionEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally after it
        // ends, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement acquire = this.deleteStatement.acquire();
        this.database.beginTransaction();
        int executeUpdateDelete;
        try {
            executeUpdateDelete = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(acquire);
        }
        // Number of rows removed, which is 0 when the table was already empty.
        return executeUpdateDelete;
    }

    @Override
    public List<TrayImpressionEntity> getAll() {
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM tray_impression_data", 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.database, roomQuery, false, null);
        try {
            final int screenTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "screen_type");
            // Throws if a column is absent from the result instead of reading a wrong index.
            final int trayIdMappingIndex = CursorUtil.getColumnIndexOrThrow(query, "tray_id_mapping");
            // Sized to the row count, so an empty table yields an empty list rather than null.
            final ArrayList<TrayImpressionEntity> list = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                list.add(new TrayImpressionEntity(query.getString(screenTypeIndex), this.converter.fromJson2(query.getString(trayIdMappingIndex))));
            }
            return list;
        } finally {
            // The cursor is closed and the pooled query released even if converting a row throws.
            query.close();
            roomQuery.release();
        }
    }
}
