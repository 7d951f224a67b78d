/*
 * Checks LrcParser, LyricEntry time formatting and LyricController line lookup on hand-written LRC
 * text.
 */
package com.ixrobex.isulewtools.media.lyric

import com.ixrobex.isulewtools.media.lyric.model.LyricEntry
import com.ixrobex.isulewtools.media.lyric.parser.LrcParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LrcTextTest {
    @Test
    fun parsesStackedTimestampsAndSkipsMetadata() {
        // The text has a BOM, CRLF endings, leading spaces, metadata tags, stacked timestamps and
        // fractions of one to three digits. [00:01.5] is 1500 ms, [00:10.05] is 10050 ms and
        // [01:02.005] is 62005 ms. The stacked line yields two entries sorted by time, and the
        // offset tag is not applied.
        val lrc = "\uFEFF[ti:Song]\r\n[offset:500]\r\n[00:30.00][00:01.5]Chorus\r\n  [00:10.05]Verse\r\n[01:02.005]End"
        assertEquals(
            listOf(LyricEntry(1500, "Chorus"), LyricEntry(10050, "Verse"), LyricEntry(30000, "Chorus"), LyricEntry(62005, "End")),
            LrcParser.parseLrc(lrc)
        )
        assertEquals("Chorus\nVerse\nChorus\nEnd", LrcParser.extractPlainText(lrc))
        // A translation is passed in, yet the result equals plain parseLrc.
        assertEquals(LrcParser.parseLrc(lrc), LrcParser.parseLrcWithTranslation(lrc, "[00:01.50]Translated"))
    }

    @Test
    fun textWithoutTimestampsIsNoLrc() {
        // A timestamp with no text after it yields no entry.
        assertTrue(LrcParser.parseLrc("plain words\n[00:01.00]").isEmpty())
        assertFalse(LrcParser.isValidLrc("plain words\n[ar:Someone]"))
        assertFalse(LrcParser.isValidLrc(null))
        assertTrue(LrcParser.isValidLrc("intro\n[00:01.00]line"))
        assertEquals("", LrcParser.extractPlainText(" "))
    }

    @Test
    fun lyricEntryFormatsItsTime() {
        // 3725000 ms is 62 minutes and 5 seconds, and the minutes are not wrapped into hours.
        assertEquals("[62:05.000]", LyricEntry(3725000, "").formatTime())
        assertEquals("[00:01.050]Hi", LyricEntry(1050, "Hi").toLrcLine())
    }

    @Test
    fun controllerPicksTheLastLineAtOrBeforeThePosition() {
        val controller = LyricController(listOf(LyricEntry(1000, "a"), LyricEntry(5000, "b")))
        // Before the first line's time there is no current line.
        assertNull(controller.getCurrentLyric(999))
        assertEquals("a", controller.getCurrentLyric(1000)?.text)
        assertEquals("a", controller.getCurrentLyric(4999)?.text)
        assertEquals("b", controller.getCurrentLyric(60000)?.text)
        assertNull(LyricController(emptyList()).getCurrentLyric(1000))
    }
}
