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
    public final Converters converter;
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TrayImpressionEntity> insertionAdapter;
    public final SharedSQLiteStatement deleteStatement;

    public TrayImpressionDaoImpl(final RoomDatabase database) {
        this.converter = new Converters();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<TrayImpressionEntity>(database) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `tray_impression_data` (`screen_type`,`tray_id_mapping`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final TrayImpressionEntity value) {
                if (value.getScreenTypeValue() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getScreenTypeValue());
                }
                final String trayIdMapping = TrayImpressionDaoImpl.this.converter.fromTrayViewedDataList(value.getTrayImpressionDataValue());
                if (trayIdMapping == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, trayIdMapping);
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String d() {
                return "DELETE FROM tray_impression_data";
            }
        };
    }

    @Override
    public void insert(final TrayImpressionEntity impressionEntity) {
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.i(impressionEntity);
            this.database.A();
        } finally {
            this.database.i();
        }
    }

    @Override
    public int deleteAll() {
        this.database.b();
        final SupportSQLiteStatement acquire = this.deleteStatement.a();
        this.database.c();
        int executeUpdateDelete;
        try {
            executeUpdateDelete = acquire.executeUpdateDelete();
            this.database.A();
        } finally {
            this.database.i();
            this.deleteStatement.release(acquire);
        }
        return executeUpdateDelete;
    }

    @Override
    public List<TrayImpressionEntity> getAll() {
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM tray_impression_data", 0);
        this.database.b();
        final Cursor query = DBUtil.query(this.database, roomQuery, false, null);
        try {
            final int screenTypeIndex = CursorUtil.c(query, "screen_type");
            final int trayIdMappingIndex = CursorUtil.c(query, "tray_id_mapping");
            final ArrayList<TrayImpressionEntity> list = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                list.add(new TrayImpressionEntity(query.getString(screenTypeIndex), this.converter.toTrayViewedDataList(query.getString(trayIdMappingIndex))));
            }
            return list;
        } finally {
            query.close();
            roomQuery.release();
        }
    }
}
