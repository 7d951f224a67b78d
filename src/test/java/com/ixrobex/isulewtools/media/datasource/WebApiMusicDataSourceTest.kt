/*
 * Tests WebApiMusicDataSource, which the orchestrator picks once the QQ Music car package is
 * installed. It must ignore other apps' sessions and show the car app's track with its duration,
 * album art and lyrics from the local MusicApiServer. It must set its position from the session's
 * playback state and start again after a start that had no session service. It must also keep the
 * newer song through a stalled fetch and forward only the transport commands that are offered.
 */
package com.ixrobex.isulewtools.media.datasource

import android.media.session.PlaybackState
import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import com.ixrobex.isulewtools.LateSessionsContext
import com.ixrobex.isulewtools.core.AppServices
import com.ixrobex.isulewtools.freshLyricRepository
import com.ixrobex.isulewtools.QQ_MUSIC_CAR
import com.ixrobex.isulewtools.idleUntil
import com.ixrobex.isulewtools.installQqMusicCar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.musicapi.MusicApiServer
import stubs.musicplayer.StandInPlayer

@RunWith(RobolectricTestRunner::class)
class WebApiMusicDataSourceTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: MusicApiServer
    private lateinit var source: WebApiMusicDataSource
    private val info get() = source.mediaInfoFlow.replayCache.firstOrNull()

    @Before
    fun setUp() {
        server = MusicApiServer().pointClientsHere()
        freshLyricRepository()
        // Before the package is installed, the source reports itself unavailable.
        assertFalse(runBlocking { WebApiMusicDataSource(app).isAvailable() })
        installQqMusicCar(app)
        // Started again as the app starts, the orchestrator now picks the QQ Music car source.
        AppServices.init(app)
        AppServices.orchestrator().start()
        // This cast fails if the orchestrator kept the media-session source.
        source = AppServices.orchestrator().mediaSource as WebApiMusicDataSource
        // Its start clears the state for the sessions active then (none); that pass ends before a player comes.
        idleUntil { source.lyricListFlow.replayCache.isNotEmpty() }
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun followsOnlyItsPackageWithCoverDurationAndLyrics() {
        val other = StandInPlayer(app, "com.example.player")
        other.playTrack("Harbor Lights", "Juno Reyes", "Tidewater", 185000)
        other.announce()
        // Idling, waiting and idling again gives the other app's session time to be handled. A
        // null info then shows that the session was ignored, not just not yet seen.
        idleUntil { true }
        Thread.sleep(300)
        idleUntil { true }
        assertNull(info)

        val qq = StandInPlayer(app, QQ_MUSIC_CAR)
        qq.playTrack("Paper Lanterns", "Mira Vale", "Night Market", 0)
        qq.announce()
        idleUntil { info?.title == "Paper Lanterns" }
        val shown = info!!
        assertEquals(QQ_MUSIC_CAR, shown.packageName)
        // The player announced a duration of 0, so the 204000 is filled in by the source rather
        // than taken from the session.
        assertEquals(204000L, shown.duration)
        assertEquals(64 to 64, shown.albumArt!!.width to shown.albumArt!!.height)
        assertEquals("Paper lanterns on the water", shown.lyricList!!.first().text)
        assertTrue(source.isRunning)
    }

    @Test
    fun positionIsCalibratedFromTheSessionState() {
        val qq = StandInPlayer(app, QQ_MUSIC_CAR)
        qq.playTrack("Paper Lanterns", "Mira Vale", "Night Market", 0)
        qq.announce()
        idleUntil { info?.duration == 204000L }

        // The session reported 30 s two seconds ago (Android's clock, moved on past its start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val state = PlaybackState.Builder()
            .setState(PlaybackState.STATE_PLAYING, 30000, 1f, SystemClock.elapsedRealtime() - 2000)
            .setActions(StandInPlayer.ALL_ACTIONS)
            .build()
        val sent = System.currentTimeMillis()
        shadowOf(qq.controller).executeOnPlaybackStateChanged(state)
        // The state reported 30000 at an update time 2000 ms in the past, so the position is at
        // least 32000. The upper bound allows 100 ms of slack plus the real time since the state
        // was sent.
        idleUntil { source.getCurrentPosition() >= 32000 }
        assertTrue(source.getCurrentPosition() <= 32100 + System.currentTimeMillis() - sent)
        // The playing state is emitted on the source's scope, after the position is set.
        idleUntil { source.isPlayingFlow.replayCache.single() }
    }

    /**
     * Uses a fresh source on a context that hides the session service, not the orchestrator's
     * source, so the failed start is that source's first start.
     */
    @Test
    fun aStartThatFoundNoSessionServiceCanBeMadeAgain() = LateSessionsContext(app).let { context ->
        startAgainAfterAFailedStart(context, WebApiMusicDataSource(context), StandInPlayer(app, QQ_MUSIC_CAR))
    }

    @Test
    fun aSongsFetchThatEndsAfterTheNextSongsKeepsTheNextSong() {
        overtakeAStalledFetch(server, source, StandInPlayer(app, QQ_MUSIC_CAR))
        // The title, the shown duration and the timeline's duration must all be the second song's,
        // 185000, and not the stalled first song's.
        assertEquals(listOf("Harbor Lights", 185000L, 185000L), listOf(info?.title, info?.duration, source.timeline.getDuration()))
    }

    @Test
    fun transportControlsReachThePlayerOnlyWhenTheSessionOffersThem() {
        val qq = StandInPlayer(app, QQ_MUSIC_CAR)
        qq.playTrack("Paper Lanterns", "Mira Vale", "Night Market", 0)
        qq.announce()
        idleUntil { info != null }
        exerciseTransport(source, qq)
    }
}
