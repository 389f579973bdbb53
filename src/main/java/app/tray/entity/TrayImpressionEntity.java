/*
 * Describes one row of tray_impression_data: a screen type key and a list of TrayViewedData. The
 * constructor, copy and setters apply Kotlin-style null checks, and equality is by value over both
 * fields. The DAO reads it through the Value getters, which return the same fields as the plain
 * getters.
 */
package app.tray.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.cache.converter.Converters;
import app.tray.viewed.TrayViewedData;

@Entity(tableName = "tray_impression_data")
public final class TrayImpressionEntity {
    /**
     * The primary key, so the DAO's INSERT OR REPLACE keeps at most one row per screen type.
     */
    @PrimaryKey
    @ColumnInfo(name = "screen_type")
    @NotNull
    public String screenType;
    /**
     * Stored in one column: the DAO turns the list into a string with Converters.toJson2 and back
     * with fromJson2.
     */
    @ColumnInfo(name = "tray_id_mapping")
    @NotNull
    public ArrayList<TrayViewedData> trayImpressionData;

    @NotNull
    public final String getScreenType() {
        return this.screenType;
    }

    @NotNull
    public final ArrayList<TrayViewedData> getTrayImpressionData() {
        return this.trayImpressionData;
    }

    @NotNull
    public final TrayImpressionEntity copy(@NonNull @NotNull final String screenType, @TypeConverters(Converters.class) @NotNull final ArrayList<TrayViewedData> list) {
        Intrinsics.checkNotNullParameter(screenType, "screenType");
        Intrinsics.checkNotNullParameter(list, "trayImpressionData");
        return new TrayImpressionEntity(screenType, list);
    }

    public TrayImpressionEntity(@NonNull @NotNull final String screenType, @TypeConverters(Converters.class) @NotNull final ArrayList<TrayViewedData> trayImpressionData) {
        Intrinsics.checkNotNullParameter(screenType, "screenType");
        Intrinsics.checkNotNullParameter(trayImpressionData, "trayImpressionData");
        this.screenType = screenType;
        this.trayImpressionData = trayImpressionData;
    }

    public final void setScreenType(@NotNull final String screenType) {
        // Passing null throws at once instead of storing it.
        Intrinsics.checkNotNullParameter(screenType, "<set-?>");
        this.screenType = screenType;
    }

    public final void setTrayImpressionData(@NotNull final ArrayList<TrayViewedData> trayImpressionData) {
        Intrinsics.checkNotNullParameter(trayImpressionData, "<set-?>");
        this.trayImpressionData = trayImpressionData;
    }

    @NotNull
    public final String getScreenTypeValue() {
        return this.screenType;
    }

    @NotNull
    public final ArrayList<TrayViewedData> getTrayImpressionDataValue() {
        return this.trayImpressionData;
    }

    @Override
    public int hashCode() {
        final String screenType = this.screenType;
        int dataHash = 0;
        int screenTypeHash;
        if (screenType != null) {
            screenTypeHash = screenType.hashCode();
        } else {
            screenTypeHash = 0;
        }
        final ArrayList<TrayViewedData> trayImpressionData = this.trayImpressionData;
        if (trayImpressionData != null) {
            dataHash = trayImpressionData.hashCode();
        }
        // Combines both hashes as screenTypeHash * 31 + dataHash, so hashes of 3 and 5 give 98.
        // The list hash depends on its elements, so changing the list changes the hash.
        return screenTypeHash * 31 + dataHash;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints both fields, with the list shown through its own toString.
        return "VCTrayImpressionEntity(screenType=" + this.screenType + ", trayImpressionData=" + this.trayImpressionData + ")";
    }

    @Override
    public boolean equals(@Nullable final Object o) {
        final boolean result = true;
        if (this == o) {
            return true;
        }
        if (o instanceof TrayImpressionEntity) {
            final TrayImpressionEntity trayImpressionEntity = (TrayImpressionEntity) o;
            // Both fields must match, and the lists compare element by element, in order, using
            // each element's equals.
            if (!Intrinsics.areEqual(this.screenType, trayImpressionEntity.screenType) || !Intrinsics.areEqual(this.trayImpressionData, trayImpressionEntity.trayImpressionData)) {
                return false;
            }
        } else {
            return false;
        }
        return result;
    }
}
