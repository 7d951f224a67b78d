/*
 * Holds an immutable snapshot of what the media UI should show for one song: playback state, lyric
 * state, the desired mode, and whether the user switched modes by hand. lastStateChangeTime
 * defaults to the moment of creation.
 */
package com.ixrobex.isulewtools.media.datasource

data class MediaUIState(
    val songId: String,
    val playbackState: PlaybackState, // 播放/暂停
    val lyricState: LyricState, // NONE/READY
    val uiMode: UIMode, // 期望的UI模式（Controller/Lyric）
    val userManuallyToggled: Boolean = false, // 用户手动切换过模式
    val lastStateChangeTime: Long = System.currentTimeMillis(),
) {
    companion object {
        /**
         * Gives the starting state: empty songId, paused, no lyrics, controller mode, not toggled.
         */
        fun idle() =
            MediaUIState(
                songId = "",
                playbackState = PlaybackState.PAUSED,
                lyricState = LyricState.NONE,
                uiMode = UIMode.CONTROLLER,
            )
    }
}
