/*
 * Models each outcome of a lyric lookup as one sealed subtype, so a when over LyricResult can
 * cover every case. The companion factories sort lyric lists by time before wrapping them, while
 * the data-class constructors keep lists as given.
 */
package com.ixrobex.isulewtools.media.lyric.model

/**
 * 歌词获取结果（密封类）
 */
sealed class LyricResult {
    /** 成功获取歌词 */
    data class Success(
        val lyrics: List<LyricEntry>,
        val source: String = "unknown"
    ) : LyricResult() {
        val count: Int get() = lyrics.size
        val isEmpty: Boolean get() = lyrics.isEmpty()
    }
    
    /** 从缓存加载 */
    data class FromCache(
        val lyrics: List<LyricEntry>
    ) : LyricResult() {
        /**
         * Reuses the stored list as it is and tags the source as cache.
         */
        fun toSuccess() = Success(lyrics, "cache")
    }
    
    /** 无歌词 */
    data class NoLyric(
        val reason: String = "暂无歌词"
    ) : LyricResult()
    
    /** 错误 */
    data class Error(
        val message: String,
        val exception: Throwable? = null
    ) : LyricResult()
    
    /** 网络错误 */
    data class NetworkError(
        val exception: Throwable?
    ) : LyricResult() {
        /**
         * Falls back to a fixed text when there is no exception or the exception has no message.
         */
        val message: String get() = exception?.message ?: "网络连接失败"
    }
    
    companion object {
        /**
         * 创建成功结果
         */
        fun success(lyrics: List<LyricEntry>, source: String = "unknown") = 
            Success(lyrics.sorted(), source)
        
        /**
         * 创建缓存结果
         */
        fun fromCache(lyrics: List<LyricEntry>) =
            FromCache(lyrics.sorted())
        
        /**
         * 创建无歌词结果
         */
        fun noLyric(reason: String = "暂无歌词") =
            NoLyric(reason)
        
        /**
         * 创建错误结果
         */
        fun error(message: String, exception: Throwable? = null) =
            Error(message, exception)
        
        /**
         * 创建网络错误结果
         */
        fun networkError(exception: Throwable?) =
            NetworkError(exception)
    }
}
