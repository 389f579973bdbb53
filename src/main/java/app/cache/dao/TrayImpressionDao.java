package app.cache.dao;

import app.tray.entity.TrayImpressionEntity;

import c.e0.r;
import c.e0.y;

import java.util.List;

/**
 * tray impression dao
 */
@c.e0.b
public interface TrayImpressionDao {

    // 1 = replace on conflict
    @r(onConflict = 1)
    void insert(@l.c.a.c_2 TrayImpressionEntity trayImpressionEntity);

    @y("SELECT * FROM tray_impression_data")
    @l.c.a.c_2
    List<TrayImpressionEntity> getAll();

    @y("DELETE FROM tray_impression_data")
    int deleteAll();
}
