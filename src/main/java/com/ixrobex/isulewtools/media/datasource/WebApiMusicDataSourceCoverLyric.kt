package com.ixrobex.isulewtools.media.datasource

import com.ixrobex.isulewtools.media.lyric.model.LyricWithCover

/**
 * 搜索歌词和封面
 * @param title 歌曲标题
 * @param artist 艺人名称
 * @param album 专辑名称
 * @return 歌词封面结果
 */
internal suspend fun WebApiMusicDataSource.searchCoverLyric(
    title: String,
    artist: String,
    album: String
): LyricWithCover? {
    // Cover and lyric come from the QQ Music source in one search.
    return qqMusicLyricSource.searchAndGetLyricWithCover(title, artist, album)
}
