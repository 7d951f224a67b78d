package com.ixrobex.isulewtools.media.datasource

/**
 * UI 模式
 */
enum class UIMode {
    /**
     * CONTROLLER is the default, which idle() also uses.
     */
    CONTROLLER, // 控制器模式（默认）
    LYRIC, // 歌词模式
}
