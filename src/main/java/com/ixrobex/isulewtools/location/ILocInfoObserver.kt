/*
 * Receives each location update and each GPS provider on or off change from NeLocationManager.
 */
package com.ixrobex.isulewtools.location

interface ILocInfoObserver {
    fun onLocInfoUpdate(location: NeLocation)

    fun onLocationAvailabilityChanged(available: Boolean)
}
