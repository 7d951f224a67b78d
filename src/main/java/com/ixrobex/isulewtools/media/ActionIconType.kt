package com.ixrobex.isulewtools.media

/** 自定义动作图标类型 */
enum class ActionIconType {
    THUMB_UP,      // 喜欢
    THUMB_DOWN,    // 不喜欢
    FAVORITE,      // 收藏
    PLAYLIST_ADD,  // 添加到歌单
    REPEAT,        // 循环播放
    REPEAT_ONE,    // 单曲循环
    SHUFFLE,       // 随机播放
    STAR_RATE,     // 评分
    SHARE,         // 分享
    MORE_HORIZ;    // 更多操作

    /**
     * Empty companion object, present so extension functions can be attached to ActionIconType
     * itself.
     */
    companion object
}
