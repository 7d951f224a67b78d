package com.ixrobex.isulewtools.media.lyric

import com.ixrobex.isulewtools.media.lyric.model.LyricEntry

/**
 * Picks the lyric line for a playback position from a time-ordered list.
 */
class LyricController(private val lyrics: List<LyricEntry>) {
    /** The last line whose time is at or before [positionMs]; null before the first line. */
    fun getCurrentLyric(positionMs: Long): LyricEntry? = lyrics.lastOrNull { it.time <= positionMs }
}
