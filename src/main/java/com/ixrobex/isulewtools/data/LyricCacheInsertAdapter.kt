/*
 * Binds the seven fields of a LyricCache, in column order, to an INSERT OR REPLACE into
 * lyric_cache, so an inserted row that clashes with an existing row's key replaces that row.
 */
package com.ixrobex.isulewtools.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

@Suppress("WARNINGS")
internal class LyricCacheInsertAdapter() : EntityInsertAdapter<LyricCache>() {
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `lyric_cache` (`songKey`,`title`,`artist`,`lrcText`,`timestamp`,`source`,`songId`) VALUES (?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: LyricCache) {
    statement.bindText(1, entity.songKey)
    statement.bindText(2, entity.title)
    statement.bindText(3, entity.artist)
    statement.bindText(4, entity.lrcText)
    statement.bindLong(5, entity.timestamp)
    statement.bindText(6, entity.source)
    // songId is nullable, so a null value goes in as SQL NULL and is not bound as a number.
    val _tmpSongId: Long? = entity.songId
    if (_tmpSongId == null) {
      statement.bindNull(7)
    } else {
      statement.bindLong(7, _tmpSongId)
    }
  }
}
