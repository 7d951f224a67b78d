/*
 * Drives the whole app under Robolectric, all through play: the StandInPlayer announces a song and
 * reports its progress while the media source's flows are sampled once a second; the traffic light
 * service publishes two light sets while a collector prints each, then two simulated GPS locations
 * are fed in; last, a widget row is added and read back through its GRID flow. waitFor spins the
 * main looper in real time so that work posted between steps runs. The QQ Music car test only
 * swaps in an Application that installs that app before onCreate.
 */
package com.ixrobex.isulewtools

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.ixrobex.isulewtools.api.widget.ContainerType
import com.ixrobex.isulewtools.core.AppServices
import com.ixrobex.isulewtools.data.WidgetInstance
import com.ixrobex.isulewtools.data.WidgetRepository
import com.ixrobex.isulewtools.trafficlight.data.BMATrafficLightHelper
import com.ixrobex.isulewtools.trafficlight.direction
import com.ixrobex.isulewtools.trafficlight.lights
import com.ixrobex.isulewtools.trafficlight.period
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.musicapi.MusicApiServer
import stubs.musicplayer.StandInPlayer

/**
 * Runs the whole app in its host: Robolectric creates the Application from the manifest, and this
 * example plays only the host's part (web APIs, the traffic light app, a music player, GPS), then
 * prints what the app's own objects give. It asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    /**
     * The cast holds because both tests' Application classes extend TestIsulewToolsApp;
     * Robolectric has already run its onCreate, so AppServices is set up.
     */
    private val app = RuntimeEnvironment.getApplication() as TestIsulewToolsApp

    /**
     * Busy-waits on the wall clock and idles the main looper about every 20 ms, so messages and
     * listener callbacks posted to it run; waitFor(1000) makes at most about fifty passes.
     */
    private fun waitFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun run() = play("com.example.player")

    /** The QQ Music car app is installed before the app starts, so the app picks its web API source. */
    @Test
    @Config(application = TestQqMusicCarIsulewToolsApp::class)
    fun runWithQqMusicCar() {
        // The source's start pass first clears the state for the sessions active then (none).
        idleUntil { AppServices.orchestrator().mediaSource.lyricListFlow.replayCache.isNotEmpty() }
        // Play starts only after the source's start pass has emitted a lyric list, so that pass
        // cannot clear what play sets up.
        play(QQ_MUSIC_CAR)
    }

    private fun play(playerPackage: String) {
        val server = MusicApiServer().pointClientsHere()
        val orchestrator = AppServices.orchestrator()
        println("== App ${app.packageName} started; media source: ${orchestrator.mediaSource.sourceName}")

        println("== Media: $playerPackage plays a song")
        val player = StandInPlayer(app, playerPackage)
        player.playTrack("Paper Lanterns", "Mira Vale", "Night Market", 204000, positionMs = 3000)
        player.announce()
        val source = orchestrator.mediaSource
        // Nine samples, one a second; after each one the player reports 4000, 5000 and so on up to
        // 12000 ms.
        for (second in 0..8) {
            waitFor(1000)
            // firstOrNull gives null before the source's first emission, so early lines can print
            // null and 0s.
            val info = source.mediaInfoFlow.replayCache.firstOrNull()
            val cover = info?.albumArt?.let { "${it.width}x${it.height}" } ?: "none"
            println("  ${info?.title} - ${info?.artist} | ${source.getCurrentPosition() / 1000}s of ${(info?.duration ?: 0) / 1000}s" +
                " | cover $cover | lyric lines ${info?.lyricList?.size} | now: ${source.currentLyricFlow.replayCache.firstOrNull()?.text}")
            // The player reports its progress, as players do while playing.
            player.playTrack("Paper Lanterns", "Mira Vale", "Night Market", 204000, positionMs = 4000L + second * 1000)
        }

        println("== Traffic lights")
        val service = app.trafficLightService
        val traffic = orchestrator.trafficLightSource
        // The collector runs in its own IO scope, outside the test, so it is cancelled by hand
        // after the second publish.
        val printer = CoroutineScope(Dispatchers.IO).launch {
            traffic.dataFlow.collect { println("  light: ${BMATrafficLightHelper.getDescriptionText(it)}") }
        }
        waitFor(300)
        service.publish(lights(direction(1, true, 180, period(1, 25), period(3, 40))))
        waitFor(300)
        service.publish(lights(direction(0, true, 1250, period(3, 75)), direction(1, false, 1250, period(1, 20))))
        waitFor(300)
        printer.cancel()
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Two locations with elapsed realtime of 2 s and 4 s, so the second is the newer one.
        for ((index, fix) in listOf(39.915 to 116.404, 39.9162 to 116.4052).withIndex()) {
            shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = fix.first
                longitude = fix.second
                speed = 11f
                bearing = 45f
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = (index + 1) * 2_000_000_000L
            })
            println("  GPS WGS-84 ${fix.first}, ${fix.second}")
            // Each location gets a little over a second before the next is simulated.
            waitFor(1100)
        }
        service.locations.forEach { println("  service received GCJ-02 ${"%.6f".format(it.lat)}, ${"%.6f".format(it.lon)}, ${it.speed} m/s, ${it.course}°") }

        println("== Widgets")
        runBlocking(Dispatchers.IO) {
            val repository = WidgetRepository()
            repository.addWidget(WidgetInstance("clock-1", "clock", "Clock", "{}", ContainerType.GRID, displayName = "Big clock"))
            // first waits for a non-empty list and skips any emission from before the insert
            // lands.
            val shown = repository.getWidgetsByContainerFlow(ContainerType.GRID).first { it.isNotEmpty() }
            shown.forEach { println("  GRID flow: ${it.id} '${it.displayName}' at ${it.gridX},${it.gridY} size ${it.gridWidth}x${it.gridHeight}") }
        }
        server.close()
    }
}

/** The app on a car where QQ Music car is installed before the app starts. */
class TestQqMusicCarIsulewToolsApp : TestIsulewToolsApp() {
    /**
     * The car app must be installed before super.onCreate, because that call builds the
     * orchestrator, which picks its media source once, when it is constructed.
     */
    override fun onCreate() {
        installQqMusicCar(this)
        super.onCreate()
    }
}
