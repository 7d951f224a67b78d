package com.ixrobex.isulewtools.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * 歌词缓存 DAO（数据访问对象）
 */
@Dao
interface LyricDao {

    /**
     * 根据歌曲键查询歌词缓存
     */
    @Query("SELECT * FROM lyric_cache WHERE songKey = :songKey")
    suspend fun getLyric(songKey: String): LyricCache?

    /**
     * 插入或更新歌词缓存
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLyric(lyric: LyricCache)

    /**
     * 批量插入歌词缓存
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLyrics(lyrics: List<LyricCache>)

    /**
     * 删除指定歌词缓存
     */
    @Query("DELETE FROM lyric_cache WHERE songKey = :songKey")
    suspend fun deleteLyric(songKey: String): Int

    /**
     * 删除所有缓存
     */
    @Query("DELETE FROM lyric_cache")
    suspend fun deleteAll(): Int

    /**
     * 删除过期缓存
     * @param expireTime 过期时间戳（早于此时间的将被删除）
     */
    @Query("DELETE FROM lyric_cache WHERE timestamp < :expireTime")
    suspend fun deleteExpired(expireTime: Long): Int

    /**
     * 获取所有歌词缓存（按时间倒序）
     */
    @Query("SELECT * FROM lyric_cache ORDER BY timestamp DESC")
    suspend fun getAllLyrics(): List<LyricCache>

    /**
     * 获取缓存数量
     */
    @Query("SELECT COUNT(*) FROM lyric_cache")
    suspend fun getCount(): Int

    /**
     * 根据来源查询歌词
     */
    @Query("SELECT * FROM lyric_cache WHERE source = :source ORDER BY timestamp DESC")
    suspend fun getLyricsBySource(source: String): List<LyricCache>
}
