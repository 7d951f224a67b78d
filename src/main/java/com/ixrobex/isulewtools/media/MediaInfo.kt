/*
 * Holds one snapshot of playback metadata, controls, custom actions and lyrics; every field has a
 * default, so MediaInfo() gives an empty value.
 */
package com.ixrobex.isulewtools.media

import android.graphics.Bitmap

import com.ixrobex.isulewtools.media.lyric.model.LyricEntry

/**
 * copy() gives updated snapshots but shares the same Bitmap and lists.
 */
data class MediaInfo(
        val title: String = "",
        val artist: String = "",
        val album: String = "",
        val albumArt: Bitmap? = null,
        val isPlaying: Boolean = false,
        val duration: Long = 0,
        val position: Long = 0,
        val canSkipToPrevious: Boolean = false,
        val canSkipToNext: Boolean = false,
        val packageName: String = "",
        val customActions: List<CustomAction> = emptyList(),
        val currentLyric: String? = null,
        val lyricList: List<LyricEntry>? = null
)
