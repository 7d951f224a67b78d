/*
 * A lazily created process-wide instance registers one GPS listener and passes each callback to
 * all observers in registration order. A platform location becomes an NeLocation of latitude,
 * longitude, speed and bearing (as course), unconverted. Observers sit in a copy-on-write list, so
 * adding or removing one during a dispatch leaves that dispatch unchanged. start() reads the
 * context from AppServices, so init must run first.
 */
package com.ixrobex.isulewtools.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.ixrobex.isulewtools.core.AppServices
import com.ixrobex.isulewtools.utils.LogBus
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands the device's GPS fixes to every registered observer.
 */
class NeLocationManager private constructor() {
    companion object {
        private const val TAG = "NeLocationManager"

        @Volatile
        private var instance: NeLocationManager? = null

        fun getInstance(): NeLocationManager =
            instance ?: synchronized(this) {
                instance ?: NeLocationManager().also { instance = it }
            }
    }

    private val observers = CopyOnWriteArrayList<ILocInfoObserver>()
    private var systemManager: LocationManager? = null

    private val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            val fix = NeLocation(location.latitude, location.longitude, location.speed, location.bearing)
            observers.forEach { it.onLocInfoUpdate(fix) }
        }

        override fun onProviderEnabled(provider: String) {
            observers.forEach { it.onLocationAvailabilityChanged(true) }
        }

        override fun onProviderDisabled(provider: String) {
            observers.forEach { it.onLocationAvailabilityChanged(false) }
        }
    }

    fun addLocInfoObserver(observer: ILocInfoObserver) {
        // Registering the same observer twice still yields one callback per event.
        observers.addIfAbsent(observer)
    }

    fun removeLocInfoObserver(observer: ILocInfoObserver) {
        observers.remove(observer)
    }

    /** Asks the app's LocationManager for GPS updates, once a second. */
    fun start() {
        val manager = AppServices.getAppContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // A second start with the same system manager keeps the current registration.
        if (manager === systemManager) return
        systemManager?.removeUpdates(listener)
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, listener, Looper.getMainLooper())
            // Set only after the request succeeds, so after a missing permission it stays as it
            // was and a later start tries again.
            systemManager = manager
        } catch (e: SecurityException) {
            LogBus.e(TAG, "没有定位权限", e)
        }
    }
}
