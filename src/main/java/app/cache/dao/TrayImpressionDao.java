/*
 * Declares Room access to tray_impression_data: inserts that replace on conflict, a read of every
 * row, and a delete of the whole table. deleteAll returns the number of rows it removed.
 */
package app.cache.dao;

import app.tray.entity.TrayImpressionEntity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * tray impression dao
 */
@Dao
public interface TrayImpressionDao {

    // 1 = replace on conflict
    @Insert(onConflict = 1)
    void insert(@org.jetbrains.annotations.NotNull TrayImpressionEntity trayImpressionEntity);

    @Query("SELECT * FROM tray_impression_data")
    @org.jetbrains.annotations.NotNull
    List<TrayImpressionEntity> getAll();

    @Query("DELETE FROM tray_impression_data")
    int deleteAll();
}
