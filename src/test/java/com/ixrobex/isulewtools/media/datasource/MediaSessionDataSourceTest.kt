/*
 * Drives the orchestrator's MediaSessionDataSource with player sessions and a local
 * MusicApiServer. The tests check that it follows the playing session, fetches lyrics and tracks
 * the current line. They also check that it refetches on a track change, clears when the session
 * ends, and starts again after stop or after a failed start. Further tests check that it keeps a
 * newer song's lyrics when an older fetch stalls, and passes transport commands only when they are
 * offered. The top-level helpers hold scenarios that WebApiMusicDataSourceTest runs too.
 */
package com.ixrobex.isulewtools.media.datasource

import android.media.session.PlaybackState
import com.ixrobex.isulewtools.LateSessionsContext
import com.ixrobex.isulewtools.StalledApi
import com.ixrobex.isulewtools.core.AppServices
import com.ixrobex.isulewtools.freshLyricRepository
import com.ixrobex.isulewtools.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.musicapi.MusicApiServer
import stubs.musicplayer.StandInPlayer

@RunWith(RobolectricTestRunner::class)
class MediaSessionDataSourceTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: MusicApiServer
    /**
     * Read through the orchestrator on each access, so it is the source that was started with the
     * app.
     */
    private val source get() = AppServices.orchestrator().mediaSource as MediaSessionDataSource
    /**
     * The latest media info. It is null when nothing has been emitted yet or when the source
     * emitted null.
     */
    private val info get() = source.mediaInfoFlow.replayCache.firstOrNull()

    @Before
    fun setUp() {
        // Each test gets a fresh server that the clients point to, and a repository reset onto
        // this app's database, so cached lyrics don't carry over between tests.
        server = MusicApiServer().pointClientsHere()
        freshLyricRepository()
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun followsThePlayingSessionWithItsLyricsAndCurrentLine() {
        val paused = StandInPlayer(app, "com.example.radio")
        paused.playTrack("Harbor Lights", "Juno Reyes", "Tidewater", 185000, playing = false)
        val playing = StandInPlayer(app, "com.example.player")
        playing.playTrack("Paper Lanterns", "Mira Vale", "Night Market", 204000, positionMs = 6000,
            actions = PlaybackState.ACTION_PAUSE or PlaybackState.ACTION_SKIP_TO_NEXT)
        // The paused session is announced first, yet the source must settle on the playing one.
        paused.announce()
        playing.announce()

        // A metadata callback can show the new lyric list just before the fetch emits its current line.
        idleUntil { info?.title == "Paper Lanterns" && info?.lyricList != null && source.currentLyricFlow.replayCache.singleOrNull() != null }
        val shown = info!!
        assertEquals(listOf("Mira Vale", "Night Market", "com.example.player"), listOf(shown.artist, shown.album, shown.packageName))
        assertEquals(204000L, shown.duration)
        // The action mask offered only pause and skip-to-next, so skip-to-previous stays false.
        assertTrue(shown.isPlaying && shown.canSkipToNext && !shown.canSkipToPrevious)
        assertEquals(4, shown.lyricList!!.size)
        assertEquals("Drifting past the old stone bridge", source.currentLyricFlow.replayCache.single()?.text)
        assertEquals(true, source.isPlayingFlow.replayCache.single())

        // Moving the position to 11 s must advance the current line without any new track.
        playing.setState(playing = true, positionMs = 11000)
        idleUntil { source.currentLyricFlow.replayCache.single()?.text == "Every light a little promise" }
        assertTrue(source.getCurrentPosition() >= 11000)
    }

    @Test
    fun trackChangeFetchesAgainSessionEndClearsAndStopStartWorksAgain() {
        val player = StandInPlayer(app, "com.example.player")
        player.playTrack("Paper Lanterns", "Mira Vale", "Night Market", 204000)
        player.announce()
        idleUntil { info?.lyricList?.first()?.text == "Paper lanterns on the water" }

        player.playTrack("Harbor Lights", "Juno Reyes", "Tidewater", 185000, positionMs = 1000)
        idleUntil { info?.title == "Harbor Lights" && info?.lyricList?.first()?.text == "Harbor lights are blinking slow" }
        // The position now comes from the new track's state, starting near 1000 ms, and stays
        // within its 185000 ms length.
        assertTrue(source.getCurrentPosition() in 1000L..185000L)

        // A song no source holds clears the lyric lines.
        player.playTrack("Unknown Melody", "Nobody", "", 100000)
        idleUntil { info?.title == "Unknown Melody" && info?.lyricList == null }

        // Ending the session must emit null media info and a false playing state.
        player.end()
        idleUntil { source.mediaInfoFlow.replayCache.single() == null }
        assertFalse(source.isPlayingFlow.replayCache.single())

        // After stop, start must register again and pick up a newly announced session.
        source.stop()
        assertFalse(source.isRunning)
        source.start()
        player.playTrack("Paper Lanterns", "Mira Vale", "Night Market", 204000)
        player.announce()
        idleUntil { info?.title == "Paper Lanterns" }
    }

    @Test
    fun aStartThatFoundNoSessionServiceCanBeMadeAgain() = LateSessionsContext(app).let { context ->
        startAgainAfterAFailedStart(context, MediaSessionDataSource(context), StandInPlayer(app, "com.example.player"))
    }

    @Test
    fun aSongsFetchThatEndsAfterTheNextSongsKeepsTheNextSongsLyrics() =
        overtakeAStalledFetch(server, source, StandInPlayer(app, "com.example.player"))

    @Test
    fun transportControlsReachThePlayerOnlyWhenTheSessionOffersThem() {
        val player = StandInPlayer(app, "com.example.player")
        player.playTrack("Paper Lanterns", "Mira Vale", "Night Market", 204000)
        player.announce()
        idleUntil { info != null }
        exerciseTransport(source, player)
    }
}

/** Sends every command with all actions offered, then again with none offered. */
fun exerciseTransport(source: MediaDataSource, player: StandInPlayer) {
    // With the player's default actions, every command is forwarded and recorded in call order.
    source.play()
    source.pause()
    source.skipToNext()
    source.skipToPrevious()
    source.seekTo(5000)
    source.executeCustomAction("like", null)
    assertEquals(listOf("play", "pause", "next", "previous", "seekTo:5000", "custom:like"), player.commands)

    player.commands.clear()
    // An action mask of 0 offers nothing. Idling delivers the new state before the commands are
    // sent, so every one of them must now be dropped.
    player.setState(playing = true, positionMs = 0, actions = 0L)
    idleUntil { true }
    source.play()
    source.pause()
    source.skipToNext()
    source.skipToPrevious()
    source.seekTo(5000)
    assertEquals(emptyList<String>(), player.commands)
}

/** Starts [source] before its context has a session service, then once it has; it must then follow [player]. */
fun startAgainAfterAFailedStart(context: LateSessionsContext, source: MediaDataSource, player: StandInPlayer) {
    // This first start finds no media session service, and it must leave the source able to start
    // again.
    source.start()
    context.sessionsReady = true
    source.start()
    player.playTrack("Paper Lanterns", "Mira Vale", "Night Market", 0)
    player.announce()
    // Metadata from the announced player must arrive, which shows that the second start registered
    // its listener.
    idleUntil { source.mediaInfoFlow.replayCache.firstOrNull()?.title == "Paper Lanterns" }
}

/** Plays a song whose lyric requests stall, then the next song; once the stalled requests fail, the next song's lyrics stay. */
fun overtakeAStalledFetch(server: MusicApiServer, source: MediaDataSource, player: StandInPlayer) {
    val info = { source.mediaInfoFlow.replayCache.firstOrNull() }
    // The stalled address accepts connections but never answers, so the first song's lyric
    // requests hang.
    StalledApi().use { stalled ->
        System.setProperty("qqmusic.api.base", stalled.baseUrl)
        player.playTrack("Paper Lanterns", "Mira Vale", "Night Market", 0)
        player.announce()
        idleUntil { stalled.requestCount > 0 }
        // Later requests go back to the answering server before the next song starts.
        server.pointClientsHere()
        player.playTrack("Harbor Lights", "Juno Reyes", "Tidewater", 185000)
        idleUntil { info()?.title == "Harbor Lights" && info()?.lyricList != null }
    }
    // Leaving use closes the stalled sockets, so the old requests fail. The sleep and idle let
    // that failure be handled before the check that the newer lyrics were not overwritten.
    Thread.sleep(500)
    idleUntil { true }
    assertEquals("Harbor lights are blinking slow", info()?.lyricList?.first()?.text)
}
