// Plain stand-in for the other app's TrafficLightService (that app is not part of this project).
// Its binder keeps the registered callbacks, answers its status and records each location pushed
// to it; its caller publishes traffic light data to every callback.
package com.trafficlight.service

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import com.baidu.mapautosdk.autoapi.guide.struct.trafficlight.BMATrafficLightInfo
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class TrafficLightService : Service() {
    data class PushedLocation(val lat: Double, val lon: Double, val speed: Float, val course: Float)

    val callbacks = CopyOnWriteArrayList<ITrafficLightCallback>()
    val locations = CopyOnWriteArrayList<PushedLocation>()
    val status = 1

    private val binder = object : ITrafficLightService.Stub() {
        override fun registerCallback(callback: ITrafficLightCallback) {
            callbacks.addIfAbsent(callback)
        }

        override fun unregisterCallback(callback: ITrafficLightCallback) {
            callbacks.remove(callback)
        }

        override fun getServiceStatus(): Int = status

        override fun updateLocation(lat: Double, lon: Double, speed: Float, course: Float) {
            locations.add(PushedLocation(lat, lon, speed, course))
        }
    }

    override fun onBind(intent: Intent): IBinder = binder

    fun publish(info: BMATrafficLightInfo?) = callbacks.forEach { it.onTrafficLightUpdate(info) }

    companion object {
        val COMPONENT = ComponentName("com.trafficlight.service", "com.trafficlight.service.TrafficLightService")

        /** Creates the service and lets the app's bindService reach its binder. */
        fun bindFor(app: Application): TrafficLightService {
            val controller = Robolectric.buildService(TrafficLightService::class.java)
            shadowOf(app).setComponentNameAndServiceForBindService(COMPONENT, controller.get().onBind(Intent()))
            return controller.create().get()
        }
    }
}
