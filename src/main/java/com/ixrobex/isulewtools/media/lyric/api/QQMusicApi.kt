/*
 * Request methods return the raw body and parse methods read it: searchSongs then
 * parseSearchResult yields songmids, and getLyric with one of them, then parseLyricResult, yields
 * the lyric text. Unlike NetEaseMusicApi, it sends only a Referer, with no cookie, and uses GET
 * throughout. Both hosts are read on every call and must end with a slash.
 */
package com.ixrobex.isulewtools.media.lyric.api

import java.net.URLEncoder
import org.json.JSONObject

/**
 * QQ Music's web API: song search and lyrics. The hosts come from the system properties
 * `qqmusic.api.base` and `qqmusic.image.base`, defaulting to the real ones.
 */
class QQMusicApi private constructor() {
    companion object {
        private const val REFERER = "https://y.qq.com/"

        @Volatile
        private var instance: QQMusicApi? = null

        fun getInstance(): QQMusicApi =
            instance ?: synchronized(this) {
                instance ?: QQMusicApi().also { instance = it }
            }
    }

    data class SearchSong(
        val songname: String,
        val singer: String,
        val songmid: String,
        val albumPic: String,
        val durationMs: Long
    )

    private val apiBase: String get() = System.getProperty("qqmusic.api.base", "https://c.y.qq.com/")
    private val imageBase: String get() = System.getProperty("qqmusic.image.base", "https://y.gtimg.cn/")

    /**
     * The keyword is URL-encoded, so spaces and other reserved characters survive.
     */
    fun searchSongs(keyword: String, limit: Int): String =
        httpRequest(
            "${apiBase}soso/fcgi-bin/client_search_cp?w=${URLEncoder.encode(keyword, "UTF-8")}&n=$limit&format=json",
            mapOf("Referer" to REFERER)
        )

    /** data.song.list: name, mid, singers joined by "/", cover URL and duration (interval is seconds). */
    fun parseSearchResult(body: String): List<SearchSong> {
        /**
         * A body missing data, song or list gives an empty list; malformed JSON throws
         * JSONException.
         */
        val list = JSONObject(body).optJSONObject("data")?.optJSONObject("song")?.optJSONArray("list")
            ?: return emptyList()
        return (0 until list.length()).map { i ->
            val song = list.getJSONObject(i)
            val singers = song.optJSONArray("singer")
            val albummid = song.optString("albummid")
            SearchSong(
                songname = song.optString("songname"),
                singer = (0 until (singers?.length() ?: 0)).joinToString("/") {
                    singers!!.getJSONObject(it).optString("name")
                },
                songmid = song.optString("songmid"),
                albumPic = if (albummid.isBlank()) "" else "${imageBase}music/photo_new/T002R300x300M000$albummid.jpg",
                durationMs = song.optLong("interval") * 1000
            )
        }
    }

    fun getLyric(songmid: String): String =
        httpRequest(
            "${apiBase}lyric/fcgi-bin/fcg_query_lyric_new.fcg?songmid=${URLEncoder.encode(songmid, "UTF-8")}&format=json&nobase64=1",
            mapOf("Referer" to REFERER)
        )

    /** The `lyric` field; null when the answer has none. */
    fun parseLyricResult(body: String): String? =
        JSONObject(body).optString("lyric").takeIf { it.isNotBlank() }
}
