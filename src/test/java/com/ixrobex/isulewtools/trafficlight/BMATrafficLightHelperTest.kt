/*
 * Checks BMATrafficLightHelper's description and log texts and its distance and countdown formats,
 * using the builders in TrafficLights.kt. It also checks that the Baidu structs keep every field
 * through a Parcel. The expected texts are compared whole, so any change to the wording or formats
 * fails here.
 */
package com.ixrobex.isulewtools.trafficlight

import com.baidu.mapautosdk.autoapi.guide.struct.trafficlight.BDDirectionLightInfo
import com.baidu.mapautosdk.autoapi.guide.struct.trafficlight.BMATrafficLightInfo
import com.baidu.mapautosdk.autoapi.location.struct.GeoPoint
import com.ixrobex.isulewtools.trafficlight.data.BMATrafficLightHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BMATrafficLightHelperTest {
    @Test
    fun describesTheTargetLightAndItsValidNextPeriod() {
        val info = lights(
            direction(0, false, 150, period(3, 10)),
            direction(1, true, 150, period(1, 30), period(3, 65))
        )
        // The text follows the direction marked as target, not the first one, and adds that
        // direction's next period, where 65 s is split into 1 and 5 as in formatCountdown.
        assertEquals("\u524d\u65b9150\u7c73 \u5de6\u8f6c\u7ea2\u706f 30\u79d2 \u2192 \u7eff\u706f1\u52065\u79d2", BMATrafficLightHelper.getDescriptionText(info))
        // The bracketed tag at the end appears in this two-direction case but not in the
        // one-direction case at 188.
        assertEquals("\u7ea2\u706f 30\u79d2, \u8ddd\u79bb150\u7c73, \u65b9\u5411=\u5de6\u8f6c [\u591a\u65b9\u5411]", BMATrafficLightHelper.getLogText(info))

        val invalidNext = lights(direction(0, true, 1549, period(2, 3), period(0, 20)))
        // A next period of type 0 drops the arrow part. 1549 is shown in the larger unit with one
        // decimal, 1.5, while the log text keeps the raw 1549.
        assertEquals("\u524d\u65b91.5\u516c\u91cc \u76f4\u884c\u9ec4\u706f 3\u79d2", BMATrafficLightHelper.getDescriptionText(invalidNext))
        assertEquals("\u9ec4\u706f 3\u79d2, \u8ddd\u79bb1549\u7c73, \u65b9\u5411=\u76f4\u884c", BMATrafficLightHelper.getLogText(invalidNext))
    }

    @Test
    fun noTextWithoutATargetOrItsPeriods() {
        assertNull(BMATrafficLightHelper.getDescriptionText(null))
        assertNull(BMATrafficLightHelper.getDescriptionText(lights()))
        // A single direction that is not the target gives no description, and a target with no
        // periods gives no log text.
        assertNull(BMATrafficLightHelper.getDescriptionText(lights(direction(0, false, 10, period(1, 5)))))
        assertNull(BMATrafficLightHelper.getLogText(lights(direction(0, true, 10))))
        assertFalse(BMATrafficLightHelper.isComplexIntersection(lights(direction(0, true, 10, period(1, 5)))))
    }

    @Test
    fun distanceAndCountdownFormatsAtTheirBoundaries() {
        assertEquals(listOf("\u672a\u77e5", "0\u7c73", "999\u7c73", "1.0\u516c\u91cc"), listOf(-1, 0, 999, 1000).map(BMATrafficLightHelper::formatDistance))
        // -3 gives the same text as 0, 60 has no seconds part, and 125 splits into 2 and 5.
        assertEquals(listOf("0\u79d2", "0\u79d2", "59\u79d2", "1\u5206", "2\u52065\u79d2"), listOf(-3, 0, 59, 60, 125).map(BMATrafficLightHelper::formatCountdown))
    }

    @Test
    fun structsSurviveAParcelFieldForField() {
        val light = direction(2, true, 80, period(1, 12), period(3, 30)).apply {
            pos = GeoPoint(39.9, 116.4)
            lightId = "L-1"
            linkID = 11L
            linkIndex = 12L
            pathID = 13L
            segmentIndex = 14L
            crossIndex = 2
            timestamp = 1234L
            isHotLight = true
            isCurCross = true
            periodLights[0].apply { backupText = "b"; blinkText = "t"; blinkPeriod = 3; period = 90; endCountdownTime = 99L }
        }
        val copy = roundTrip(light, BDDirectionLightInfo.CREATOR)
        // The structs are compared by their printed form, which must match field for field after
        // the round trip.
        assertEquals(light.toString(), copy.toString())
        assertTrue(copy.toString().contains("GeoPoint{lat=39.9, lon=116.4}"))

        val info = lights(light, direction(0, false, 200))
        // Each direction prints with a 1-based index, one without periods prints as [empty], and
        // an info with no lights prints a fixed text.
        assertEquals("1:R80[R12|G30] 2:S200[empty]", roundTrip(info, BMATrafficLightInfo.CREATOR).toString())
        assertEquals("Traffic Light Empty", lights().toString())
    }
}
