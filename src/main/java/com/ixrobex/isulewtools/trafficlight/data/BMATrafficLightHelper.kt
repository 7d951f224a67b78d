/*
 * Turns traffic-light data from the Baidu navigation SDK into short display and log strings. The
 * lookup methods pick the first direction entry flagged as the target and read its periods by
 * position, with index 0 as current and index 1 as next. getDescriptionText and getLogText call
 * these lookups and then the label and format helpers. The object holds no state, so calls need no
 * order. Null or empty inputs give null, false or an empty list rather than throwing.
 */
package com.ixrobex.isulewtools.trafficlight.data

import com.baidu.mapautosdk.autoapi.guide.BMAGuidanceConstant
import com.baidu.mapautosdk.autoapi.guide.struct.trafficlight.BDDirectionLightInfo
import com.baidu.mapautosdk.autoapi.guide.struct.trafficlight.BDPeriodLightInfo
import com.baidu.mapautosdk.autoapi.guide.struct.trafficlight.BMATrafficLightInfo

object BMATrafficLightHelper {

    const val LIGHT_DIRECTION_STRAIGHT = 0
    const val LIGHT_DIRECTION_LEFT = 1
    const val LIGHT_DIRECTION_RIGHT = 2
    const val LIGHT_DIRECTION_UTURN = 3
    /**
     * LIGHT_TYPE_INVALID lies outside the 1..3 range that isValidLightType accepts.
     */
    const val LIGHT_TYPE_INVALID = 0
    const val LIGHT_TYPE_RED = 1
    const val LIGHT_TYPE_YELLOW = 2
    const val LIGHT_TYPE_GREEN = 3

    /**
     * Any type outside 1..3, LIGHT_TYPE_INVALID included, falls through to the else label.
     */
    fun getLightColorName(@BMAGuidanceConstant.BMALightType lightType: Int): String =
        when (lightType) {
            LIGHT_TYPE_RED -> "\u7ea2\u706f"
            LIGHT_TYPE_YELLOW -> "\u9ec4\u706f"
            LIGHT_TYPE_GREEN -> "\u7eff\u706f"
            else -> "\u672a\u77e5"
        }

    fun getLightColorShortName(@BMAGuidanceConstant.BMALightType lightType: Int): String =
        when (lightType) {
            LIGHT_TYPE_RED -> "\u7ea2"
            LIGHT_TYPE_YELLOW -> "\u9ec4"
            LIGHT_TYPE_GREEN -> "\u7eff"
            else -> "?"
        }

    fun getDirectionName(@BMAGuidanceConstant.BMALightDirection direction: Int): String =
        when (direction) {
            LIGHT_DIRECTION_STRAIGHT -> "\u76f4\u884c"
            LIGHT_DIRECTION_LEFT -> "\u5de6\u8f6c"
            LIGHT_DIRECTION_RIGHT -> "\u53f3\u8f6c"
            LIGHT_DIRECTION_UTURN -> "\u6389\u5934"
            else -> "\u672a\u77e5"
        }

    /**
     * Negative distances get a fixed label, values under 1000 print as whole meters, and larger
     * values print in kilometers with one decimal, so 1530 becomes 1.5 plus the unit label. format
     * uses the default locale, so the decimal separator can vary.
     */
    fun formatDistance(distanceMeters: Int): String =
        when {
            distanceMeters < 0 -> "\u672a\u77e5"
            distanceMeters < 1000 -> "${distanceMeters}\u7c73"
            else -> "%.1f\u516c\u91cc".format(distanceMeters / 1000.0)
        }

    /**
     * Zero and negative values give the same zero-seconds text. From 60 up the value splits into
     * minutes and remainder, so 125 gives 2 and 5, each followed by its unit, while 120 gives only
     * the minutes part.
     */
    fun formatCountdown(remainSec: Int): String =
        when {
            remainSec <= 0 -> "0\u79d2"
            remainSec < 60 -> "${remainSec}\u79d2"
            else -> {
                val minutes = remainSec / 60
                val seconds = remainSec % 60
                if (seconds == 0) {
                    "${minutes}\u5206"
                } else {
                    "${minutes}\u5206${seconds}\u79d2"
                }
            }
        }

    /**
     * Returns null when there is no target direction or no current period. The next phase is
     * appended only when a second period exists and its type is in 1..3, so an invalid next type
     * is silently dropped.
     */
    fun getDescriptionText(info: BMATrafficLightInfo?): String? {
        val target = getTargetLight(info) ?: return null
        val currentPeriod = getCurrentPeriod(target) ?: return null

        val distanceText = formatDistance(target.remainDist)
        val directionName = getDirectionName(target.lightDirection)
        val colorName = getLightColorName(currentPeriod.lightType)
        val countdown = formatCountdown(currentPeriod.remainSec)

        val builder = StringBuilder()
        builder.append("\u524d\u65b9$distanceText $directionName$colorName $countdown")

        val nextPeriod = getNextPeriod(target)
        if (nextPeriod != null && isValidLightType(nextPeriod.lightType)) {
            builder.append(" \u2192 ${getLightColorName(nextPeriod.lightType)}${formatCountdown(nextPeriod.remainSec)}")
        }
        return builder.toString()
    }

    /**
     * Unlike getDescriptionText, this prints the raw seconds and distance numbers, so a negative
     * distance appears as is. The suffix marks infos with more than one direction entry.
     */
    fun getLogText(info: BMATrafficLightInfo?): String? {
        val target = getTargetLight(info) ?: return null
        val currentPeriod = getCurrentPeriod(target) ?: return null
        val multiDirection = if (isComplexIntersection(info)) " [\u591a\u65b9\u5411]" else ""
        return "${getLightColorName(currentPeriod.lightType)} ${currentPeriod.remainSec}\u79d2, \u8ddd\u79bb${target.remainDist}\u7c73, \u65b9\u5411=${getDirectionName(target.lightDirection)}$multiDirection"
    }

    /**
     * Returns the first entry whose isTargetDirection is set, or null when no entry is flagged or
     * the list is null.
     */
    fun getTargetLight(info: BMATrafficLightInfo?): BDDirectionLightInfo? {
        if (info == null || info.isEmpty) return null
        return info.trafficLights?.firstOrNull { it.isTargetDirection }
    }

    fun getCurrentPeriod(directionInfo: BDDirectionLightInfo?): BDPeriodLightInfo? {
        if (directionInfo == null || directionInfo.isEmpty) return null
        return directionInfo.periodLights?.firstOrNull()
    }

    /**
     * Reads index 1 of the same list that getCurrentPeriod reads at index 0, and gives null when
     * there are fewer than two periods.
     */
    fun getNextPeriod(directionInfo: BDDirectionLightInfo?): BDPeriodLightInfo? {
        if (directionInfo == null || directionInfo.isEmpty) return null
        return directionInfo.periodLights?.getOrNull(1)
    }

    /**
     * Counts direction entries, not distinct directions, so two entries with the same direction
     * still count as complex.
     */
    fun isComplexIntersection(info: BMATrafficLightInfo?): Boolean {
        if (info == null || info.isEmpty) return false
        return (info.trafficLights?.size ?: 0) > 1
    }

    fun isValidLightType(@BMAGuidanceConstant.BMALightType lightType: Int): Boolean =
        lightType in LIGHT_TYPE_RED..LIGHT_TYPE_GREEN

    fun isValidDirection(@BMAGuidanceConstant.BMALightDirection direction: Int): Boolean =
        direction in LIGHT_DIRECTION_STRAIGHT..LIGHT_DIRECTION_UTURN

    /**
     * The isEmpty check on info comes first, so a non-null list on an empty info is still ignored.
     */
    fun getAllLights(info: BMATrafficLightInfo?): List<BDDirectionLightInfo> {
        if (info == null || info.isEmpty) return emptyList()
        return info.trafficLights ?: emptyList()
    }

    /**
     * Uses the same guard as getAllLights, applied to the periods of one direction.
     */
    fun getAllPeriods(directionInfo: BDDirectionLightInfo?): List<BDPeriodLightInfo> {
        if (directionInfo == null || directionInfo.isEmpty) return emptyList()
        return directionInfo.periodLights ?: emptyList()
    }
}
