package com.ixrobex.isulewtools.core

import android.content.Context
import androidx.room.Room
import com.ixrobex.isulewtools.data.AppDatabase
import com.ixrobex.isulewtools.media.datasource.MediaDataSource
import com.ixrobex.isulewtools.media.datasource.MediaSessionDataSource
import com.ixrobex.isulewtools.media.datasource.WebApiMusicDataSource
import com.ixrobex.isulewtools.trafficlight.data.AidlTrafficLightDataSource
import com.ixrobex.isulewtools.trafficlight.data.TrafficLightDataSource
import kotlinx.coroutines.runBlocking

/**
 * Opens the database and owns the media and traffic light sources.
 */
class AppOrchestrator(context: Context) {
    /**
     * build() does not open the file; the database opens on first use.
     */
    val database: AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "isulewtools.db").build()

    /** The QQ Music car source when that app is installed, else any app's media session. */
    val mediaSource: MediaDataSource = WebApiMusicDataSource(context).let { webApi ->
        if (runBlocking { webApi.isAvailable() }) webApi else MediaSessionDataSource(context)
    }

    val trafficLightSource: TrafficLightDataSource = AidlTrafficLightDataSource(context)

    /**
     * mediaSource was picked once during construction, blocking on isAvailable(). start() only
     * starts it, then the traffic light source.
     */
    fun start() {
        mediaSource.start()
        trafficLightSource.start()
    }
}
