/*
 * Follows one target app's media session, chosen by package name, through the system
 * MediaSessionManager, and republishes its state as replayed shared flows: media info, playing
 * state, current lyric line and lyric list. start registers an active-sessions listener. Each
 * session change picks the first controller whose package matches, moves controllerCallback onto
 * it on the main thread, and passes its metadata to updateFromMediaSession. When the title-artist
 * key changes, the timeline restarts at a default duration, lyrics and cover details are fetched
 * in parallel, and any network duration re-inits the timeline while keeping the position.
 * currentSongKey is checked again after each suspension, so results for a song that has since been
 * replaced are dropped.
 */
package com.ixrobex.isulewtools.media.datasource

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadata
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
import com.ixrobex.isulewtools.media.lyric.source.QQMusicLyricSource
import com.ixrobex.isulewtools.utils.LogBus

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Web API 音乐数据源
 *
 * 从 MediaSession 获取基础信息（标题/艺术家/播放状态）
 * 从 QQ音乐网络 API 获取歌词和封面，支持歌词缓存
 */
class WebApiMusicDataSource(
    private val context: Context,
    internal val packageName: String = "com.tencent.qqmusiccar"
) : MediaDataSource {

    override val sourceName: String = "WebAPI-$packageName"

    // ==================== Flow ====================

    internal val _mediaInfoFlow =
        MutableSharedFlow<MediaInfo?>(replay = 1, extraBufferCapacity = 1)
    /**
     * All four flows replay their last value, so a late collector gets the current state at once,
     * and the methods below read replayCache.firstOrNull() as the current value.
     * extraBufferCapacity = 1 allows one more queued emission before emit suspends on a slow
     * collector.
     */
    override val mediaInfoFlow: SharedFlow<MediaInfo?> = _mediaInfoFlow.asSharedFlow()

    /**
     * play, pause and clearController write this flow, and its cached value supplies isPlaying
     * whenever a MediaInfo is rebuilt.
     */
    internal val _isPlayingFlow = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 1)
    override val isPlayingFlow: SharedFlow<Boolean> = _isPlayingFlow.asSharedFlow()

    // 当前歌词
    private val _currentLyricFlow = MutableSharedFlow<LyricEntry?>(replay = 1, extraBufferCapacity = 1)
    override val currentLyricFlow: SharedFlow<LyricEntry?> = _currentLyricFlow.asSharedFlow()

    /**
     * null means there are no lyrics for the song, or no matching session at all.
     */
    private val _lyricListFlow = MutableSharedFlow<List<LyricEntry>?>(replay = 1, extraBufferCapacity = 1)
    override val lyricListFlow: SharedFlow<List<LyricEntry>?> = _lyricListFlow.asSharedFlow()

    // ==================== 核心组件 ====================

    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Null until start succeeds. start resolves it from the system service and stop uses it to
     * remove the listener.
     */
    private var mediaSessionManager: MediaSessionManager? = null
    /**
     * At most one controller has controllerCallback registered; setController and clearController
     * unregister the previous one on the main thread before replacing it.
     */
    private var currentController: MediaController? = null
    /**
     * Names this app's notification listener service. Android grants access to other apps'
     * sessions only through an enabled notification listener, which is why registration and
     * getActiveSessions below catch SecurityException.
     */
    private val componentName by lazy {
        ComponentName(context.packageName, "com.ixrobex.isulewtools.service.MediaNotificationListenerService")
    }

    /**
     * Shares this source's IO scope and is the only position source: getCurrentPosition and lyric
     * line lookups read from it rather than from the session.
     */
    internal val timeline = MediaTimeline(scope)
    /**
     * Set by start and cleared by stop or a failed start; getAndSet on it makes both calls
     * idempotent.
     */
    private val runningFlag = AtomicBoolean(false)

    // 歌词控制器
    private var lyricController: LyricController? = null

    // 当前歌曲信息
    @Volatile
    private var currentSongKey: String? = null
    /**
     * Both the standalone cover search and fetchLyricViaRepository write these. A duration of 0
     * means no network duration is known, and that 0 is what MediaInfo reports.
     */
    private var currentCoverUrl: String? = null
    private var currentDurationMs: Long = 0L  // 从网络API获取的准确时长

    // 外部依赖实例化（内部创建，无需外部传入）
    internal val lyricRepository: LyricRepository by lazy {
        // Resolved on first lyric fetch, so AppServices.orchestrator() must be usable by the time
        // a song is first seen.
        val dao = AppServices.orchestrator().database.lyricDao()
        LyricRepository.getInstance(dao)
    }
    internal val qqMusicLyricSource: QQMusicLyricSource by lazy { QQMusicLyricSource() }

    // ==================== MediaSession 监听 ====================

    // 监听当前会话的元数据和播放状态变化
    internal val controllerCallback = WebApiMusicDataSourceControllerCallback(this)
    /**
     * The system calls this listener on its own thread; handling moves into the IO scope so the
     * suspend helpers can switch to Main when they touch callbacks.
     */
    private val sessionsChangedListener = MediaSessionManager.OnActiveSessionsChangedListener { controllers ->
        scope.launch { handleSessionsChanged(controllers) }
    }

    // ==================== 生命周期方法 ====================

    override val isRunning: Boolean
        get() = runningFlag.get()

    /**
     * getPackageInfo throws when the package is not installed or not visible, so availability is
     * true only when the lookup succeeds.
     */
    override suspend fun isAvailable(): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (_: Exception) {
            false
        }
    }

    override fun start() {
        // getAndSet makes start idempotent: a second call while running returns without
        // registering the listener twice. A start that fails below clears the flag, so a later
        // start can try again.
        if (runningFlag.getAndSet(true)) return

        LogBus.i(TAG, "🚀 启动 MediaSession 监听")

        // as? yields null instead of throwing if the service is missing. The flag is then reset so
        // a later start can retry.
        mediaSessionManager = context.getSystemService(Context.MEDIA_SESSION_SERVICE)
            as? MediaSessionManager

        if (mediaSessionManager == null) {
            LogBus.e(TAG, "❌ 无法获取 MediaSessionManager")
            runningFlag.set(false)
            return
        }

        try {
            mediaSessionManager?.addOnActiveSessionsChangedListener(
                sessionsChangedListener,
                componentName
            )
            LogBus.i(TAG, "✅ 已注册会话监听器")
        } catch (e: SecurityException) {
            LogBus.e(TAG, "❌ 没有通知监听器权限", e)
            runningFlag.set(false)
            return
        } catch (e: Exception) {
            LogBus.e(TAG, "❌ 注册监听器失败", e)
            runningFlag.set(false)
            return
        }

        // 初始获取活跃会话
        try {
            // The listener fires only on later changes, so the sessions already active are read
            // once here. A failure at this step leaves the source running with the listener still
            // registered.
            val controllers = mediaSessionManager?.getActiveSessions(componentName) ?: emptyList()
            scope.launch { notifySessionsChanged(controllers) }
        } catch (e: SecurityException) {
            LogBus.e(TAG, "❌ 获取活跃会话失败: 没有权限", e)
        } catch (e: Exception) {
            LogBus.e(TAG, "❌ 获取活跃会话失败", e)
        }
    }

    override fun stop() {
        // Only the call that flips the flag from true to false goes on. The callback is
        // unregistered asynchronously on Main, so currentController may still be set briefly after
        // stop returns.
        if (!runningFlag.getAndSet(false)) return

        LogBus.i(TAG, "🛑 停止 MediaSession 监听")

        scope.launch(Dispatchers.Main) {
            currentController?.unregisterCallback(controllerCallback)
            currentController = null
        }

        try {
            mediaSessionManager?.removeOnActiveSessionsChangedListener(sessionsChangedListener)
        } catch (e: Exception) {
            LogBus.w(TAG, "⚠️ 移除监听器失败", e)
        }
    }

    /**
     * Stops first so no new session handling starts, then releases the timeline. Dropping
     * lyricController makes updateCurrentLyric emit nothing until new lyrics arrive.
     */
    override fun release() {
        stop()
        timeline.release()
        lyricController = null
    }

    // ==================== 控制方法 ====================

    override fun play() {
        try {
            val controller = currentController
            if (controller == null) {
                LogBus.w(TAG, "⚠️ 播放失败: 控制器为null")
                return
            }

            val state = controller.playbackState
            // `and` binds tighter than `!=`, so the action bit is masked before comparing. A null
            // playback state counts as no actions and refuses the command. For example, actions =
            // ACTION_PLAY or ACTION_PAUSE masks to a non-zero value, so the result is true.
            val supportsPlay = (state?.actions ?: 0L) and PlaybackState.ACTION_PLAY != 0L

            // The timeline and flows are updated right after the command is sent, without waiting
            // for the session to report its new state.
            if (supportsPlay) {
                controller.transportControls.play()
                LogBus.d(TAG, "▶️ 播放命令已发送")

                // 更新时间轴状态
                timeline.updatePlayingState(true)

                // 立即更新UI
                scope.launch {
                    _isPlayingFlow.emit(true)
                    // Re-emits the cached MediaInfo with only isPlaying flipped; if no MediaInfo
                    // has been emitted yet, only isPlayingFlow changes.
                    _mediaInfoFlow.replayCache.firstOrNull()?.let { info ->
                        _mediaInfoFlow.emit(info.copy(isPlaying = true))
                    }
                }
            } else {
                LogBus.w(TAG, "⚠️ 当前会话不支持播放操作")
            }
        } catch (e: Exception) {
            LogBus.e(TAG, "❌ 播放失败", e)
        }
    }

    override fun pause() {
        try {
            val controller = currentController
            if (controller == null) {
                LogBus.w(TAG, "⚠️ 暂停失败: 控制器为null")
                return
            }

            val state = controller.playbackState
            // Same capability check as play, using the ACTION_PAUSE bit, and the same immediate
            // timeline and flow update.
            val supportsPause = (state?.actions ?: 0L) and PlaybackState.ACTION_PAUSE != 0L

            if (supportsPause) {
                controller.transportControls.pause()
                LogBus.d(TAG, "⏸️ 暂停命令已发送")

                // 更新时间轴状态
                timeline.updatePlayingState(false)

                // 立即更新UI
                scope.launch {
                    _isPlayingFlow.emit(false)
                    _mediaInfoFlow.replayCache.firstOrNull()?.let { info ->
                        _mediaInfoFlow.emit(info.copy(isPlaying = false))
                    }
                }
            } else {
                LogBus.w(TAG, "⚠️ 当前会话不支持暂停操作")
            }
        } catch (e: Exception) {
            LogBus.e(TAG, "❌ 暂停失败", e)
        }
    }

    /**
     * A null controller returns before the timeline is touched. An unsupported seek or a thrown
     * exception still moves the timeline to positionMs, because timeline.seekTo sits outside the
     * try.
     */
    override fun seekTo(positionMs: Long) {
        try {
            val controller = currentController
            if (controller == null) {
                LogBus.w(TAG, "⚠️ 跳转失败: 控制器为null")
                return
            }

            val state = controller.playbackState
            val supportsSeek = (state?.actions ?: 0L) and PlaybackState.ACTION_SEEK_TO != 0L

            if (supportsSeek) {
                controller.transportControls.seekTo(positionMs)
                LogBus.d(TAG, "⏩ 跳转命令已发送: ${positionMs}ms")
            } else {
                LogBus.w(TAG, "⚠️ 当前会话不支持跳转操作")
            }
        } catch (e: Exception) {
            LogBus.e(TAG, "❌ 跳转失败", e)
        }

        // 更新时间轴
        timeline.seekTo(positionMs)
    }

    /**
     * The timeline is left alone here; it restarts when updateFromMediaSession sees the next
     * title-artist key.
     */
    override fun skipToNext() {
        try {
            val controller = currentController
            if (controller == null) {
                LogBus.w(TAG, "⚠️ 下一曲失败: 控制器为null")
                return
            }

            val state = controller.playbackState
            val supportsNext = (state?.actions ?: 0L) and PlaybackState.ACTION_SKIP_TO_NEXT != 0L

            if (supportsNext) {
                controller.transportControls.skipToNext()
                LogBus.d(TAG, "⏭️ 下一曲命令已发送")
            } else {
                LogBus.w(TAG, "⚠️ 当前会话不支持下一曲操作")
            }
        } catch (e: Exception) {
            LogBus.e(TAG, "❌ 下一曲失败", e)
        }
    }

    override fun skipToPrevious() {
        try {
            val controller = currentController
            if (controller == null) {
                LogBus.w(TAG, "⚠️ 上一曲失败: 控制器为null")
                return
            }

            val state = controller.playbackState
            val supportsPrevious = (state?.actions ?: 0L) and PlaybackState.ACTION_SKIP_TO_PREVIOUS != 0L

            if (supportsPrevious) {
                controller.transportControls.skipToPrevious()
                LogBus.d(TAG, "⏮️ 上一曲命令已发送")
            } else {
                LogBus.w(TAG, "⚠️ 当前会话不支持上一曲操作")
            }
        } catch (e: Exception) {
            LogBus.e(TAG, "❌ 上一曲失败", e)
        }
    }

    /**
     * No capability check here. sendCustomAction returns Unit, so the elvis branch logs only when
     * there is no controller.
     */
    override fun executeCustomAction(action: String, extras: Bundle?) {
        currentController?.transportControls?.sendCustomAction(action, extras)
            ?: LogBus.w(TAG, "⚠️ 自定义操作失败: MediaController 未连接")
    }

    /**
     * The position comes from the timeline, which is driven by init, seekTo and
     * updatePlayingState, not by the session's playback state.
     */
    override fun getCurrentPosition(): Long {
        return timeline.getCurrentPosition()
    }

    // ==================== 内部实现 ====================

    internal suspend fun handleSessionsChanged(controllers: List<MediaController>?) {
        // A null or empty list clears the controller, and clearController emits null or false to
        // every flow.
        if (controllers.isNullOrEmpty()) {
            LogBus.d(TAG, "📻 无活跃会话")
            clearController()
            return
        }

        // Only the first session of the target package is used; sessions of other apps are
        // ignored.
        val targetController = controllers.firstOrNull { it.packageName == packageName }

        if (targetController != null) {
            // A controller equal to the current one is left as is, so its callback is not
            // registered again.
            if (currentController != targetController) {
                LogBus.i(TAG, "✅ 发现目标应用会话: $packageName")
                setController(targetController)
            }
        } else {
            // Clearing happens only when a controller is held, so repeated non-matching changes do
            // not emit nulls again.
            if (currentController != null) {
                LogBus.d(TAG, "📱 目标应用会话已失效: $packageName")
                clearController()
            }
        }
    }

    /**
     * Callback registration runs on Main. The metadata is read right away, so flows fill in
     * without waiting for the first metadata callback.
     */
    private suspend fun setController(controller: MediaController) {
        withContext(Dispatchers.Main) {
            currentController?.unregisterCallback(controllerCallback)
        }
        currentController = controller

        withContext(Dispatchers.Main) {
            registerControllerCallback(controller)
        }

        controller.metadata?.let { updateFromMediaSession(it) }
    }

    private suspend fun clearController() {
        withContext(Dispatchers.Main) {
            currentController?.unregisterCallback(controllerCallback)
        }
        currentController = null

        _mediaInfoFlow.emit(null)
        _isPlayingFlow.emit(false)
        _currentLyricFlow.emit(null)
        _lyricListFlow.emit(null)
    }

    /**
     * Called with a controller's metadata from setController. A null metadata returns without
     * emitting anything.
     */
    internal suspend fun updateFromMediaSession(metadata: MediaMetadata?) {
        if (metadata == null) {
            LogBus.d(TAG, "⚠️ MediaMetadata 为空")
            return
        }

        // 提取 MediaSession 基础信息
        val title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE) ?: "QQ音乐"
        // A missing artist or album becomes an empty string, and a missing title gets the fixed
        // fallback above. For example, title "A" with no artist gives the song key "A-".
        val artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST) ?: ""
        val album = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM) ?: ""

        LogBus.d(TAG, "📦 MediaSession: title=$title, artist=$artist, album=$album")

        // 检测切歌
        val newSongKey = "$title-$artist"
        val songChanged = currentSongKey != newSongKey

        // On a change, this method suspends in fetchLyricViaRepository until both the lyric fetch
        // and the cover search finish, so the MediaInfo below carries the new list and cover URL.
        // With the same key, only the current line is refreshed from the timeline.
        if (songChanged) {
            LogBus.i(TAG, "🔄 切歌检测: $currentSongKey → $newSongKey")
            currentSongKey = newSongKey

            // 使用默认duration立即初始化Timeline
            val defaultDuration = 180_000L  // 默认3分钟
            // Restarting at 180000 ms and position 0 gives progress and lyric lookup a range
            // before any network duration is known.
            timeline.init(defaultDuration, 0L)
            LogBus.i(TAG, "🎵 切歌：使用默认duration初始化 Timeline: ${defaultDuration}ms")

            // 并行获取封面信息
            scope.launch {
                // This search runs alongside the one inside fetchLyricViaRepository, and whichever
                // finishes later sets the cover URL and duration.
                try {
                    val coverInfo = searchCoverLyric(title, artist, album)
                    // A later song has taken over while this search ran; its own search applies.
                    if (currentSongKey != newSongKey) return@launch
                    currentCoverUrl = coverInfo?.coverUrl
                    currentDurationMs = coverInfo?.durationMs ?: 0L

                    // A positive duration re-inits the timeline at its present position. For
                    // example, init(245000, 12000) keeps 12000 ms of progress.
                    if (currentDurationMs > 0) {
                        LogBus.i(TAG, "✅ QQ API封面更新: duration=${currentDurationMs}ms")
                        timeline.init(currentDurationMs, timeline.getCurrentPosition())
                    }
                } catch (e: Exception) {
                    LogBus.e(TAG, "❌ 封面信息获取失败", e)
                }
            }

            // 获取歌词
            fetchLyricViaRepository(title, artist, album, newSongKey)
        } else {
            // 歌曲相同时，只更新当前歌词显示
            updateCurrentLyric(timeline.getCurrentPosition())
        }

        // 下载封面
        val coverBitmap = currentCoverUrl?.let { url -> downloadCover(url) }

        // A later song has taken over while this song's lyrics were fetched; its own update applies.
        if (currentSongKey != newSongKey) return

        // 构建 MediaInfo
        val mediaInfo = MediaInfo(
            title = title,
            artist = artist,
            album = album,
            albumArt = coverBitmap,
            isPlaying = _isPlayingFlow.replayCache.firstOrNull() ?: false,
            duration = currentDurationMs,
            position = timeline.getCurrentPosition(),
            packageName = this.packageName,
            currentLyric = _currentLyricFlow.replayCache.firstOrNull()?.text,
            lyricList = _lyricListFlow.replayCache.firstOrNull()
        )

        // isPlaying, the current lyric text and the lyric list come from the flows' replay caches
        // as they are at this moment.
        _mediaInfoFlow.emit(mediaInfo)
    }

    /**
     * 通过歌词数据源仓库获取歌词（支持缓存）
     * 同时获取歌词和封面，确保使用网络API返回的准确时长
     */
    private suspend fun fetchLyricViaRepository(title: String, artist: String, album: String, songKey: String) {
        // coroutineScope waits for both requests. If either throws, the other is cancelled and the
        // exception reaches the catch below.
        try {
            // 并行获取歌词和封面（封面请求包含准确时长）
            val (lyricResult, coverInfo) = coroutineScope {
                val lyricDeferred = async {
                    fetchLyricResult(title, artist, album)
                }

                val coverDeferred = async {
                    searchCoverLyric(title, artist, album)
                }

                // The pair is destructured into lyricResult and coverInfo above.
                lyricDeferred.await() to coverDeferred.await()
            }
            // A later song has taken over while these requests ran; its own results apply.
            if (currentSongKey != songKey) return

            // 从封面请求获取时长
            currentCoverUrl = coverInfo?.coverUrl
            // This overwrites any values from the standalone search, and a null coverInfo resets
            // the duration to 0.
            currentDurationMs = coverInfo?.durationMs ?: 0L

            // 更新Timeline（如果网络API返回了时长）
            if (currentDurationMs > 0) {
                // The position is read before init so progress survives the re-init. For example,
                // at 42000 ms with 245000 ms returned, this becomes init(245000, 42000).
                val savedPosition = timeline.getCurrentPosition()
                timeline.init(currentDurationMs, savedPosition)
                LogBus.i(TAG, "✅ 使用网络API时长更新Timeline: ${currentDurationMs}ms, 保留position: ${savedPosition}ms")
            }

            // 处理歌词结果
            when (lyricResult) {
                is LyricResult.Success -> {
                    // A network result and a cached result are handled the same way: a new
                    // LyricController, the full list, then the line for the current timeline
                    // position.
                    LogBus.i(TAG, "✅ LyricRepository歌词获取成功: ${lyricResult.lyrics.size}")
                    // 创建控制器用于歌词同步
                    lyricController = LyricController(lyricResult.lyrics)

                    // 发送歌词列表
                    _lyricListFlow.emit(lyricResult.lyrics)

                    // 更新当前行
                    updateCurrentLyric(timeline.getCurrentPosition())
                }
                is LyricResult.FromCache -> {
                    LogBus.i(TAG, "✅ LyricRepository缓存歌词: ${lyricResult.lyrics.size}")
                    lyricController = LyricController(lyricResult.lyrics)

                    // 发送歌词列表
                    _lyricListFlow.emit(lyricResult.lyrics)

                    updateCurrentLyric(timeline.getCurrentPosition())
                }
                else -> {
                    LogBus.w(TAG, "⚠️ 无歌词")
                    // Any other result clears both lyric flows and the controller, so later
                    // updateCurrentLyric calls return without emitting.
                    lyricController = null
                    _currentLyricFlow.emit(null)
                    _lyricListFlow.emit(null)
                }
            }

        } catch (e: Exception) {
            // On failure, lyricController and both lyric flows keep whatever they held before.
            LogBus.e(TAG, "LyricRepository歌词获取异常", e)
        }
    }

    /**
     * 更新当前歌词行
     */
    private suspend fun updateCurrentLyric(positionMs: Long) {
        // Without lyrics nothing is emitted, so currentLyricFlow keeps its last value.
        val controller = lyricController ?: return

        val currentLyric = controller.getCurrentLyric(positionMs)
        _currentLyricFlow.emit(currentLyric)
    }

    /**
     * Any exception from the download is logged and becomes null, so MediaInfo is emitted without
     * album art instead of being skipped.
     */
    private suspend fun downloadCover(url: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                // The download blocks, which is why it runs on Dispatchers.IO.
                downloadCoverBitmap(url)
            } catch (e: Exception) {
                LogBus.e(TAG, "❌ 封面下载失败", e)
                null
            }
        }
    }

    companion object {
        /**
         * Tag used for every LogBus call in this class.
         */
        private const val TAG = "WebApiMusicDS"
    }
}
