/*
 * Reads and writes LyricCache rows in the lyric_cache table of a RoomDatabase, one suspending
 * method per query. Every method runs its work inside performSuspending. Reads are marked
 * read-only and run outside a transaction. Writes are marked writable and run inside a
 * transaction. Inserts go through LyricCacheInsertAdapter. Each other method prepares its SQL,
 * binds any argument, steps the statement, maps the columns back to LyricCache, and closes the
 * statement in a finally block, so the statement is released even when a read or mapping throws.
 */
package com.ixrobex.isulewtools.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class LyricDao_Impl(
  __db: RoomDatabase,
) : LyricDao {
  /**
   * The single database every method runs against; it is assigned once, in init.
   */
  private val __db: RoomDatabase

  /**
   * One adapter is shared by insertLyric and insertLyrics, so both use INSERT OR REPLACE and
   * overwrite a row with a clashing key instead of failing.
   */
  private val __insertAdapterOfLyricCache: EntityInsertAdapter<LyricCache> =
      LyricCacheInsertAdapter()

  init {
    this.__db = __db
  }

  /**
   * The whole list is inserted inside one transaction, so if any row fails the transaction is
   * rolled back and none of the list stays; an empty list writes nothing.
   */
  public override suspend fun insertLyrics(lyrics: List<LyricCache>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLyricCache.insert(_connection, lyrics)
  }

  public override suspend fun insertLyric(lyric: LyricCache): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLyricCache.insert(_connection, lyric)
  }

  /**
   * Looks up a row by exact songKey and returns it, or null when there is no match.
   */
  public override suspend fun getLyric(songKey: String): LyricCache? {
    val _sql: String = "SELECT * FROM lyric_cache WHERE songKey = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, songKey)
        // Columns are found by name, so the mapping does not depend on the column order of SELECT
        // *; a missing column throws here, before any row is read.
        val _columnIndexOfSongKey: Int = getColumnIndexOrThrow(_stmt, "songKey")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
        val _columnIndexOfLrcText: Int = getColumnIndexOrThrow(_stmt, "lrcText")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfSongId: Int = getColumnIndexOrThrow(_stmt, "songId")
        val _result: LyricCache?
        if (_stmt.step()) {
          val _tmpSongKey: String
          _tmpSongKey = _stmt.getText(_columnIndexOfSongKey)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpArtist: String
          _tmpArtist = _stmt.getText(_columnIndexOfArtist)
          val _tmpLrcText: String
          _tmpLrcText = _stmt.getText(_columnIndexOfLrcText)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpSongId: Long?
          if (_stmt.isNull(_columnIndexOfSongId)) {
            _tmpSongId = null
          } else {
            _tmpSongId = _stmt.getLong(_columnIndexOfSongId)
          }
          _result = LyricCache(_tmpSongKey,_tmpTitle,_tmpArtist,_tmpLrcText,_tmpTimestamp,_tmpSource,_tmpSongId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row for one source, newest timestamp first, or an empty list when none match.
   */
  public override suspend fun getLyricsBySource(source: String): List<LyricCache> {
    val _sql: String = "SELECT * FROM lyric_cache WHERE source = ? ORDER BY timestamp DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, source)
        val _columnIndexOfSongKey: Int = getColumnIndexOrThrow(_stmt, "songKey")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
        val _columnIndexOfLrcText: Int = getColumnIndexOrThrow(_stmt, "lrcText")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfSongId: Int = getColumnIndexOrThrow(_stmt, "songId")
        val _result: MutableList<LyricCache> = mutableListOf()
        // step returns false after the last row, which ends the loop; with no matching rows, the
        // list stays empty.
        while (_stmt.step()) {
          val _item: LyricCache
          val _tmpSongKey: String
          _tmpSongKey = _stmt.getText(_columnIndexOfSongKey)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpArtist: String
          _tmpArtist = _stmt.getText(_columnIndexOfArtist)
          val _tmpLrcText: String
          _tmpLrcText = _stmt.getText(_columnIndexOfLrcText)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpSongId: Long?
          if (_stmt.isNull(_columnIndexOfSongId)) {
            _tmpSongId = null
          } else {
            _tmpSongId = _stmt.getLong(_columnIndexOfSongId)
          }
          _item =
              LyricCache(_tmpSongKey,_tmpTitle,_tmpArtist,_tmpLrcText,_tmpTimestamp,_tmpSource,_tmpSongId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes rows whose timestamp is strictly below expireTime: with expireTime 1000, a row stamped
   * 999 is removed and one stamped 1000 is kept.
   */
  public override suspend fun deleteExpired(expireTime: Long): Int {
    val _sql: String = "DELETE FROM lyric_cache WHERE timestamp < ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, expireTime)
        // Stepping once runs the DELETE. No rows come back, so the result is read from the
        // connection's change count rather than from the statement.
        _stmt.step()
        // The count is read on the same connection and in the same transaction, right after the
        // DELETE, so it reflects the rows this statement removed.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns 0 when no row has this songKey.
   */
  public override suspend fun deleteLyric(songKey: String): Int {
    val _sql: String = "DELETE FROM lyric_cache WHERE songKey = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, songKey)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the table and returns how many rows were removed, 0 if it was already empty.
   */
  public override suspend fun deleteAll(): Int {
    val _sql: String = "DELETE FROM lyric_cache"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same row mapping as getLyricsBySource, with no filter: the whole table, newest timestamp
   * first. Rows with equal timestamps come back in no set order.
   */
  public override suspend fun getAllLyrics(): List<LyricCache> {
    val _sql: String = "SELECT * FROM lyric_cache ORDER BY timestamp DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfSongKey: Int = getColumnIndexOrThrow(_stmt, "songKey")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfArtist: Int = getColumnIndexOrThrow(_stmt, "artist")
        val _columnIndexOfLrcText: Int = getColumnIndexOrThrow(_stmt, "lrcText")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfSongId: Int = getColumnIndexOrThrow(_stmt, "songId")
        val _result: MutableList<LyricCache> = mutableListOf()
        while (_stmt.step()) {
          val _item: LyricCache
          val _tmpSongKey: String
          _tmpSongKey = _stmt.getText(_columnIndexOfSongKey)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpArtist: String
          _tmpArtist = _stmt.getText(_columnIndexOfArtist)
          val _tmpLrcText: String
          _tmpLrcText = _stmt.getText(_columnIndexOfLrcText)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          val _tmpSongId: Long?
          if (_stmt.isNull(_columnIndexOfSongId)) {
            _tmpSongId = null
          } else {
            _tmpSongId = _stmt.getLong(_columnIndexOfSongId)
          }
          _item =
              LyricCache(_tmpSongKey,_tmpTitle,_tmpArtist,_tmpLrcText,_tmpTimestamp,_tmpSource,_tmpSongId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM lyric_cache"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // COUNT(*) is the only column, so it is read at index 0 as a Long and then narrowed to
          // Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          // A COUNT(*) with no GROUP BY returns one row, so this branch is only a fallback that
          // yields 0.
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every LyricCache field is a String or a Long, which SQLite stores
     * directly with no converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
