/*
 * Enumerates lyric origins, each paired with a Chinese display label.
 */
package com.ixrobex.isulewtools.media.lyric.model

/**
 * 歌词来源类型
 *
 */
enum class LyricSourceType(val displayName: String) {
    NETEASE("网易云音乐"),
    QQ("QQ音乐"),
    LOCAL("本地缓存"),
    UNKNOWN("未知来源")
}
