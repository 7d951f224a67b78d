/*
 * Estimates the playback position between external updates by adding the wall-clock time since the
 * last recorded update to a stored position, clamped to the duration. Callers set the duration
 * with init, then push position changes through updatePosition or seekTo and play/pause changes
 * through updatePlayingState. A switch to playing launches a coroutine on the given scope that
 * folds elapsed time into the stored position about every 100 ms. Position, duration and the
 * playing flag are atomics and lastUpdateTime is volatile, because callers and that loop share
 * them.
 */
package com.ixrobex.isulewtools.media.datasource

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 媒体播放时间线管理器
 *
 * 负责管理媒体播放的时间相关功能：
 * - 当前播放位置管理
 * - 播放时长管理
 * - 播放状态控制
 * - 自动进度更新
 */
class MediaTimeline(
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
) {
    companion object {
        private const val TAG = "MediaTimeline"
        private const val UPDATE_INTERVAL_MS = 100L // 进度更新间隔
    }

    // 当前播放位置 (毫秒)
    private val currentPosition = AtomicLong(0L)

    // 播放时长 (毫秒)
    private val duration = AtomicLong(0L)

    // 播放状态
    private val isPlaying = AtomicBoolean(false)

    // 进度更新任务
    private var progressJob: Job? = null

    // 上次更新时间
    @Volatile
    private var lastUpdateTime = 0L

    /**
     * 获取当前播放位置
     */
    fun getCurrentPosition(): Long {
        // While playing, the elapsed time is added only to the returned value and never stored.
        // For example, stored 5000, 250 ms since the last update and duration 6000 give 5250,
        // while 3000 ms elapsed would clamp to 6000.
        if (isPlaying.get()) {
            val now = System.currentTimeMillis()
            val elapsed = now - lastUpdateTime
            return (currentPosition.get() + elapsed).coerceIn(0, duration.get())
        }
        return currentPosition.get()
    }

    /**
     * 获取播放时长
     */
    fun getDuration(): Long = duration.get()

    /**
     * 初始化时间线
     * @param durationMs 播放时长
     * @param initialPositionMs 初始位置
     */
    fun init(
        durationMs: Long,
        initialPositionMs: Long = 0L,
    ) {
        duration.set(durationMs)
        // A start beyond the duration is pulled back, so 9000 with a duration of 6000 becomes
        // 6000. Refreshing lastUpdateTime makes elapsed time count from now.
        currentPosition.set(initialPositionMs.coerceIn(0, durationMs))
        lastUpdateTime = System.currentTimeMillis()
    }

    /**
     * 更新播放位置
     * @param positionMs 新的播放位置
     */
    fun updatePosition(positionMs: Long) {
        // Before init the duration is 0, so any position clamps to 0.
        val newPosition = positionMs.coerceIn(0, duration.get())
        currentPosition.set(newPosition)
        lastUpdateTime = System.currentTimeMillis()
    }

    /**
     * 更新播放状态
     * @param playing 是否正在播放
     */
    fun updatePlayingState(playing: Boolean) {
        // Only a real transition refreshes the timestamp and starts or stops the loop, so repeated
        // play calls don't restart it.
        val wasPlaying = isPlaying.getAndSet(playing)
        if (wasPlaying != playing) {
            lastUpdateTime = System.currentTimeMillis()
            if (playing) {
                startAutoProgress()
            } else {
                stopAutoProgress()
            }
        }
    }

    /**
     * 跳转到指定位置
     * @param positionMs 目标位置
     */
    fun seekTo(positionMs: Long) {
        val newPosition = positionMs.coerceIn(0, duration.get())
        currentPosition.set(newPosition)
        lastUpdateTime = System.currentTimeMillis()
    }

    /**
     * 释放时间线资源
     */
    fun release() {
        stopAutoProgress()
        reset()
    }

    /**
     * 重置时间线
     */
    fun reset() {
        stopAutoProgress()
        currentPosition.set(0L)
        duration.set(0L)
        isPlaying.set(false)
        lastUpdateTime = 0L
    }

    private fun startAutoProgress() {
        // Cancelling first keeps at most one progress loop started by this instance.
        stopAutoProgress()
        progressJob =
            scope.launch {
                // The loop ends on cancellation or as soon as the playing flag is cleared.
                while (isActive && isPlaying.get()) {
                    delay(UPDATE_INTERVAL_MS)
                    val oldPosition = currentPosition.get()
                    val now = System.currentTimeMillis()
                    val elapsed = now - lastUpdateTime
                    // For example, 1000 stored plus 100 ms elapsed gives 1100.
                    val newPosition = (oldPosition + elapsed).coerceIn(0, duration.get())

                    // 更新状态; a seek or update that landed since the read wins, and this step is
                    // dropped.
                    if (!currentPosition.compareAndSet(oldPosition, newPosition)) continue
                    // Refreshed only after a successful step, so the next tick and
                    // getCurrentPosition don't count the same elapsed time twice.
                    lastUpdateTime = System.currentTimeMillis()

                    // The duration > 0 check stops an uninitialised timeline, whose position is
                    // always 0, from counting as finished on the first tick.
                    if (newPosition >= duration.get() && duration.get() > 0L) {
                        // 播放完成，停止自动进度
                        isPlaying.set(false)
                        break
                    }
                }
            }
    }

    private fun stopAutoProgress() {
        progressJob?.cancel()
        progressJob = null
    }
}
