/*
 * Checks that a WidgetInstance written to a Parcel and read back through its CREATOR equals the
 * original with every field set. Also checks that a CustomAction is active only when one of three
 * boolean flags in its extras is true.
 */
package com.ixrobex.isulewtools.data

import android.os.Bundle
import android.os.Parcel
import com.ixrobex.isulewtools.api.widget.ContainerType
import com.ixrobex.isulewtools.api.widget.WidgetVisibilityMode
import com.ixrobex.isulewtools.api.widget.plugin.WidgetSource
import com.ixrobex.isulewtools.media.ActionIconType
import com.ixrobex.isulewtools.media.CustomAction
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
        // Reading must start where writing began. Without this rewind, createFromParcel would read
        // from the end of the data.
        parcel.setDataPosition(0)
        return WidgetInstance.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun widgetInstanceSurvivesAParcelWithEveryField() {
        val defaults = WidgetInstance("id", "clock", "Clock", "{}", ContainerType.GRID)
        // Every optional field is moved off its default, so any field the parcel code skips breaks
        // equality.
        val full = defaults.copy(
            container = ContainerType.FREE, sortOrder = 3, posX = 1.5f, posY = 2.5f, gridX = 1, gridY = 2,
            gridWidth = 4, gridHeight = 1, visibilityMode = WidgetVisibilityMode.HIDE_ON_PACKAGES,
            visiblePackages = listOf("com.a"), version = "2.0", source = WidgetSource.PLUGIN,
            displayName = "Big clock", widgetId = "clock"
        )
        assertEquals(full, roundTrip(full))
    }

    @Test
    fun customActionIsActiveOnlyWithATrueFlag() {
        fun action(extras: Bundle?) = CustomAction("like", "Like", ActionIconType.THUMB_UP, extras)
        assertFalse(action(null).isActive)
        // A flag that is present but false is as inactive as having no extras at all.
        assertFalse(action(Bundle().apply { putBoolean("is_liked", false) }).isActive)
        for (flag in listOf("is_liked", "is_favorited", "is_rated")) {
            assertTrue(flag, action(Bundle().apply { putBoolean(flag, true) }).isActive)
        }
    }
}
