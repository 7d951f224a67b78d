package com.ixrobex.isulewtools.data

import android.os.Bundle
import android.os.Parcel
import com.ixrobex.isulewtools.api.widget.ContainerType
import com.ixrobex.isulewtools.api.widget.WidgetVisibilityMode
import com.ixrobex.isulewtools.api.widget.plugin.WidgetSource
import com.ixrobex.isulewtools.media.ActionIconType
import com.ixrobex.isulewtools.media.CustomAction
import com.ixrobex.isulewtools.media.datasource.LyricState
import com.ixrobex.isulewtools.media.datasource.MediaUIState
import com.ixrobex.isulewtools.media.datasource.PlaybackState
import com.ixrobex.isulewtools.media.datasource.UIMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetInstanceParcelTest {
    private fun roundTrip(instance: WidgetInstance): WidgetInstance {
        val parcel = Parcel.obtain()
        instance.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return WidgetInstance.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun widgetInstanceSurvivesAParcelWithDefaultsAndEveryField() {
        val defaults = WidgetInstance("id", "clock", "Clock", "{}", ContainerType.GRID)
        assertEquals(defaults, roundTrip(defaults))
        val full = defaults.copy(
            container = ContainerType.FREE, sortOrder = 3, posX = 1.5f, posY = 2.5f, gridX = 1, gridY = 2,
            gridWidth = 4, gridHeight = 1, visibilityMode = WidgetVisibilityMode.HIDE_ON_PACKAGES,
            visiblePackages = listOf("com.a"), version = "2.0", source = WidgetSource.PLUGIN,
            displayName = "Big clock", widgetId = "clock"
        )
        assertEquals(full, roundTrip(full))
    }

    @Test
    fun smallParts() {
        assertEquals(AdasVisibilityMode.values().toSet(), adasVisibilityModeNameMap.keys)
        assertEquals("按需隐藏", adasVisibilityModeNameMap[AdasVisibilityMode.HIDE_ON_PACKAGES])

        fun action(extras: Bundle?) = CustomAction("like", "Like", ActionIconType.THUMB_UP, extras)
        assertFalse(action(null).isActive)
        assertFalse(action(Bundle().apply { putBoolean("is_liked", false) }).isActive)
        for (flag in listOf("is_liked", "is_favorited", "is_rated")) {
            assertTrue(flag, action(Bundle().apply { putBoolean(flag, true) }).isActive)
        }

        val idle = MediaUIState.idle()
        assertEquals(listOf("", PlaybackState.PAUSED, LyricState.NONE, UIMode.CONTROLLER, false),
            listOf(idle.songId, idle.playbackState, idle.lyricState, idle.uiMode, idle.userManuallyToggled))
    }
}
