/*
 * Declares a traffic light feed that is started and stopped, whose updates reach collectors
 * through a shared flow.
 */
package com.ixrobex.isulewtools.trafficlight.data

import com.baidu.mapautosdk.autoapi.guide.struct.trafficlight.BMATrafficLightInfo
import kotlinx.coroutines.flow.SharedFlow

/**
 * A feed of traffic light data.
 */
interface TrafficLightDataSource {
    val dataFlow: SharedFlow<BMATrafficLightInfo>

    fun start()

    fun stop()
}
