/*
 * Implements the continue-watching DAO against a RoomDatabase with SQL written out and arguments
 * bound by hand. The constructor builds one reusable statement holder per write operation. Each
 * write checks that it is not inside a suspending transaction, runs in a transaction, marks it
 * successful and ends it in finally, so a thrown error rolls it back. Each read takes a pooled
 * RoomSQLiteQuery, binds arguments by 1-based index, copies every cursor row column by column into
 * a ContinueWatchingEntity, and closes the cursor and releases the query in finally.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.tray.entity.ContinueWatchingEntity;

import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is built once in the constructor and reused for all calls on this instance.
 */
public final class ContinueWatchingDaoImpl implements ContinueWatchingDao {
  /**
   * The database that all statements run against and whose transactions wrap every write.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement; its bind order must match that statement's
   * column list.
   */
  public final EntityInsertionAdapter<ContinueWatchingEntity> __insertionAdapterOfContinueWatchingEntity;

  /**
   * Deletes a row chosen only by its media_id.
   */
  public final EntityDeletionOrUpdateAdapter<ContinueWatchingEntity> __deletionAdapterOfContinueWatchingEntity;

  /**
   * Rewrites every column of the row whose media_id matches.
   */
  public final EntityDeletionOrUpdateAdapter<ContinueWatchingEntity> __updateAdapterOfContinueWatchingEntity;

  /**
   * Prepared prune statement, acquired and released on each deleteBeyondLimit call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteBeyondLimit;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContinueWatchingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContinueWatchingEntity = new EntityInsertionAdapter<ContinueWatchingEntity>(__db) {
      @Override
      public String createQuery() {
        // The twenty columns are listed in the order bind fills them, from 1 for media_id to 20
        // for telecast_date. Adding a column means extending this list, the placeholders and bind
        // together.
        return "INSERT OR REPLACE INTO `table_continue_watching` (`media_id`,`user_id`,`media_type`,`media_sub_type`,`duration`,`position`,`name`,`image_url`,`show_image_url`,`sbu`,`entry_id`,`is_premium`,`badge_type`,`badge_name`,`season`,`episode`,`updated_time`,`show_full_title`,`release_year`,`telecast_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContinueWatchingEntity value) {
        // Each nullable string is checked and bound as SQL NULL when absent. Primitive fields such
        // as duration and position are always bound directly.
        if (value.getMediaId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMediaId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getMediaType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMediaType());
        }
        if (value.getMediaSubType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMediaSubType());
        }
        stmt.bindLong(5, value.getDuration());
        stmt.bindLong(6, value.getPosition());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageUrl());
        }
        if (value.getShowImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShowImageUrl());
        }
        if (value.getSbu() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSbu());
        }
        if (value.getEntryId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEntryId());
        }
        final int _tmp;
        // SQLite has no boolean type, so premium is stored as 1 or 0. The readers below treat any
        // nonzero value as true.
        _tmp = value.isPremium() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        stmt.bindLong(13, value.getBadgeType());
        if (value.getBadgeName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBadgeName());
        }
        if (value.getSeason() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSeason());
        }
        if (value.getEpisode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEpisode());
        }
        // updated_time is the value every query here sorts by to choose the newest rows.
        stmt.bindLong(17, value.getUpdatedTime());
        if (value.getShowFullTitle() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getShowFullTitle());
        }
        if (value.getReleaseYear() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getReleaseYear());
        }
        if (value.getTelecastDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTelecastDate());
        }
      }
    };
    this.__deletionAdapterOfContinueWatchingEntity = new EntityDeletionOrUpdateAdapter<ContinueWatchingEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on media_id only, so user_id plays no part in choosing the row to delete.
        return "DELETE FROM `table_continue_watching` WHERE `media_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContinueWatchingEntity value) {
        if (value.getMediaId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMediaId());
        }
      }
    };
    this.__updateAdapterOfContinueWatchingEntity = new EntityDeletionOrUpdateAdapter<ContinueWatchingEntity>(__db) {
      @Override
      public String createQuery() {
        // Sets all twenty columns on the row whose media_id equals the 21st argument. If no row
        // matches, nothing changes, and a constraint conflict aborts the statement.
        return "UPDATE OR ABORT `table_continue_watching` SET `media_id` = ?,`user_id` = ?,`media_type` = ?,`media_sub_type` = ?,`duration` = ?,`position` = ?,`name` = ?,`image_url` = ?,`show_image_url` = ?,`sbu` = ?,`entry_id` = ?,`is_premium` = ?,`badge_type` = ?,`badge_name` = ?,`season` = ?,`episode` = ?,`updated_time` = ?,`show_full_title` = ?,`release_year` = ?,`telecast_date` = ? WHERE `media_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContinueWatchingEntity value) {
        if (value.getMediaId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMediaId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getMediaType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMediaType());
        }
        if (value.getMediaSubType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMediaSubType());
        }
        stmt.bindLong(5, value.getDuration());
        stmt.bindLong(6, value.getPosition());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageUrl());
        }
        if (value.getShowImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShowImageUrl());
        }
        if (value.getSbu() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSbu());
        }
        if (value.getEntryId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEntryId());
        }
        final int _tmp;
        _tmp = value.isPremium() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        stmt.bindLong(13, value.getBadgeType());
        if (value.getBadgeName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBadgeName());
        }
        if (value.getSeason() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSeason());
        }
        if (value.getEpisode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEpisode());
        }
        stmt.bindLong(17, value.getUpdatedTime());
        if (value.getShowFullTitle() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getShowFullTitle());
        }
        if (value.getReleaseYear() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getReleaseYear());
        }
        if (value.getTelecastDate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTelecastDate());
        }
        // The WHERE key is bound from the same media id as argument 1, so an update can never
        // change an item's media id.
        if (value.getMediaId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMediaId());
        }
      }
    };
    // The user id appears twice, once in the outer DELETE and once in the subquery, so it is bound
    // to placeholders 1 and 2.
    this.__preparedStmtOfDeleteBeyondLimit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_continue_watching WHERE user_id = ? "
                + " AND media_id NOT IN (SELECT media_id FROM table_continue_watching WHERE user_id = ? "
                + " ORDER BY updated_time DESC LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_continue_watching";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ContinueWatchingEntity continueWatchingEntity) {
    // Checks that the call is not inside a suspending transaction before blocking on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because of OR REPLACE, inserting an existing key replaces that row instead of failing.
      __insertionAdapterOfContinueWatchingEntity.insert(continueWatchingEntity);
      __db.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful was not reached, for example after an exception, ending the
      // transaction rolls the insert back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ContinueWatchingEntity continueWatchingEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's media id into the delete statement and runs it.
      __deletionAdapterOfContinueWatchingEntity.handle(continueWatchingEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ContinueWatchingEntity continueWatchingEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfContinueWatchingEntity.handle(continueWatchingEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBeyondLimit(final String userId, final int limit) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement, which must be released in finally so later calls can use it
    // again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBeyondLimit.acquire();
    int _argIndex = 1;
    // A null userId binds NULL, and user_id = NULL is never true in SQL, so no row is deleted.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    // The limit fills the subquery's LIMIT. A limit of 0 empties the subquery, so every row of the
    // user is deleted. A negative limit means no limit in SQLite, so the subquery keeps every row
    // and none is deleted.
    _stmt.bindLong(_argIndex, limit);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction has ended.
      __preparedStmtOfDeleteBeyondLimit.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes the rows of every user in one transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ContinueWatchingEntity> getItemsBeyondLimit(final String userId, final int limit) {
    // Same condition as deleteBeyondLimit, so the result lists the rows a prune with the same
    // arguments would remove.
    final String _sql = "SELECT * FROM table_continue_watching WHERE user_id = ? "
            + " AND media_id NOT IN (SELECT media_id FROM table_continue_watching WHERE user_id = ? "
            + " ORDER BY updated_time DESC LIMIT ?)";
    // Takes a pooled query sized for three arguments; it is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    // The check runs after binding but before the query touches the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws here
      // rather than reading the wrong data.
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfMediaSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_sub_type");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfShowImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "show_image_url");
      final int _cursorIndexOfSbu = CursorUtil.getColumnIndexOrThrow(_cursor, "sbu");
      final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_id");
      final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
      final int _cursorIndexOfBadgeType = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_type");
      final int _cursorIndexOfBadgeName = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_name");
      final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
      final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_time");
      final int _cursorIndexOfShowFullTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "show_full_title");
      final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "release_year");
      final int _cursorIndexOfTelecastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "telecast_date");
      // The list is sized to the cursor's row count, so adding rows does not grow it.
      final List<ContinueWatchingEntity> _result = new ArrayList<ContinueWatchingEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContinueWatchingEntity _item;
        final String _tmpMediaId;
        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
        // media_id goes through the constructor and every other column through a setter.
        _item = new ContinueWatchingEntity(_tmpMediaId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpMediaType;
        _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        _item.setMediaType(_tmpMediaType);
        final String _tmpMediaSubType;
        _tmpMediaSubType = _cursor.getString(_cursorIndexOfMediaSubType);
        _item.setMediaSubType(_tmpMediaSubType);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpShowImageUrl;
        _tmpShowImageUrl = _cursor.getString(_cursorIndexOfShowImageUrl);
        _item.setShowImageUrl(_tmpShowImageUrl);
        final String _tmpSbu;
        _tmpSbu = _cursor.getString(_cursorIndexOfSbu);
        _item.setSbu(_tmpSbu);
        final String _tmpEntryId;
        _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
        _item.setEntryId(_tmpEntryId);
        final boolean _tmpIsPremium;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPremium);
        // Reverses the 1/0 encoding used when binding: any nonzero value becomes true.
        _tmpIsPremium = _tmp != 0;
        _item.setPremium(_tmpIsPremium);
        final int _tmpBadgeType;
        _tmpBadgeType = _cursor.getInt(_cursorIndexOfBadgeType);
        _item.setBadgeType(_tmpBadgeType);
        final String _tmpBadgeName;
        _tmpBadgeName = _cursor.getString(_cursorIndexOfBadgeName);
        _item.setBadgeName(_tmpBadgeName);
        final String _tmpSeason;
        _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
        _item.setSeason(_tmpSeason);
        final String _tmpEpisode;
        _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
        _item.setEpisode(_tmpEpisode);
        final long _tmpUpdatedTime;
        _tmpUpdatedTime = _cursor.getLong(_cursorIndexOfUpdatedTime);
        _item.setUpdatedTime(_tmpUpdatedTime);
        final String _tmpShowFullTitle;
        _tmpShowFullTitle = _cursor.getString(_cursorIndexOfShowFullTitle);
        _item.setShowFullTitle(_tmpShowFullTitle);
        final String _tmpReleaseYear;
        _tmpReleaseYear = _cursor.getString(_cursorIndexOfReleaseYear);
        _item.setReleaseYear(_tmpReleaseYear);
        final String _tmpTelecastDate;
        _tmpTelecastDate = _cursor.getString(_cursorIndexOfTelecastDate);
        _item.setTelecastDate(_tmpTelecastDate);
        _result.add(_item);
      }
      // With no rows beyond the limit, or a null userId, this is an empty list, not null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContinueWatchingEntity> getRecentItems(final String userId, final int limit) {
    // Newest first by updated_time, at most limit rows. A negative limit returns all of the user's
    // rows, and a limit of 0 returns none.
    final String _sql = "SELECT * FROM table_continue_watching WHERE user_id = ? "
            + " ORDER BY updated_time DESC LIMIT ?";
    // A pooled query with two arguments, user id and limit, released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null userId binds NULL, which matches no row, so the result is empty.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfMediaSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_sub_type");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfShowImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "show_image_url");
      final int _cursorIndexOfSbu = CursorUtil.getColumnIndexOrThrow(_cursor, "sbu");
      final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_id");
      final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium");
      final int _cursorIndexOfBadgeType = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_type");
      final int _cursorIndexOfBadgeName = CursorUtil.getColumnIndexOrThrow(_cursor, "badge_name");
      final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
      final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_time");
      final int _cursorIndexOfShowFullTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "show_full_title");
      final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "release_year");
      final int _cursorIndexOfTelecastDate = CursorUtil.getColumnIndexOrThrow(_cursor, "telecast_date");
      // Sized to the cursor's row count before mapping.
      final List<ContinueWatchingEntity> _result = new ArrayList<ContinueWatchingEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContinueWatchingEntity _item;
        final String _tmpMediaId;
        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
        // As in getItemsBeyondLimit, media_id comes in through the constructor and the other
        // columns through setters.
        _item = new ContinueWatchingEntity(_tmpMediaId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpMediaType;
        _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        _item.setMediaType(_tmpMediaType);
        final String _tmpMediaSubType;
        _tmpMediaSubType = _cursor.getString(_cursorIndexOfMediaSubType);
        _item.setMediaSubType(_tmpMediaSubType);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpShowImageUrl;
        _tmpShowImageUrl = _cursor.getString(_cursorIndexOfShowImageUrl);
        _item.setShowImageUrl(_tmpShowImageUrl);
        final String _tmpSbu;
        _tmpSbu = _cursor.getString(_cursorIndexOfSbu);
        _item.setSbu(_tmpSbu);
        final String _tmpEntryId;
        _tmpEntryId = _cursor.getString(_cursorIndexOfEntryId);
        _item.setEntryId(_tmpEntryId);
        final boolean _tmpIsPremium;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPremium);
        // Any nonzero stored value reads back as premium.
        _tmpIsPremium = _tmp != 0;
        _item.setPremium(_tmpIsPremium);
        final int _tmpBadgeType;
        _tmpBadgeType = _cursor.getInt(_cursorIndexOfBadgeType);
        _item.setBadgeType(_tmpBadgeType);
        final String _tmpBadgeName;
        _tmpBadgeName = _cursor.getString(_cursorIndexOfBadgeName);
        _item.setBadgeName(_tmpBadgeName);
        final String _tmpSeason;
        _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
        _item.setSeason(_tmpSeason);
        final String _tmpEpisode;
        _tmpEpisode = _cursor.getString(_cursorIndexOfEpisode);
        _item.setEpisode(_tmpEpisode);
        final long _tmpUpdatedTime;
        _tmpUpdatedTime = _cursor.getLong(_cursorIndexOfUpdatedTime);
        _item.setUpdatedTime(_tmpUpdatedTime);
        final String _tmpShowFullTitle;
        _tmpShowFullTitle = _cursor.getString(_cursorIndexOfShowFullTitle);
        _item.setShowFullTitle(_tmpShowFullTitle);
        final String _tmpReleaseYear;
        _tmpReleaseYear = _cursor.getString(_cursorIndexOfReleaseYear);
        _item.setReleaseYear(_tmpReleaseYear);
        final String _tmpTelecastDate;
        _tmpTelecastDate = _cursor.getString(_cursorIndexOfTelecastDate);
        _item.setTelecastDate(_tmpTelecastDate);
        _result.add(_item);
      }
      // Returns an empty list, never null, when the user has no saved rows.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getPosition(final String userId, final String mediaId) {
    // Selects only the position column for one user and media pair.
    final String _sql = "SELECT position FROM table_continue_watching WHERE user_id = ? "
            + " AND "
            + " media_id =  ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (mediaId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mediaId);
    }
    __db.assertNotSuspendingTransaction();
    // The query returns at most the matching rows, and only the first one is read below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // When no row matches, the result is 0, the same value as an item saved at position 0.
      if(_cursor.moveToFirst()) {
        // Reads column 0, the only column selected, as an int.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
