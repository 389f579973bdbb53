package app.cache.dao;

import app.tray.entity.ContinueWatchingEntity;

import c.e0.f_2;
import c.e0.q0;
import c.e0.r;
import c.e0.y;

import java.util.List;

/**
 * continue watching dao
 */
@c.e0.b
public interface ContinueWatchingDao {

    // 1 = replace on conflict
    @r(onConflict = 1)
    void insert(ContinueWatchingEntity continueWatchingEntity);

    @y("SELECT * FROM table_continue_watching WHERE user_id = :userId " +
            " ORDER BY updated_time DESC LIMIT :limit")
    List<ContinueWatchingEntity> getRecentItems(String userId, int limit);

    @y("SELECT position FROM table_continue_watching WHERE user_id = :userId " +
            " AND " +
            " media_id =  :mediaId")
    int getPosition(String userId, String mediaId);

    @y("DELETE FROM table_continue_watching WHERE user_id = :userId " +
            " AND media_id NOT IN (SELECT media_id FROM table_continue_watching WHERE user_id = :userId " +
            " ORDER BY updated_time DESC LIMIT :limit)")
    void deleteBeyondLimit(String userId, int limit);

    @y("SELECT * FROM table_continue_watching WHERE user_id = :userId " +
            " AND media_id NOT IN (SELECT media_id FROM table_continue_watching WHERE user_id = :userId " +
            " ORDER BY updated_time DESC LIMIT :limit)")
    List<ContinueWatchingEntity> getItemsBeyondLimit(String userId, int limit);

    @q0
    void update(ContinueWatchingEntity continueWatchingEntity);

    @f_2
    void delete(ContinueWatchingEntity continueWatchingEntity);

    @y("DELETE FROM table_continue_watching")
    void deleteAll();

}
