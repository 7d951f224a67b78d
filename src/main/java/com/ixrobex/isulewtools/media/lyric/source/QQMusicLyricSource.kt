/*
 * Looks up lyrics on QQ Music for a title and artist. Both public methods follow the same path:
 * build a search keyword, call searchSongs with it and 10, parse the candidates, and pick the one
 * with the lowest edit-distance score from matchScore. They then fetch and parse that song's lyric
 * by its songmid. searchAndGetLyric returns only the lyric text, while searchAndGetLyricWithCover
 * also carries the chosen song's album picture and duration. An empty search, a blank lyric or any
 * thrown exception is logged and yields null.
 */
package com.ixrobex.isulewtools.media.lyric.source

import com.ixrobex.isulewtools.media.lyric.api.QQMusicApi
import com.ixrobex.isulewtools.media.lyric.model.LyricSource
import com.ixrobex.isulewtools.media.lyric.model.LyricWithCover
import com.ixrobex.isulewtools.utils.LogBus
import kotlin.math.min

/**
 * QQ 音乐歌词源
 */
class QQMusicLyricSource : LyricSource {

    companion object {
        private const val TAG = "QQMusicLyricSource"
    }

    override val sourceName: String = "qq"

    /**
     * Obtained once when this source is created and shared by both lookup methods.
     */
    private val api = QQMusicApi.getInstance()

    /**
     * 计算 Levenshtein 距离（编辑距离）
     * 用于模糊匹配搜索结果
     */
    private fun levenshteinDistance(s1: String, s2: String): Int {
        val len1 = s1.length
        val len2 = s2.length

        // matrix[i][j] ends up holding the edit distance between the first i characters of s1 and
        // the first j characters of s2, so the answer sits in the bottom-right cell; for example,
        // "abc" against "abd" gives 1.
        val matrix = Array(len1 + 1) { IntArray(len2 + 1) }

        // Turning a prefix of length i into an empty string takes i deletions, and the loop below
        // does the same for insertions.
        for (i in 0..len1) {
            matrix[i][0] = i
        }
        for (j in 0..len2) {
            matrix[0][j] = j
        }

        for (i in 1..len1) {
            for (j in 1..len2) {
                val cost = if (s1[i - 1] == s2[j - 1]) 0 else 1
                // Each cell takes the cheapest of deletion, insertion, or substitution, where a
                // substitution is free when the characters match.
                matrix[i][j] = min(
                    matrix[i - 1][j] + 1,
                    min(
                        matrix[i][j - 1] + 1,
                        matrix[i - 1][j - 1] + cost
                    )
                )
            }
        }

        return matrix[len1][len2]
    }

    /**
     * 计算搜索结果与目标的匹配分数（越小越好）
     */
    private fun matchScore(title: String, artist: String, song: QQMusicApi.SearchSong): Int {
        // Both sides are lowercased so case never adds to the score; "Hello" against "hello!"
        // scores 1 for the title alone.
        val titleDistance = levenshteinDistance(title.lowercase(), song.songname.lowercase())
        // A blank artist drops the artist term, since comparing against an empty string would add
        // each singer name's full length and favour short names.
        return if (artist.isNotBlank()) {
            val artistDistance = levenshteinDistance(artist.lowercase(), song.singer.lowercase())
            titleDistance + artistDistance
        } else {
            titleDistance
        }
    }

    override suspend fun searchAndGetLyric(title: String, artist: String, album: String?): String? {
        return try {
            // 1. 预处理关键词
            val keyword = if (artist.isNotBlank()) {
                "$title $artist"
            } else {
                title
            }
            
            // 2. 搜索歌曲
            val searchResult = api.searchSongs(keyword, 10)
            val songs = api.parseSearchResult(searchResult)
            
            // 3. 处理搜索结果
            if (songs.isEmpty()) {
                LogBus.d(TAG, "未找到匹配歌曲")
                return null
            }
            
            // 4. 选择最佳匹配（Levenshtein 距离最小）
            var bestMatch: QQMusicApi.SearchSong? = songs[0]
            var minDistance = Int.MAX_VALUE
            
            if (songs.size > 1) {
                minDistance = matchScore(title, artist, songs[0])
                for (song in songs.subList(1, songs.size)) {
                    val distance = matchScore(title, artist, song)
                    // The strict comparison keeps the earlier result on ties: scores 2, 1, 1 pick
                    // the second song, not the third.
                    if (minDistance > distance) {
                        minDistance = distance
                        bestMatch = song
                    }
                }
            }
            
            if (bestMatch == null) {
                LogBus.w(TAG, "无法选择最佳匹配")
                return null
            }
            
            LogBus.d(TAG, "✅ 选择歌曲: ${bestMatch.songname} - ${bestMatch.singer}")
            
            // 5. 获取歌词
            val lyricResult = api.getLyric(bestMatch.songmid)
            val lyric = api.parseLyricResult(lyricResult)
            
            // A blank lyric counts as not found, so callers only ever get null or non-blank text.
            if (lyric.isNullOrBlank()) {
                LogBus.w(TAG, "歌词为空")
                null
            } else {
                LogBus.d(TAG, "✅ 成功获取QQ音乐歌词")
                lyric
            }
        } catch (e: Exception) {
            // Network or parsing failures are swallowed here so a failing source returns null
            // instead of propagating.
            LogBus.e(TAG, "QQ音乐歌词获取失败", e)
            null
        }
    }

    /**
     * 搜索并获取歌词 + 封面
     */
    override suspend fun searchAndGetLyricWithCover(title: String, artist: String, album: String?): LyricWithCover? {
        return try {
            // 1. 预处理关键词
            val keyword = if (artist.isNotBlank()) {
                "$title $artist"
            } else {
                title
            }
            
            // 2. 搜索歌曲
            val searchResult = api.searchSongs(keyword, 10)
            val songs = api.parseSearchResult(searchResult)
            
            // 3. 处理搜索结果
            if (songs.isEmpty()) {
                LogBus.d(TAG, "未找到匹配歌曲")
                return null
            }
            
            // 4. 选择最佳匹配（Levenshtein 距离最小）
            var bestMatch: QQMusicApi.SearchSong? = songs[0]
            var minDistance = Int.MAX_VALUE
            
            if (songs.size > 1) {
                minDistance = matchScore(title, artist, songs[0])
                for (song in songs.subList(1, songs.size)) {
                    val distance = matchScore(title, artist, song)
                    if (minDistance > distance) {
                        minDistance = distance
                        bestMatch = song
                    }
                }
            }
            
            if (bestMatch == null) {
                LogBus.w(TAG, "无法选择最佳匹配")
                return null
            }
            
            LogBus.d(TAG, "✅ 选择歌曲: ${bestMatch.songname} - ${bestMatch.singer}, 封面: ${bestMatch.albumPic}, 时长: ${bestMatch.durationMs}ms")
            
            // 5. 获取歌词
            val lyricResult = api.getLyric(bestMatch.songmid)
            val lyric = api.parseLyricResult(lyricResult)
            
            if (lyric.isNullOrBlank()) {
                LogBus.w(TAG, "歌词为空")
                null
            } else {
                LogBus.d(TAG, "✅ 成功获取QQ音乐歌词、封面和时长")
                // Cover URL and duration come from the search entry, not the lyric response.
                LyricWithCover(
                    lyricText = lyric,
                    coverUrl = bestMatch.albumPic,
                    durationMs = bestMatch.durationMs
                )
            }
        } catch (e: Exception) {
            LogBus.e(TAG, "QQ音乐歌词和封面获取失败", e)
            null
        }
    }
}
