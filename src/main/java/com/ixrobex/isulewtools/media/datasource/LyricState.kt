package com.ixrobex.isulewtools.media.datasource

/**
 * 歌词状态
 */
enum class LyricState {
    /**
     * Only two states exist, so a lyric list that is still loading or failed to load cannot be
     * told apart from NONE here.
     */
    NONE, // 无歌词
    READY // 已加载
}
