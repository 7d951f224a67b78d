/*
 * Each request method returns the raw body, and a matching parse method reads it, so a lyric
 * lookup runs searchSongs, parseSearchResult, getLyric with a chosen song id, then
 * parseLyricResult. Headers and the base host are read on every call, so a changed cookie or
 * property applies from the next request on. Only one instance is created, through getInstance.
 */
package com.ixrobex.isulewtools.media.lyric.api

import com.ixrobex.isulewtools.core.AppServices
import com.ixrobex.isulewtools.media.lyric.config.NetEaseMusicConfig
import com.ixrobex.isulewtools.media.lyric.crypto.NetEaseCrypto
import java.net.URLEncoder
import org.json.JSONObject

/**
 * NetEase Cloud Music's web API: song search (sealed by NetEaseCrypto) and lyrics, sent with the
 * user's stored cookie. The host comes from the system property `netease.api.base`, defaulting to
 * the real one.
 */
class NetEaseMusicApi private constructor() {
    companion object {
        private const val REFERER = "https://music.163.com/"

        @Volatile
        private var instance: NetEaseMusicApi? = null

        fun getInstance(): NetEaseMusicApi =
            instance ?: synchronized(this) {
                instance ?: NetEaseMusicApi().also { instance = it }
            }
    }

    data class Song(
        val id: Long,
        val name: String,
        val artists: List<String>
    )

    /**
     * The value must end with a slash, since paths are appended with nothing between.
     */
    private val apiBase: String get() = System.getProperty("netease.api.base", "https://music.163.com/")

    private fun headers(): Map<String, String> = mapOf(
        "Referer" to REFERER,
        "Cookie" to NetEaseMusicConfig.getCookie(AppServices.getAppContext())
    )

    fun searchSongs(keyword: String, limit: Int): String {
        val query = JSONObject()
            .put("s", keyword)
            .put("type", 1)
            .put("limit", limit)
            .put("offset", 0)
        /**
         * Each field from encryptParams becomes name=value with the value URL-encoded, and the
         * fields are joined by &; for example, two fields give a=x&b=y.
         */
        val form = NetEaseCrypto.encryptParams(query.toString()).entries.joinToString("&") { (name, value) ->
            "$name=${URLEncoder.encode(value, "UTF-8")}"
        }
        return httpRequest("${apiBase}weapi/cloudsearch/get/web", headers(), form)
    }

    /** result.songs: id, name and the names in ar. */
    fun parseSearchResult(body: String): List<Song> {
        // A body without result or result.songs gives an empty list; malformed JSON throws
        // JSONException.
        val songs = JSONObject(body).optJSONObject("result")?.optJSONArray("songs") ?: return emptyList()
        return (0 until songs.length()).map { i ->
            val song = songs.getJSONObject(i)
            val artists = song.optJSONArray("ar")
            // A missing id reads as 0, and a missing name as empty text.
            Song(
                id = song.optLong("id"),
                name = song.optString("name"),
                artists = (0 until (artists?.length() ?: 0)).map { artists!!.getJSONObject(it).optString("name") }
            )
        }
    }

    fun getLyric(id: Long): String =
        httpRequest("${apiBase}api/song/lyric?id=$id&lv=1&kv=1&tv=-1", headers())

    /** lrc.lyric; null when the song has none. */
    fun parseLyricResult(body: String): String? =
        JSONObject(body).optJSONObject("lrc")?.optString("lyric")?.takeIf { it.isNotBlank() }
}
