/*
 * A suspending entry point that passes the controller list unchanged to handleSessionsChanged.
 */
package com.ixrobex.isulewtools.media.datasource

import android.media.session.MediaController

/**
 * Web API 音乐数据源 - 处理会话列表变化
 */
internal suspend fun WebApiMusicDataSource.notifySessionsChanged(controllers: List<MediaController>) {
    handleSessionsChanged(controllers)
}
