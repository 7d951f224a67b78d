/*
 * Passes a MediaController's callbacks on to the WebApiMusicDataSource. Metadata changes go to
 * updateFromMediaSession on the source's scope. Playback changes update the timeline right away,
 * then emit the playing flag to the source's flows in a launched coroutine.
 */
package com.ixrobex.isulewtools.media.datasource

import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.PlaybackState
import android.os.SystemClock
import com.ixrobex.isulewtools.utils.LogBus
import kotlinx.coroutines.launch

/**
 * Web API 音乐数据源 - MediaController 回调
 */
internal class WebApiMusicDataSourceControllerCallback(
    private val source: WebApiMusicDataSource
) : MediaController.Callback() {

    override fun onMetadataChanged(metadata: MediaMetadata?) {
        source.scope.launch {
            source.updateFromMediaSession(metadata)
        }
    }

    override fun onPlaybackStateChanged(state: PlaybackState?) {
        if (state == null) return

        val isPlaying = state.state == PlaybackState.STATE_PLAYING
        source.timeline.updatePlayingState(isPlaying)
        // The timeline is recalibrated only when the position is non-negative and the update
        // timestamp is positive. Otherwise only the playing flag changes.
        if (state.position >= 0 && state.lastPositionUpdateTime > 0) {
            val base = state.position
            val updateTime = state.lastPositionUpdateTime
            // While playing, a floor of 0.1 keeps a zero-speed report from freezing the
            // extrapolation entirely; a paused or stopped track stays where it was reported.
            val speed = if (isPlaying) state.playbackSpeed.coerceAtLeast(0.1f) else 0f
            val elapsed = (SystemClock.elapsedRealtime() - updateTime).coerceAtLeast(0L)
            // Example: a position of 10000 ms reported 2000 ms ago at speed 1.0 gives 10000 + 2000
            // × 1.0 = 12000 ms.
            val corrected = base + (elapsed * speed).toLong()
            if (corrected >= 0L) {
                source.timeline.updatePosition(corrected)
                LogBus.d("WebApiMusicDS", "📍 使用MediaSession position校准: $corrected ms (base=$base, elapsed=$elapsed)")
            }
        }
        source.scope.launch {
            source._isPlayingFlow.emit(isPlaying)
            // The latest cached media info is re-emitted with only isPlaying changed. Nothing is
            // emitted while the replay cache is empty.
            source._mediaInfoFlow.replayCache.firstOrNull()?.let { current ->
                source._mediaInfoFlow.emit(current.copy(isPlaying = isPlaying))
            }
        }
    }
}
