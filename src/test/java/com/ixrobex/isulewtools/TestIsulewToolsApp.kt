package com.ixrobex.isulewtools

import com.trafficlight.service.TrafficLightService

/**
 * Robolectric starts this in place of the manifest's IsulewToolsApp (its Test-prefixed name): it
 * lets the app's own start bind the traffic light stand-in service, then starts the app as usual.
 */
open class TestIsulewToolsApp : IsulewToolsApp() {
    lateinit var trafficLightService: TrafficLightService

    override fun onCreate() {
        // Bound before super.onCreate so the service already exists when the app's own start binds
        // to it.
        trafficLightService = TrafficLightService.bindFor(this)
        super.onCreate()
    }
}
