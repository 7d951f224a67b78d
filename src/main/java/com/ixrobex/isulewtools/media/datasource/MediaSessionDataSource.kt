/*
 * Follows whichever media session is active on the device and republishes its track details,
 * playback state, position and lyrics as replaying shared flows. start registers a session
 * listener through a notification-listener component and also scans the existing sessions once.
 * Session changes and controller callbacks run on an IO coroutine scope. Each change selects a
 * controller, rebuilds MediaInfo from its metadata and playback state, and drives a MediaTimeline
 * for the position. When the song key changes, a lyric fetch starts in the background and later
 * feeds back into the same update path. Transport commands go to the current controller only when
 * its advertised action bits allow them.
 */
package com.ixrobex.isulewtools.media.datasource

import android.content.ComponentName
import android.content.Context
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Bundle

import com.ixrobex.isulewtools.core.AppServices
import com.ixrobex.isulewtools.media.MediaInfo
import com.ixrobex.isulewtools.media.lyric.LyricController
import com.ixrobex.isulewtools.media.lyric.model.LyricEntry
import com.ixrobex.isulewtools.media.lyric.model.LyricResult
import com.ixrobex.isulewtools.media.lyric.repository.LyricRepository
import com.ixrobex.isulewtools.utils.LogBus

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 基于 MediaSession 的媒体数据源
 *
 * 通过 MediaNotificationListenerService 获取 MediaSessionManager，
 * 实现媒体控制和时间显示
 */
class MediaSessionDataSource(
    private val context: Context
) : MediaDataSource {

    /**
     * PACKAGE_NAME is combined with a fixed class path to build the ComponentName that the session
     * manager checks for notification-listener permission.
     */
    companion object {
        private const val TAG = "MediaSessionDS"
        private const val PACKAGE_NAME = "com.ixrobex.isulewtools"
    }

    override val sourceName: String = "MediaSession"

    /**
     * replay = 1 lets a late collector receive the latest value at once. For the lyric flows, the
     * replay cache also serves as the stored current value that updateMediaInfo reads back.
     */
    private val _mediaInfoFlow = MutableSharedFlow<MediaInfo?>(replay = 1, extraBufferCapacity = 1)
    override val mediaInfoFlow: SharedFlow<MediaInfo?> = _mediaInfoFlow.asSharedFlow()

    private val _isPlayingFlow = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 1)
    override val isPlayingFlow: SharedFlow<Boolean> = _isPlayingFlow.asSharedFlow()

    private val _currentLyricFlow = MutableSharedFlow<LyricEntry?>(replay = 1, extraBufferCapacity = 1)
    override val currentLyricFlow: SharedFlow<LyricEntry?> = _currentLyricFlow.asSharedFlow()

    // 专门的歌词列表Flow（仅在歌曲切换时更新）
    private val _lyricListFlow = MutableSharedFlow<List<LyricEntry>?>(replay = 1, extraBufferCapacity = 1)
    override val lyricListFlow: SharedFlow<List<LyricEntry>?> = _lyricListFlow.asSharedFlow()

    /**
     * Position comes from the timeline rather than from the controller, so it matches the position
     * placed into MediaInfo.
     */
    override fun getCurrentPosition(): Long = timeline.getCurrentPosition()

    override val isRunning: Boolean
        get() = runningFlag.get()

    /**
     * A SupervisorJob keeps one failed launch, such as a lyric fetch, from cancelling the scope
     * and every later callback coroutine.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val runningFlag = AtomicBoolean(false)

    private val timeline: MediaTimeline =
        MediaTimeline(scope)
    private val componentName: ComponentName by lazy { defaultComponentName() }

    private var mediaSessionManager: MediaSessionManager? = null
    /**
     * This is the controller being followed; it is null until a session is chosen and again after
     * clearController. All transport commands read it.
     */
    private var currentController: MediaController? = null

    /**
     * This holds the last emitted MediaInfo. updateMediaInfo uses it both to build the song key
     * and to skip emitting an unchanged value.
     */
    private var currentMediaInfo: MediaInfo? = null

    // 歌词获取相关
    private val lyricRepository: LyricRepository by lazy { defaultLyricRepository() }
    private var lyricController: LyricController? = null
    /**
     * The generation counter for lyric fetches. Fetch A takes id 1; a song change then starts
     * fetch B with id 2; when A returns, 1 != 2, so A's result is dropped.
     */
    private val lyricFetchCount = AtomicInteger(0)

    /**
     * The callbacks are registered inside withContext(Dispatchers.Main), so they arrive on the
     * main looper. Each one only launches onto scope, which moves the real work to IO.
     */
    private val controllerCallback = object : MediaController.Callback() {
        override fun onMetadataChanged(metadata: android.media.MediaMetadata?) {
            scope.launch {
                updateMediaInfo()
            }
        }

        override fun onPlaybackStateChanged(state: PlaybackState?) {
            scope.launch {
                updateMediaInfo()
            }
        }

        override fun onSessionDestroyed() {
            scope.launch {
                clearController()
            }
        }
    }

    /**
     * The system passes the full current list of active controllers. It may be null or empty, and
     * handleSessionsChanged treats either as meaning no session.
     */
    private val sessionsChangedListener = MediaSessionManager.OnActiveSessionsChangedListener { controllers ->
        scope.launch {
            handleSessionsChanged(controllers)
        }
    }

    override fun start() {
        // getAndSet makes start idempotent: a second call while running returns without
        // registering the listener twice. A start that fails below clears the flag, so a later
        // start can try again.
        if (runningFlag.getAndSet(true)) {
            return
        }

        // as? returns null instead of throwing if the service is missing or of another type. start
        // then resets the running flag.
        mediaSessionManager = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as? MediaSessionManager
        if (mediaSessionManager == null) {
            LogBus.e(TAG, "无法获取MediaSessionManager")
            runningFlag.set(false)
            return
        }

        // Registering with a ComponentName throws SecurityException unless that component is an
        // enabled notification listener. Both failure paths undo the running flag.
        try {
            // 注册会话变化监听器
            mediaSessionManager?.addOnActiveSessionsChangedListener(
                sessionsChangedListener,
                componentName
            )
        } catch (e: SecurityException) {
            LogBus.e(TAG, "没有通知监听器权限", e)
            runningFlag.set(false)
            return
        } catch (e: Exception) {
            LogBus.e(TAG, "注册监听器失败", e)
            runningFlag.set(false)
            return
        }

        // 延迟后检查当前活跃的会话
        scope.launch {
            // The listener reports only later changes, so sessions that already exist are picked
            // up here. An empty result is ignored rather than clearing a controller.
            delay(500)
            try {
                val controllers = mediaSessionManager?.getActiveSessions(componentName) ?: emptyList()
                if (controllers.isNotEmpty()) {
                    handleSessionsChanged(controllers)
                }
            } catch (e: Exception) {
                LogBus.w(TAG, "获取已存在会话失败: ${e.message}", e)
            }
        }
    }

    override fun stop() {
        // getAndSet(false) makes stop a no-op when not running. The controller is then cleared
        // asynchronously on scope, after this method returns.
        if (!runningFlag.getAndSet(false)) {
            return
        }

        try {
            mediaSessionManager?.removeOnActiveSessionsChangedListener(sessionsChangedListener)
        } catch (e: Exception) {
            LogBus.w(TAG, "注销监听器失败", e)
        }

        scope.launch {
            clearController()
        }
    }

    override fun seekTo(positionMs: Long) {
        try {
            val controller = currentController ?: run {
                LogBus.w(TAG, "⚠️ SeekTo失败: 控制器为null")
                return
            }

            // 检查是否支持SeekTo操作
            val playbackState = controller.playbackState
            // A null playback state gives actions 0, so every capability check below fails and the
            // command is only logged.
            val actions = playbackState?.actions ?: 0

            // `and` binds tighter than `!=`, so this reads as (actions and ACTION_SEEK_TO) != 0L.
            // For example, actions = ACTION_PLAY or ACTION_SEEK_TO gives a non-zero result, and
            // the seek is sent.
            if (actions and PlaybackState.ACTION_SEEK_TO != 0L) {
                // 直接调用 MediaController 的 seekTo
                controller.transportControls.seekTo(positionMs)
                // 立即更新timeline
                timeline.seekTo(positionMs)
                LogBus.d(TAG, "⏩ SeekTo命令已发送: ${positionMs}ms")
            } else {
                LogBus.w(TAG, "⚠️ 当前会话不支持SeekTo操作")
            }
        } catch (e: Exception) {
            LogBus.e(TAG, "❌ SeekTo失败", e)
        }
    }

    override fun skipToPrevious() {
        try {
            val controller = currentController ?: run {
                LogBus.w(TAG, "⚠️ 上一曲失败: 控制器为null")
                return
            }

            // 检查是否支持上一曲操作
            val playbackState = controller.playbackState
            val actions = playbackState?.actions ?: 0

            if (actions and PlaybackState.ACTION_SKIP_TO_PREVIOUS != 0L) {
                controller.transportControls.skipToPrevious()
                LogBus.d(TAG, "⏮️ 上一曲命令已发送")
            } else {
                LogBus.w(TAG, "⚠️ 当前会话不支持上一曲操作")
            }
        } catch (e: Exception) {
            LogBus.e(TAG, "❌ 上一曲失败", e)
        }
    }

    override fun skipToNext() {
        try {
            val controller = currentController ?: run {
                LogBus.w(TAG, "⚠️ 下一曲失败: 控制器为null")
                return
            }

            // 检查是否支持下一曲操作
            val playbackState = controller.playbackState
            val actions = playbackState?.actions ?: 0

            if (actions and PlaybackState.ACTION_SKIP_TO_NEXT != 0L) {
                controller.transportControls.skipToNext()
                LogBus.d(TAG, "⏭️ 下一曲命令已发送")
            } else {
                LogBus.w(TAG, "⚠️ 当前会话不支持下一曲操作")
            }
        } catch (e: Exception) {
            LogBus.e(TAG, "❌ 下一曲失败", e)
        }
    }

    override fun play() {
        try {
            val controller = currentController ?: run {
                LogBus.w(TAG, "⚠️ 播放失败: 控制器为null")
                return
            }

            val playbackState = controller.playbackState
            val actions = playbackState?.actions ?: 0

            if (actions and PlaybackState.ACTION_PLAY != 0L) {
                controller.transportControls.play()
                LogBus.d(TAG, "▶️ 播放命令已发送")
            } else {
                LogBus.w(TAG, "⚠️ 当前会话不支持播放操作")
            }
        } catch (e: Exception) {
            LogBus.e(TAG, "❌ 播放失败", e)
        }
    }

    override fun pause() {
        try {
            val controller = currentController ?: run {
                LogBus.w(TAG, "⚠️ 暂停失败: 控制器为null")
                return
            }

            val playbackState = controller.playbackState
            val actions = playbackState?.actions ?: 0

            if (actions and PlaybackState.ACTION_PAUSE != 0L) {
                controller.transportControls.pause()
                LogBus.d(TAG, "⏸️ 暂停命令已发送")
            } else {
                LogBus.w(TAG, "⚠️ 当前会话不支持暂停操作")
            }
        } catch (e: Exception) {
            LogBus.e(TAG, "❌ 暂停失败", e)
        }
    }

    override fun executeCustomAction(action: String, extras: Bundle?) {
        try {
            val controller = currentController ?: run {
                LogBus.w(TAG, "⚠️ 自定义操作失败: 控制器为null")
                return
            }

            // Unlike the other commands, this sends the action without checking any capability
            // bits.
            controller.transportControls.sendCustomAction(action, extras)
            LogBus.d(TAG, "🔧 自定义操作已发送: $action")
        } catch (e: Exception) {
            LogBus.e(TAG, "❌ 自定义操作失败: $action", e)
        }
    }

    override suspend fun isAvailable(): Boolean {
        // This always reports true, whether or not a session or permission exists.
        return true
    }

    override fun release() {
        // stop must run first so the listener is removed before the timeline is released. The
        // cached info and manager are dropped afterward.
        stop()
        timeline.release()
        currentMediaInfo = null
        mediaSessionManager = null
    }

    private suspend fun handleSessionsChanged(controllers: List<MediaController>?) {
        // A null or empty list clears the current controller, which emits null and false on the
        // flows.
        if (controllers.isNullOrEmpty()) {
            clearController()
            return
        }

        // 查找正在播放的会话
        val playingController = controllers.firstOrNull { controller ->
            try {
                // A controller whose state cannot be read counts as not playing. For example, [A
                // paused, B playing] selects B; [A paused, B stopped] falls back to A.
                val state = controller.playbackState?.state
                state == PlaybackState.STATE_PLAYING
            } catch (e: Exception) {
                false
            }
        } ?: controllers.firstOrNull()

        if (playingController == null) {
            LogBus.w(TAG, "控制器列表不为空但无法选择")
            return
        }

        // 检查是否切换了会话
        val sessionChanged = currentController?.let { current ->
            try {
                // Controllers are compared by session token. If the token is unchanged, the
                // current callbacks stay in place and nothing is re-registered.
                current.sessionToken != playingController.sessionToken
            } catch (e: Exception) {
                LogBus.w(TAG, "比较session token失败: ${e.message}", e)
                // A comparison that throws is treated as a change, so the controller is replaced
                // instead of kept.
                true
            }
        } ?: true

        if (sessionChanged) {
            updateController(playingController)
        }
    }

    private suspend fun updateController(controller: MediaController) {
        // 清理旧控制器
        withContext(Dispatchers.Main) {
            try {
                // The callback is unregistered on the same main thread where it was registered.
                // Failures are ignored so the switch still goes ahead.
                currentController?.unregisterCallback(controllerCallback)
            } catch (e: Exception) {
                // 忽略注销失败
            }
        }

        // The field is assigned before the callback is registered, so any callback that fires
        // immediately reads the new controller in updateMediaInfo.
        currentController = controller

        // 注册回调
        withContext(Dispatchers.Main) {
            try {
                controller.registerCallback(controllerCallback)
            } catch (e: Exception) {
                LogBus.e(TAG, "注册控制器回调失败", e)
            }
        }

        // 立即更新一次
        updateMediaInfo()
    }

    private suspend fun clearController() {
        // 清理旧控制器
        withContext(Dispatchers.Main) {
            try {
                currentController?.unregisterCallback(controllerCallback)
            } catch (e: Exception) {
                // 忽略注销失败
            }
        }

        // Clearing resets the timeline and lyrics and emits null and false so collectors stop
        // showing stale media when the session ends or the source stops.
        currentController = null
        // The lyric controller is also dropped here. A later updateCurrentLyric therefore emits
        // nothing until a new fetch succeeds.
        timeline.reset()
        currentMediaInfo = null
        lyricController = null
        _mediaInfoFlow.emit(null)
        _isPlayingFlow.emit(false)
        _currentLyricFlow.emit(null)
        _lyricListFlow.emit(null)
    }

    private suspend fun updateMediaInfo() {
        val controller = currentController ?: return

        try {
            val metadata = controller.metadata
            val playbackState = controller.playbackState

            // When both are null, nothing is emitted, and the previous MediaInfo and song key stay
            // as they were.
            if (metadata == null && playbackState == null) {
                LogBus.w(TAG, "metadata 和 playback 都为 null")
                return
            }

            // A missing title becomes "未知", which is not blank, so a lyric fetch still runs for
            // it. Artist and album fall back to empty strings, and duration falls back to 0.
            val title = metadata?.getString(android.media.MediaMetadata.METADATA_KEY_TITLE) ?: "未知"
            val artist = metadata?.getString(android.media.MediaMetadata.METADATA_KEY_ARTIST) ?: ""
            val album = metadata?.getString(android.media.MediaMetadata.METADATA_KEY_ALBUM) ?: ""
            val albumArt = metadata?.getBitmap(android.media.MediaMetadata.METADATA_KEY_ALBUM_ART)
            val duration = metadata?.getLong(android.media.MediaMetadata.METADATA_KEY_DURATION) ?: 0L
            // Only STATE_PLAYING counts as playing; buffering, paused and every other state give
            // false.
            val isPlaying = playbackState?.state == PlaybackState.STATE_PLAYING

            // 获取封面信息（用于日志）
            val coverInfo = if (albumArt != null) {
                "有 (${albumArt.width}x${albumArt.height})"
            } else {
                "null"
            }
            LogBus.d(TAG, "📸 封面获取: albumArt=$coverInfo, packageName=${controller.packageName}")
            LogBus.d(TAG, "🎵 歌曲信息: title=$title, artist=$artist, album=$album, duration=$duration")

            // 检测切歌：比较歌曲标识
            val oldSongKey = "${currentMediaInfo?.packageName}-${currentMediaInfo?.title}"
            val newSongKey = "${controller.packageName}-$title"

            if (oldSongKey != newSongKey) {
                LogBus.i(TAG, "🔄 切歌检测: $oldSongKey → $newSongKey")
                // 重置播放位置为MediaSession的当前位置
                val systemCurrentPosition = playbackState?.position ?: 0L

                // 使用MediaSession的位置初始化timeline
                timeline.init(duration, systemCurrentPosition)

                // 获取新歌词
                LogBus.d(TAG, "📝 准备获取歌词: title=$title, artist=$artist, album=$album")
                fetchLyricForCurrentSong(title, artist, album)
            } else {
                // 同一首歌，更新当前歌词
                if (playbackState != null) {
                    // On a same-song update, the lyric line is chosen from the raw session
                    // position rather than the timeline position.
                    updateCurrentLyric(playbackState.position)
                }
            }

            // 更新Timeline状态
            timeline.updatePlayingState(isPlaying)
            if (playbackState != null) {
                timeline.updatePosition(playbackState.position)
            }

            // Same bit test as in the transport methods. A missing playback state gives false for
            // both flags.
            val canSkipPrevious = (playbackState?.actions ?: 0) and PlaybackState.ACTION_SKIP_TO_PREVIOUS != 0L
            val canSkipNext = (playbackState?.actions ?: 0) and PlaybackState.ACTION_SKIP_TO_NEXT != 0L

            // 使用Timeline的位置
            val smoothPosition = timeline.getCurrentPosition()

            // 获取当前歌词
            val currentLyricEntry = _currentLyricFlow.replayCache.firstOrNull()
            val currentLyric = currentLyricEntry?.text

            // 获取歌词列表
            val lyricList = _lyricListFlow.replayCache.firstOrNull()

            val mediaInfo = MediaInfo(
                title = title,
                artist = artist,
                album = album,
                albumArt = albumArt,
                isPlaying = isPlaying,
                duration = duration,
                position = smoothPosition, // 使用Timeline计算的位置
                canSkipToPrevious = canSkipPrevious,
                canSkipToNext = canSkipNext,
                packageName = controller.packageName, // 存储来源包名
                currentLyric = currentLyric,  // 添加当前歌词
                lyricList = lyricList  // 添加歌词列表
            )

            // This relies on MediaInfo equality, so a callback that changes nothing visible emits
            // on neither flow.
            if (currentMediaInfo == mediaInfo) {
                return
            }

            currentMediaInfo = mediaInfo
            _mediaInfoFlow.emit(mediaInfo)
            // The playing flag is emitted only alongside a changed MediaInfo, never on its own.
            _isPlayingFlow.emit(isPlaying)

        } catch (e: Exception) {
            LogBus.e(TAG, "更新媒体信息异常", e)
        }
    }

    /**
     * 为当前歌曲获取歌词
     */
    private fun fetchLyricForCurrentSong(title: String, artist: String, album: String) {
        // Blank titles skip the fetch without taking a new fetch id.
        if (title.isBlank()) {
            LogBus.w(TAG, "❌ 歌曲名为空,无法获取歌词")
            return
        }

        // The fetch runs in its own coroutine so updateMediaInfo is not blocked on network or
        // database; each branch calls updateMediaInfo again afterward so the new lyrics reach
        // MediaInfo. A fetch that a later song's fetch has overtaken drops its result.
        val fetchId = lyricFetchCount.incrementAndGet()
        scope.launch {
            try {
                LogBus.d(TAG, "🔍 开始获取歌词: title=$title, artist=$artist, album=$album")

                val result = lyricRepository.getLyric(title, artist, album)
                // This checks whether a newer song's fetch has started since this one began. If
                // so, none of its results are applied.
                if (fetchId != lyricFetchCount.get()) return@launch

                when (result) {
                    is LyricResult.Success -> {
                        LogBus.i(TAG, "✅ 歌词获取成功(API): 歌词数=${result.lyrics.size}")
                        // Success and FromCache are handled identically apart from the log text.
                        // Both install a LyricController, publish the list and pick the line for
                        // the current timeline position.
                        lyricController = LyricController(result.lyrics)
                        // 发送歌词列表
                        _lyricListFlow.emit(result.lyrics)
                        updateCurrentLyric(timeline.getCurrentPosition())
                        // 触发媒体信息更新，让歌词显示出来
                        updateMediaInfo()
                    }
                    is LyricResult.FromCache -> {
                        LogBus.i(TAG, "✅ 歌词获取成功(缓存): 歌词数=${result.lyrics.size}")
                        lyricController = LyricController(result.lyrics)
                        _lyricListFlow.emit(result.lyrics)
                        updateCurrentLyric(timeline.getCurrentPosition())
                        // 触发媒体信息更新，让歌词显示出来
                        updateMediaInfo()
                    }
                    else -> {
                        LogBus.w(TAG, "⚠️ 无歌词或加载失败: result=$result")
                        // 清空歌词
                        lyricController = null
                        // The no-lyrics branch clears both lyric flows, so the following
                        // updateMediaInfo puts null lyrics into MediaInfo.
                        _currentLyricFlow.emit(null)
                        _lyricListFlow.emit(null)
                        // 触发媒体信息更新
                        updateMediaInfo()
                    }
                }
            } catch (e: Exception) {
                LogBus.e(TAG, "❌ 获取歌词异常: ${e.message}", e)
                // Failures are dropped the same way as stale results, so an error in an old fetch
                // cannot clear a newer song's lyrics.
                if (fetchId != lyricFetchCount.get()) return@launch
                lyricController = null
                _currentLyricFlow.emit(null)
                _lyricListFlow.emit(null)
                // 触发媒体信息更新
                updateMediaInfo()
            }
        }
    }

    /**
     * 更新当前歌词（根据播放位置）
     */
    private suspend fun updateCurrentLyric(currentPositionMs: Long) {
        // Without lyrics nothing is emitted, so the last value in the lyric flow stays as it was.
        val controller = lyricController ?: return

        // 推送当前歌词
        val currentLyric = controller.getCurrentLyric(currentPositionMs)
        // The value is emitted even if it equals the previous line, because the flow does not
        // filter duplicates.
        _currentLyricFlow.emit(currentLyric)
    }

    private fun defaultComponentName(): ComponentName {
        // The class path must name this app's notification listener service; otherwise,
        // registration and getActiveSessions throw SecurityException.
        return ComponentName(PACKAGE_NAME, "$PACKAGE_NAME.service.MediaNotificationListenerService")
    }

    private fun defaultLyricRepository(): LyricRepository {
        // The repository is resolved on first lazy access, which happens at the first lyric fetch,
        // from the shared orchestrator database's lyric DAO.
        val database = AppServices.orchestrator().database
        return LyricRepository.getInstance(
            database.lyricDao()
        )
    }
}
