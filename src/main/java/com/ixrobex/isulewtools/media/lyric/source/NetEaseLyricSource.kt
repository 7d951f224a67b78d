/*
 * Fetches lyrics from the NetEase music API for a given track. A keyword built from the title and
 * artist drives a search for up to ten songs. The song with the smallest summed edit distance to
 * the requested title and first artist is chosen, and its lyric is then requested and parsed. An
 * empty search, a blank lyric or any exception all return null.
 */
package com.ixrobex.isulewtools.media.lyric.source

import com.ixrobex.isulewtools.media.lyric.api.NetEaseMusicApi
import com.ixrobex.isulewtools.media.lyric.model.LyricSource
import com.ixrobex.isulewtools.utils.LogBus

/**
 * 网易云音乐歌词源实现
 *
 */
class NetEaseLyricSource : LyricSource {
    companion object {
        private const val TAG = "NetEaseLyricSource"
    }

    override val sourceName: String = "netease"

    private val api = NetEaseMusicApi.getInstance()

    override suspend fun searchAndGetLyric(
        title: String,
        artist: String,
        album: String?
    ): String? {
        try {
            // 构建搜索关键词
            val keyword = if (artist.isNotBlank()) "$title $artist" else title

            // 搜索歌曲
            val searchBody = api.searchSongs(keyword, limit = 10)
            val songs = api.parseSearchResult(searchBody)

            if (songs.isEmpty()) {
                LogBus.d(TAG, "未找到匹配歌曲")
                return null
            }

            // 智能选择最佳匹配
            val bestMatch = songs.minByOrNull { song ->
                var score = 0
                score += levenshteinDistance(title.lowercase(), song.name.lowercase())
                if (artist.isNotBlank()) {
                    // A song without artists is compared against an empty string, so its artist
                    // distance equals the length of the requested artist.
                    val artistName = song.artists.firstOrNull() ?: ""
                    score += levenshteinDistance(artist.lowercase(), artistName.lowercase())
                }
                score
            }

            if (bestMatch == null) {
                LogBus.w(TAG, "无法选择最佳匹配")
                return null
            }

            val artistName = bestMatch.artists.firstOrNull() ?: ""
            LogBus.d(TAG, "✅ 选择歌曲: ${bestMatch.name} - $artistName")

            // 获取歌词
            val lyricBody = api.getLyric(bestMatch.id)
            val lyricText = api.parseLyricResult(lyricBody)

            if (lyricText.isNullOrBlank()) {
                LogBus.w(TAG, "歌词为空")
                return null
            }

            LogBus.d(TAG, "✅ 成功获取网易云音乐歌词")
            return lyricText

        } catch (e: Exception) {
            LogBus.e(TAG, "网易云音乐歌词获取失败", e)
            return null
        }
    }

    /**
     * 计算两个字符串之间的Levenshtein距离，用于模糊匹配
     */
    private fun levenshteinDistance(s1: String, s2: String): Int {
        val len1 = s1.length
        val len2 = s2.length
        // dp[i][j] holds the edit distance between the first i characters of s1 and the first j of
        // s2; for "kitten" and "sitting" the final cell is 3.
        val dp = Array(len1 + 1) { IntArray(len2 + 1) }

        // The first column and first row count pure deletions or insertions against an empty
        // prefix.
        for (i in 0..len1) dp[i][0] = i
        for (j in 0..len2) dp[0][j] = j

        for (i in 1..len1) {
            for (j in 1..len2) {
                val cost = if (s1[i-1] == s2[j-1]) 0 else 1
                dp[i][j] = minOf(dp[i-1][j] + 1, dp[i][j-1] + 1, dp[i-1][j-1] + cost)
            }
        }
        return dp[len1][len2]
    }
}
