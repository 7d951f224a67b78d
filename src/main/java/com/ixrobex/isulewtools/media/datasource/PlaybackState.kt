package com.ixrobex.isulewtools.media.datasource

/**
 * 播放状态
 */
enum class PlaybackState {
    /**
     * Only two values exist, so buffering or stopped playback must be mapped onto one of them.
     */
    PLAYING, // 播放中
    PAUSED, // 已暂停
}
