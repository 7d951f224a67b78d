/*
 * Exercises the AIDL traffic light source that the app's orchestrator starts, against the test
 * app's fake TrafficLightService and Robolectric's binding and location shadows. Each test first
 * waits until the source has registered one callback with the service. It then publishes lights,
 * feeds GPS fixes, stops the source or breaks its connection, and reads the service's callbacks
 * and locations or the shadow's bound and unbound connections.
 */
package com.ixrobex.isulewtools.trafficlight

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.ixrobex.isulewtools.TestIsulewToolsApp
import com.ixrobex.isulewtools.core.AppServices
import com.ixrobex.isulewtools.emissionsOf
import com.ixrobex.isulewtools.idleUntil
import com.ixrobex.isulewtools.next
import com.ixrobex.isulewtools.trafficlight.data.AidlTrafficLightDataSource
import com.trafficlight.service.TrafficLightService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AidlTrafficLightDataSourceTest {
    private val app = RuntimeEnvironment.getApplication() as TestIsulewToolsApp
    private val service = app.trafficLightService
    private val source = AppServices.orchestrator().trafficLightSource

    /**
     * Counts the fixes, so each fix's elapsed realtime lies 2 s after the one before.
     */
    private var fixes = 0L

    private fun fix(lat: Double, lon: Double) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            speed = 12.5f
            bearing = 90f
            time = System.currentTimeMillis()
            // Spaced past the 1 s minimum time of the request, so Android hands on every fix.
            elapsedRealtimeNanos = ++fixes * 2_000_000_000L
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location)
        // Idling the main looper delivers the simulated fix to the source's listener before the
        // caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun startedFeedEmitsPublishedLightsButNoEmptyData() = runBlocking {
        idleUntil { service.callbacks.size == 1 }
        val (job, data) = emissionsOf(source.dataFlow)
        val published = lights(direction(1, true, 150, period(1, 30)))
        service.publish(null)
        service.publish(lights())
        service.publish(published)
        // assertSame on the first emission shows that neither null nor the empty data was emitted,
        // and that the published object is passed on as it is.
        assertSame(published, data.next())
        job.cancel()
    }

    @Test
    fun gpsFixesReachTheServiceAsGcj02AtMostOnceASecondAndOnlyWhenValid() {
        idleUntil { service.callbacks.size == 1 }
        fix(39.915, 116.404)
        fix(39.916, 116.405)
        // Both fixes come within a second of real time, so only the first is pushed, shifted to
        // GCJ-02 (39.915, 116.404 becomes about 39.9164, 116.4102). This holds even though the
        // second fix's elapsedRealtimeNanos is 2 s later.
        assertEquals(listOf(TrafficLightService.PushedLocation(39.91640428150164, 116.41024449916938, 12.5f, 90f)), service.locations)

        Thread.sleep(1100)
        fix(0.0, 0.0)
        // Even after waiting past the second, the 0,0 fix adds nothing.
        assertEquals(1, service.locations.size)
        Thread.sleep(1100)
        // Outside China the point is pushed unchanged.
        fix(48.85, 2.35)
        assertEquals(48.85 to 2.35, service.locations.last().let { it.lat to it.lon })
    }

    @Test
    fun stopUnregistersAndUnbinds() {
        idleUntil { service.callbacks.size == 1 }
        source.stop()
        assertEquals(0, service.callbacks.size)
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
    }

    @Test
    fun disconnectWhileStartedReconnects() {
        idleUntil { service.callbacks.size == 1 }
        val connection = shadowOf(app).boundServiceConnections.single()
        service.callbacks.clear()
        connection.onServiceDisconnected(TrafficLightService.COMPONENT)
        idleUntil { service.callbacks.size == 1 }
        // A second bound connection shows that registering again went through a new bind.
        assertEquals(2, shadowOf(app).boundServiceConnections.size)
    }

    @Test
    fun unbindableServiceIsRetriedAfterTheDelayAtMostFiveTimes() {
        idleUntil { service.callbacks.size == 1 }
        shadowOf(app).declareComponentUnbindable(TrafficLightService.COMPONENT)
        // Leaves out the connection of the source the app already started, so only the new
        // source's binds are counted.
        val attempts = { shadowOf(app).boundServiceConnections.size - 1 }
        AidlTrafficLightDataSource(app).start()
        assertEquals(1, attempts())
        Thread.sleep(1000)
        assertEquals(1, attempts())
        idleUntil(15000) { attempts() == 6 }
        Thread.sleep(2500)
        // There is one attempt at start and none more within a second. The count reaches six by 15
        // s, the first attempt plus five retries, and stays there after a further 2.5 s.
        assertEquals(6, attempts())
    }
}
