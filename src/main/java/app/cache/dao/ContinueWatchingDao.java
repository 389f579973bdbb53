/*
 * Declares the Room queries for a per-user continue-watching table ordered by updated_time. Insert
 * replaces a conflicting row, so saving the same item again overwrites it. getItemsBeyondLimit and
 * deleteBeyondLimit share one subquery, so if nothing is written in between, calling the getter
 * first returns exactly the rows the delete will remove.
 */
package app.cache.dao;

import app.tray.entity.ContinueWatchingEntity;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * continue watching dao
 */
@Dao
public interface ContinueWatchingDao {

    // 1 = replace on conflict
    @Insert(onConflict = 1)
    void insert(ContinueWatchingEntity continueWatchingEntity);

    @Query("SELECT * FROM table_continue_watching WHERE user_id = :userId " +
            " ORDER BY updated_time DESC LIMIT :limit")
    List<ContinueWatchingEntity> getRecentItems(String userId, int limit);

    @Query("SELECT position FROM table_continue_watching WHERE user_id = :userId " +
            " AND " +
            " media_id =  :mediaId")
    int getPosition(String userId, String mediaId);

    /**
     * Keeps only the user's limit newest rows. For example, with 12 rows and a limit of 10, the 2
     * oldest by updated_time are deleted.
     */
    @Query("DELETE FROM table_continue_watching WHERE user_id = :userId " +
            " AND media_id NOT IN (SELECT media_id FROM table_continue_watching WHERE user_id = :userId " +
            " ORDER BY updated_time DESC LIMIT :limit)")
    void deleteBeyondLimit(String userId, int limit);

    @Query("SELECT * FROM table_continue_watching WHERE user_id = :userId " +
            " AND media_id NOT IN (SELECT media_id FROM table_continue_watching WHERE user_id = :userId " +
            " ORDER BY updated_time DESC LIMIT :limit)")
    List<ContinueWatchingEntity> getItemsBeyondLimit(String userId, int limit);

    @Update
    void update(ContinueWatchingEntity continueWatchingEntity);

    @Delete
    void delete(ContinueWatchingEntity continueWatchingEntity);

    @Query("DELETE FROM table_continue_watching")
    void deleteAll();

}
