/*
 * Bundles lyric text with an optional cover URL and a duration in milliseconds.
 */
package com.ixrobex.isulewtools.media.lyric.model

data class LyricWithCover(
    val lyricText: String,
    val coverUrl: String? = null,
    val durationMs: Long? = null
)
