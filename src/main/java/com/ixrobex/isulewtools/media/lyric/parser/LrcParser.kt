/*
 * Turns LRC lyric text into a list of LyricEntry values sorted by time. The input is first
 * normalized by removing the BOM and unifying line endings. Each trimmed line is then matched
 * against a timestamp pattern. Metadata tags such as artist or title are skipped, and a line
 * carrying several timestamps yields one entry per timestamp. Millisecond fields of one to three
 * digits are scaled to true milliseconds before the entry time is built. Blank or null input gives
 * an empty result rather than an error.
 */
package com.ixrobex.isulewtools.media.lyric.parser

import com.ixrobex.isulewtools.media.lyric.model.LyricEntry
import com.ixrobex.isulewtools.utils.LogBus
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * LRC 歌词解析器
 *
 */
object LrcParser {
    private const val TAG = "LrcParser"

    /**
     * Requires at least one timestamp followed by non-empty text, so a line holding only a
     * timestamp is dropped.
     */
    private val PATTERN_LINE = Pattern.compile("((\\[\\d\\d:\\d\\d\\.\\d{1,3}])+)(.+)")
    private val PATTERN_TIME = Pattern.compile("\\[(\\d\\d):(\\d\\d)\\.(\\d{1,3})]")
    private val META_TAGS = setOf("ti", "ar", "al", "by", "offset", "re", "ve")

    private fun cleanText(text: String): String =
        text.replace("\uFEFF", "").replace("&#10;", "\n").replace("\r\n", "\n").replace("\r", "\n")

    private fun isMetadataLine(line: String): Boolean =
        line.startsWith("[") && line.contains(":") &&
                META_TAGS.contains(line.substring(1, line.indexOf(":")).lowercase())

    /**
     * Fraction digits are read as decimal places: "5" gives 500, "05" gives 50 and "123" gives
     * 123.
     */
    private fun normalizeMilliseconds(milString: String): Long = when (milString.length) {
        1 -> milString.toLong() * 100
        2 -> milString.toLong() * 10
        3 -> milString.toLong()
        else -> 0L
    }

    private fun parseLine(line: String): List<LyricEntry> {
        val result = mutableListOf<LyricEntry>()
        if (isMetadataLine(line)) return result

        val lineMatcher: Matcher = PATTERN_LINE.matcher(line)
        if (!lineMatcher.matches()) return result

        val times = lineMatcher.group(1) ?: return result
        val text = lineMatcher.group(3) ?: return result
        val timeMatcher: Matcher = PATTERN_TIME.matcher(times)

        while (timeMatcher.find()) {
            try {
                val min = timeMatcher.group(1)?.toLongOrNull() ?: continue
                val sec = timeMatcher.group(2)?.toLongOrNull() ?: continue
                val mil = normalizeMilliseconds(timeMatcher.group(3) ?: continue)
                // For [01:02.5] this is 500 + 2000 + 60000 = 62500 ms.
                val time = mil + sec * 1000 + min * 60 * 1000
                result.add(LyricEntry(time, text))
            } catch (e: Exception) {
                LogBus.w(TAG, "解析时间戳失败: ${e.message}")
            }
        }
        return result
    }

    fun extractPlainText(lrcText: String?): String {
        if (lrcText.isNullOrBlank()) return ""
        return parseLrc(lrcText).joinToString("\n") { it.text }
    }

    fun isValidLrc(lrcText: String?): Boolean {
        if (lrcText.isNullOrBlank()) return false
        return cleanText(lrcText).lines().any { PATTERN_LINE.matcher(it.trim()).matches() }
    }

    fun parseLrc(lrcText: String?): List<LyricEntry> {
        if (lrcText.isNullOrBlank()) {
            LogBus.d(TAG, "歌词文本为空")
            return emptyList()
        }
        val result = mutableListOf<LyricEntry>()
        // Entries from all lines are collected first and sorted afterwards, because LRC timestamps
        // need not appear in order.
        cleanText(lrcText).lines().forEach { result.addAll(parseLine(it.trim())) }
        val sorted = result.sorted()
        LogBus.d(TAG, "解析完成，共 ${sorted.size} 行歌词")
        return sorted
    }

    fun parseLrcWithTranslation(originalLrc: String?, translatedLrc: String?): List<LyricEntry> =
        parseLrc(originalLrc)
}
