/*
 * Holds one timed lyric line, orders lines by time and renders them as LRC text.
 */
package com.ixrobex.isulewtools.media.lyric.model

/**
 * 歌词行数据
 * 
 * @param time 时间戳（毫秒）
 * @param text 歌词文本
 */
data class LyricEntry(
    val time: Long,
    val text: String
) : Comparable<LyricEntry> {
    /**
     * 格式化时间为 LRC 格式: [mm:ss.xxx]
     */
    fun formatTime(): String {
        // For example, 83456 ms gives 1 minute, 23 seconds and 456 ms, so [01:23.456]; minutes are
        // not capped at 59.
        val minutes = time / 60000
        val seconds = (time % 60000) / 1000
        val milliseconds = time % 1000
        return "[%02d:%02d.%03d]".format(minutes, seconds, milliseconds)
    }
    
    /**
     * 转换为 LRC 格式行
     */
    fun toLrcLine(): String {
        return "${formatTime()}$text"
    }
    
    /**
     * Only time is compared, so entries with different text can still sort as equal.
     */
    override fun compareTo(other: LyricEntry): Int {
        return time.compareTo(other.time)
    }
    
    companion object {
        /**
         * 创建空歌词（用于占位）
         */
        fun empty(time: Long = 0) = LyricEntry(time, "")
    }
}
