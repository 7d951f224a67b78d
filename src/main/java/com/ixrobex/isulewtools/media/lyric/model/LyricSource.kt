/*
 * Contract for a lyric provider: callers ask by title, artist and optional album, and get lyric
 * text or null.
 */
package com.ixrobex.isulewtools.media.lyric.model

/**
 * 歌词源接口
 */
interface LyricSource {
    /** 源名称 */
    val sourceName: String

    /** 搜索并获取歌词 */
    suspend fun searchAndGetLyric(
        title: String,
        artist: String,
        album: String? = ""
    ): String?

    /**
     * 搜索并获取歌词（含封面，默认委托 searchAndGetLyric）
     */
    suspend fun searchAndGetLyricWithCover(
        title: String,
        artist: String,
        album: String? = ""
    ): LyricWithCover? {
        // A null lyric yields null; otherwise the text is wrapped with no cover.
        return searchAndGetLyric(title, artist, album)?.let {
            LyricWithCover(it, null)
        }
    }

    /** 检查是否可用 */
    suspend fun isAvailable(): Boolean = true
}
