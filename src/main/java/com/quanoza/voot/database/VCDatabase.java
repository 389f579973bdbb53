/*
 * Declares the app's Room database of continue-watching and tray-impression rows and exposes a DAO
 * for each table. getDatabase builds it once with double-checked locking on the class, so every
 * caller shares one instance, and VCDatabase_Impl supplies the DAO methods.
 */
package com.quanoza.voot.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.cache.converter.Converters;
import app.cache.dao.ContinueWatchingDao;
import app.cache.dao.TrayImpressionDao;
import app.tray.entity.ContinueWatchingEntity;
import app.tray.entity.TrayImpressionEntity;

@Database(
        entities = {
                ContinueWatchingEntity.class,
                TrayImpressionEntity.class
        },
        version = 11,
        exportSchema = false)
@TypeConverters({Converters.class})
public abstract class VCDatabase extends RoomDatabase {

    public static volatile VCDatabase instance;

    public static VCDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (VCDatabase.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding on to an Activity,
                    // and destructive fallback means a schema version change with no migration
                    // wipes both tables.
                    instance = Room.databaseBuilder(context.getApplicationContext(), VCDatabase.class, "voot_db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract ContinueWatchingDao continueWatchingDao();

    public abstract TrayImpressionDao trayImpressionDao();
}
