/*
 * Looks up lyrics for a song by title and artist. getLyric first checks a DAO-backed cache keyed
 * by LyricCache.generateKey and parses an unexpired entry; otherwise it calls fetchFromNetwork,
 * which queries the NetEase and QQ Music sources at the same time and picks one result based on
 * the playing app's package name. A network result that parses is returned at once and written to
 * the cache in the background. Errors come back as LyricResult values instead of being thrown. One
 * shared instance is created through getInstance, and cleanExpiredCache and getCacheStats work on
 * the same DAO.
 */
package com.ixrobex.isulewtools.media.lyric.repository

import com.ixrobex.isulewtools.core.AppServices
import com.ixrobex.isulewtools.data.LyricCache
import com.ixrobex.isulewtools.data.LyricDao
import com.ixrobex.isulewtools.media.lyric.api.NetEaseMusicApi
import com.ixrobex.isulewtools.media.lyric.config.NetEaseMusicConfig
import com.ixrobex.isulewtools.media.lyric.model.LyricResult
import com.ixrobex.isulewtools.media.lyric.parser.LrcParser
import com.ixrobex.isulewtools.media.lyric.source.NetEaseLyricSource
import com.ixrobex.isulewtools.media.lyric.source.QQMusicLyricSource
import com.ixrobex.isulewtools.utils.LogBus
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 歌词仓库
 *
 * 职责:
 * 1. 管理歌词缓存
 * 2. 网易云/QQ音乐爬虫
 * 3. 网络请求处理
 * 4. LRC歌词解析
 */
class LyricRepository private constructor(
    private val lyricDao: LyricDao
) {

    companion object {
        private const val TAG = "LyricRepository"

        @Volatile
        private var instance: LyricRepository? = null

        fun getInstance(lyricDao: LyricDao): LyricRepository {
            return instance ?: synchronized(this) {
                instance ?: LyricRepository(lyricDao).also { instance = it }
            }
        }
    }

    private val neteaseApi = NetEaseMusicApi.getInstance()

    /**
     * SupervisorJob means one failed cache write does not cancel other writes launched on this
     * scope. Work launched here outlives the caller's coroutine.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val neteaseLyricSource = NetEaseLyricSource()

    private val qqMusicLyricSource = QQMusicLyricSource()
    
    /**
     * 异步缓存歌词（fire-and-forget，不等待完成）
     */
    private fun cacheLyric(
        songKey: String,
        title: String,
        artist: String,
        lrcText: String,
        source: String,
        songId: Long?
    ) {
        // Launched on the repository scope, not the caller's, so fetchFromNetwork returns without
        // waiting for the write. Any exception is only logged, and the lyrics already returned are
        // unaffected.
        scope.launch {
            try {
                // Stores the write time, which is what cleanExpiredCache compares against now
                // minus CACHE_EXPIRE_TIME when it calls deleteExpired.
                val cacheEntry = LyricCache(
                    songKey,
                    title,
                    artist,
                    lrcText,
                    System.currentTimeMillis(),
                    source,
                    songId
                )
                lyricDao.insertLyric(cacheEntry)
                LogBus.d(TAG, "✅ 缓存写入成功: $title")
            } catch (e: Exception) {
                LogBus.e(TAG, "缓存写入失败", e)
            }
        }
    }

    /**
     * 从网络获取歌词(多源降级 + QQ音乐APP优先)
     *
     * 优先级策略:
     * 1. 如果packageName是QQ音乐 → 优先QQ音乐API
     * 2. 默认优先级: 网易云 > QQ音乐
     * 3. 网易云失败 → 降级QQ音乐
     * 4. 所有源均失败 → 返回noLyric
     */
    private suspend fun fetchFromNetwork(
        title: String,
        artist: String,
        songKey: String,
        packageName: String? = null
    ): LyricResult = withContext(Dispatchers.IO) {
        // IOException is mapped to networkError. Any other exception becomes a generic error
        // carrying the exception message.
        try {
            LogBus.d(TAG, "🔍 开始搜索歌词: $title - $artist, packageName=$packageName")

            // 检测是否为QQ音乐APP
            val isQQMusic = packageName?.contains("com.tencent.qqmusic") == true
            
            // 检查网易云是否启用(Cookie有效且用户开启)
            val isNetEaseEnabled = NetEaseMusicConfig.isEnabled(AppServices.getAppContext())
            if (isNetEaseEnabled) {
                LogBus.d(TAG, "✅ 网易云源已启用")
            } else {
                LogBus.w(TAG, "⚠️ 网易云源已禁用（Cookie无效或用户禁用），仅使用QQ音乐")
            }
            
            if (isQQMusic) {
                LogBus.i(TAG, "🎯 检测到QQ音乐，优先使用QQ音乐API")
            }

            // ========== 并行搜索网易云和QQ音乐 ==========
            // 注意：仅当网易云启用时才搜索
            val neteaseDeferred = if (isNetEaseEnabled) {
                // Both searches are children of this withContext block and run concurrently, so
                // the total wait is roughly the slower source. Each one catches its own exception
                // and yields null, so a failing source does not cancel its sibling or the parent.
                // When NetEase is disabled, no NetEase search is started.
                async {
                    try {
                        LogBus.d(TAG, "🎵 网易云搜索启动...")
                        val lrc = neteaseLyricSource.searchAndGetLyric(title, artist, "")
                        if (lrc != null) {
                            LogBus.d(TAG, "✅ 网易云获取成功")
                            SourceResult(neteaseLyricSource.sourceName, lrc)
                        } else {
                            LogBus.d(TAG, "⚠️ 网易云未找到歌词")
                            null
                        }
                    } catch (e: Exception) {
                        LogBus.w(TAG, "❌ 网易云搜索失败: ${e.message}")
                        null
                    }
                }
            } else {
                null  // 网易云未启用，不搜索
            }

            val qqMusicDeferred = async {
                try {
                    LogBus.d(TAG, "🎵 QQ音乐搜索启动...")
                    val lrc = qqMusicLyricSource.searchAndGetLyric(title, artist, "")
                    if (lrc != null) {
                        LogBus.d(TAG, "✅ QQ音乐获取成功")
                        SourceResult(qqMusicLyricSource.sourceName, lrc)
                    } else {
                        LogBus.d(TAG, "⚠️ QQ音乐未找到歌词")
                        null
                    }
                } catch (e: Exception) {
                    LogBus.w(TAG, "❌ QQ音乐搜索失败: ${e.message}")
                    null
                }
            }

            // ========== 根据优先级和QQ音乐APP标志选择结果 ==========
            val netEaseResult = neteaseDeferred?.await()  // 网易云禁用时为null
            // Both results are awaited before choosing, even when the preferred source has already
            // answered.
            val qqResult = qqMusicDeferred.await()

            // 优先级策略:
            // 1. QQ音乐APP + QQ音乐API成功 → 使用QQ音乐API
            // 2. QQ音乐APP + QQ音乐API失败 + 网易云成功 → 降级网易云API
            // 3. 默认优先级(网易云已启用) → 网易云优先
            // 4. 网易云禁用 → 直接使用QQ音乐
            val finalResult: SourceResult? = when {
                // The branches are checked in order. Example: packageName
                // "com.tencent.qqmusic.player" contains the QQ Music id, so a QQ result wins even
                // when NetEase also succeeded. For any other app with NetEase disabled,
                // netEaseResult is null, so the fourth branch returns the QQ result.
                isQQMusic && qqResult != null -> {
                    LogBus.d(TAG, "🎯 使用QQ音乐歌词（QQ音乐APP优先）")
                    qqResult
                }
                isQQMusic && netEaseResult != null -> {
                    LogBus.d(TAG, "🎯 使用网易云歌词（QQ音乐API失败,兜底）")
                    netEaseResult
                }
                !isQQMusic && netEaseResult != null -> {
                    LogBus.d(TAG, "🎯 使用网易云歌词（默认优先级）")
                    netEaseResult
                }
                !isQQMusic && qqResult != null -> {
                    // 网易云禁用或失败，降级到QQ音乐
                    LogBus.d(TAG, "🎯 使用QQ音乐歌词（网易云${if (isNetEaseEnabled) "失败" else "已禁用"}）")
                    qqResult
                }
                else -> null  // 所有源均失败或网易云禁用且QQ也失败
            }

            // ========== 处理失败情况 ==========
            if (finalResult == null) {
                LogBus.w(TAG, "❌ 所有歌词源均失败")
                return@withContext LyricResult.noLyric("未找到歌词（已尝试所有可用源）")
            }

            // ========== 解析LRC歌词 ==========
            val parsedLyrics = LrcParser.parseLrc(finalResult.lrcText)
            // Empty parsed lyrics are rejected before caching, so unparseable text is never stored
            // and the next request searches again.
            if (parsedLyrics.isEmpty()) {
                LogBus.w(TAG, "❌ 歌词解析失败")
                return@withContext LyricResult.noLyric("歌词格式错误")
            }

            LogBus.d(TAG, "✅ 成功获取歌词，共 ${parsedLyrics.size} 行，来源: ${finalResult.source}")

            // 异步后台缓存，不阻塞返回（fire-and-forget）
            cacheLyric(songKey, title, artist, finalResult.lrcText, finalResult.source, null)

            LyricResult.success(parsedLyrics, finalResult.source)
        } catch (e: IOException) {
            LogBus.e(TAG, "网络请求失败", e)
            LyricResult.networkError(e)
        } catch (e: Exception) {
            LogBus.e(TAG, "网络获取失败", e)
            LyricResult.error("网络获取失败: ${e.message}", e)
        }
    }

    /**
     * 获取歌词(带缓存逻辑)
     *
     * @param title 歌曲名
     * @param artist 艺术家
     * @param album 专辑名(仅用于日志)
     * @param packageName 音乐APP包名(用于QQ音乐优先级)
     */
    suspend fun getLyric(
        title: String,
        artist: String,
        album: String = "",
        packageName: String? = null
    ): LyricResult = withContext(Dispatchers.IO) {
        try {
            // 参数校验
            if (title.isBlank()) {
                LogBus.w(TAG, "❌ 歌曲名为空")
                return@withContext LyricResult.noLyric("歌曲名为空")
            }

            LogBus.i(TAG, "🎵 获取歌词请求: title=$title, artist=$artist, album=$album")

            // 生成缓存键
            val songKey = LyricCache.generateKey(title, artist)

            // 查询缓存
            val cache = lyricDao.getLyric(songKey)
            // The expiry rule lives in LyricCache.isExpired. This line only reports it.
            LogBus.d(TAG, "💾 缓存查询: songKey=$songKey, 缓存=${if (cache != null) "存在" else "不存在"}, 过期=${cache?.isExpired() ?: "N/A"}")
            
            // An expired entry falls through to the network. A fresh entry that fails to parse
            // returns noLyric without trying the network.
            if (cache != null && !cache.isExpired()) {
                LogBus.i(TAG, "✅ 命中缓存: $title (来源: ${cache.source})")
                val parsedLyrics = LrcParser.parseLrc(cache.lrcText)
                if (parsedLyrics.isNotEmpty()) {
                    LogBus.d(TAG, "📝 缓存歌词解析成功: ${parsedLyrics.size} 行")
                    return@withContext LyricResult.fromCache(parsedLyrics)
                } else {
                    LogBus.w(TAG, "⚠️ 缓存歌词解析失败")
                    return@withContext LyricResult.noLyric("缓存歌词解析失败")
                }
            }

            // 缓存不存在或过期，从网络获取
            LogBus.i(TAG, "🌐 缓存未命中，从网络获取... packageName=$packageName")
            // fetchFromNetwork handles its own exceptions. The catch blocks below mainly cover
            // failures in the key generation or the DAO lookup.
            fetchFromNetwork(title, artist, songKey, packageName)
        } catch (e: IOException) {
            LogBus.e(TAG, "网络错误", e)
            LyricResult.networkError(e)
        } catch (e: Exception) {
            LogBus.e(TAG, "获取歌词失败", e)
            LyricResult.error("获取歌词失败: ${e.message}", e)
        }
    }

    /**
     * 清理过期缓存
     * @return 清理的条目数量
     */
    suspend fun cleanExpiredCache(): Int = withContext(Dispatchers.IO) {
        try {
            // 早于7天前的缓存视为过期
            val expireTime = System.currentTimeMillis() - LyricCache.CACHE_EXPIRE_TIME
            val deletedCount = lyricDao.deleteExpired(expireTime)
            LogBus.d(TAG, "清理过期缓存: $deletedCount 条")
            deletedCount
        } catch (e: Exception) {
            LogBus.e(TAG, "清理缓存失败", e)
            // A failed cleanup reports 0, the same as a cleanup that found nothing to delete.
            0
        }
    }

    /**
     * 获取缓存统计信息
     */
    suspend fun getCacheStats(): CacheStats = withContext(Dispatchers.IO) {
        try {
            val count = lyricDao.getCount()
            CacheStats(totalCount = count)
        } catch (e: Exception) {
            LogBus.e(TAG, "获取缓存统计失败", e)
            // On failure the count is 0, which cannot be told apart from an empty cache.
            CacheStats(0)
        }
    }

    /**
     * 多源歌词搜索结果
     */
    private data class SourceResult(
        val source: String,      // 歌词源名称
        val lrcText: String      // LRC歌词文本
    )

    /**
     * 缓存统计信息
     */
    data class CacheStats(
        val totalCount: Int
    )
}
