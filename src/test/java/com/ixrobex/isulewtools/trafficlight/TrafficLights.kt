/*
 * Builds the Baidu traffic light structs for the tests. Each builder starts from a blank struct
 * and sets only the fields the tests read, and roundTrip sends a struct through a Parcel and back.
 */
package com.ixrobex.isulewtools.trafficlight

import android.os.Parcel
import android.os.Parcelable
import com.baidu.mapautosdk.autoapi.guide.struct.trafficlight.BDDirectionLightInfo
import com.baidu.mapautosdk.autoapi.guide.struct.trafficlight.BDPeriodLightInfo
import com.baidu.mapautosdk.autoapi.guide.struct.trafficlight.BMATrafficLightInfo

/** The Baidu structs have only Parcel constructors: start each from an empty parcel. */
private fun <T> blank(creator: Parcelable.Creator<T>): T {
    val parcel = Parcel.obtain()
    return creator.createFromParcel(parcel).also { parcel.recycle() }
}

fun period(type: Int, remainSec: Int): BDPeriodLightInfo =
    blank(BDPeriodLightInfo.CREATOR).apply {
        lightType = type
        this.remainSec = remainSec
    }

fun direction(dir: Int, target: Boolean, remainDist: Int, vararg periods: BDPeriodLightInfo): BDDirectionLightInfo =
    blank(BDDirectionLightInfo.CREATOR).apply {
        lightDirection = dir
        setTargetDirection(target)
        this.remainDist = remainDist
        addDist = remainDist
        // The vararg is copied into a list, so a call with no periods leaves the direction with an
        // empty list.
        periodLights = periods.toList()
    }

fun lights(vararg directions: BDDirectionLightInfo): BMATrafficLightInfo =
    blank(BMATrafficLightInfo.CREATOR).apply { trafficLights = directions.toList() }

fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
    val parcel = Parcel.obtain()
    value.writeToParcel(parcel, 0)
    // Writing leaves the position at the end of the data, so the parcel must be rewound before the
    // creator reads it.
    parcel.setDataPosition(0)
    return creator.createFromParcel(parcel).also { parcel.recycle() }
}
