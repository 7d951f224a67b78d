package com.ixrobex.isulewtools.media.datasource

import com.ixrobex.isulewtools.media.lyric.model.LyricResult

/**
 * 获取歌词
 * @param title 歌曲标题
 * @param artist 艺人名称
 * @param album 专辑名称
 * @return 歌词结果
 */
internal suspend fun WebApiMusicDataSource.fetchLyricResult(
    title: String,
    artist: String,
    album: String
): LyricResult {
    // The package name is passed so the repository can resolve lyrics per player app.
    return lyricRepository.getLyric(title, artist, album, packageName)
}
