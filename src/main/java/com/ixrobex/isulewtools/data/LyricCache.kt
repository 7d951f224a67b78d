/*
 * Room entity for cached LRC lyrics, keyed by a normalized title-artist string, with an expiry
 * check against its stored timestamp.
 */
package com.ixrobex.isulewtools.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 歌词缓存实体（Room 数据库）
 */
@Entity(tableName = "lyric_cache")
data class LyricCache(
    @PrimaryKey
    val songKey: String,           // 歌曲唯一标识（歌名+歌手的标准化键）
    val title: String,             // 歌名
    val artist: String,            // 歌手
    val lrcText: String,           // LRC格式歌词
    val timestamp: Long,           // 缓存时间戳
    val source: String = "unknown", // 歌词来源
    val songId: Long? = null       // 歌曲ID（可选）
) {
    /**
     * 判断缓存是否过期（默认7天）
     */
    fun isExpired(currentTime: Long = System.currentTimeMillis()): Boolean {
        // The comparison is strict, so an entry exactly 7 days (604,800,000 ms) old is not yet
        // expired.
        return currentTime - timestamp > CACHE_EXPIRE_TIME
    }

    companion object {
        /** 缓存过期时间：7天 */
        const val CACHE_EXPIRE_TIME = 7 * 24 * 60 * 60 * 1000L

        /**
         * 生成缓存键：歌名-歌手（标准化处理）
         */
        fun generateKey(title: String, artist: String): String {
            // Keeps only lowercase ASCII letters, digits and CJK ideographs U+4E00–U+9FA5, so
            // case, spaces and punctuation don't split keys; "Hello World!" becomes "helloworld".
            val normalizedTitle = title.trim().lowercase().replace(Regex("[^a-z0-9\\u4e00-\\u9fa5]"), "")
            val normalizedArtist = artist.trim().lowercase().replace(Regex("[^a-z0-9\\u4e00-\\u9fa5]"), "")
            // The dash is stripped from both inputs, so here it can only appear as the separator.
            return "$normalizedTitle-$normalizedArtist"
        }
    }
}
