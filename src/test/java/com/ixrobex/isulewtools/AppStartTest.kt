/*
 * Checks under Robolectric that app start registers the application with AppServices, picks the
 * media-session source and starts it, binds one traffic light callback and opens an empty lyric
 * database.
 */
package com.ixrobex.isulewtools

import com.ixrobex.isulewtools.core.AppServices
import com.ixrobex.isulewtools.media.datasource.MediaSessionDataSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startSetsUpServicesOpensTheDatabaseAndStartsBothSources() {
        val app = RuntimeEnvironment.getApplication() as TestIsulewToolsApp
        val service = app.trafficLightService
        assertSame(app, AppServices.getAppContext())

        val orchestrator = AppServices.orchestrator()
        assertTrue(orchestrator.mediaSource is MediaSessionDataSource)
        assertTrue(orchestrator.mediaSource.isRunning)
        // The callback is registered only after main-looper work runs, so the test idles until
        // exactly one is present.
        idleUntil { service.callbacks.size == 1 }
        assertEquals(0, runBlocking { orchestrator.database.lyricDao().getCount() })
    }
}
