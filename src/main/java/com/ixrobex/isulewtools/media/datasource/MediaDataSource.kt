package com.ixrobex.isulewtools.media.datasource

import android.os.Bundle
import com.ixrobex.isulewtools.media.MediaInfo
import com.ixrobex.isulewtools.media.lyric.model.LyricEntry
import kotlinx.coroutines.flow.SharedFlow

/**
 * 媒体数据源接口（事件驱动模式）。
 *
 * 仅 isAvailable() 为 suspend。
 */
interface MediaDataSource {
    /** 数据源名称 */
    val sourceName: String

    /** 当前是否运行 */
    val isRunning: Boolean

    /** 媒体信息流（事件驱动） */
    val mediaInfoFlow: SharedFlow<MediaInfo?>

    /** 播放状态流（事件驱动） */
    val isPlayingFlow: SharedFlow<Boolean>

    /** 歌词流（事件驱动） */
    val lyricListFlow: SharedFlow<List<LyricEntry>?>

    /** 当前歌词流（事件驱动） */
    val currentLyricFlow: SharedFlow<LyricEntry?>

    /** 当前播放位置 */
    fun getCurrentPosition(): Long

    // ===== 生命周期方法 =====

    /** 启动数据源 */
    fun start()

    /** 停止数据源 */
    fun stop()

    /** 释放资源 */
    fun release()

    // ===== 控制命令 =====

    /** 播放/暂停 */
    fun play()
    /**
     * Play and pause are separate commands, so a caller wanting a toggle must track the playing
     * state itself, for example from isPlayingFlow.
     */
    fun pause()

    /** 下一首/上一首 */
    fun skipToNext()
    /**
     * These only issue a command; any track change is expected to arrive later through
     * mediaInfoFlow.
     */
    fun skipToPrevious()

    /** 跳转到指定位置 */
    fun seekTo(positionMs: Long)

    /** 执行自定义动作 */
    fun executeCustomAction(action: String, extras: Bundle?)

    // ===== 条件检查（唯一可 suspend 的方法） =====

    /** 检查是否可用 */
    suspend fun isAvailable(): Boolean
}
