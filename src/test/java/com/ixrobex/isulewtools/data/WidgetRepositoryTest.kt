/*
 * Tests WidgetRepository and the widget instance DAO on the app's database. Container flows are
 * ordered by sortOrder and re-emitted on writes, and rows round-trip exactly. Updates and deletes
 * match by id alone, and an insert replaces an existing row. A bulk version update by widgetId
 * returns the number of rows it changed.
 */
package com.ixrobex.isulewtools.data

import com.ixrobex.isulewtools.api.widget.ContainerType
import com.ixrobex.isulewtools.api.widget.WidgetVisibilityMode
import com.ixrobex.isulewtools.api.widget.plugin.WidgetSource
import com.ixrobex.isulewtools.core.AppServices
import com.ixrobex.isulewtools.emissionsOf
import com.ixrobex.isulewtools.next
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetRepositoryTest {
    /**
     * Sets only id, container and sortOrder, and the other fields keep their defaults. Comparing
     * widget(id) with a stored row therefore checks that those defaults survive storage.
     */
    private fun widget(id: String, container: ContainerType = ContainerType.GRID, sortOrder: Int = 0) =
        WidgetInstance(id = id, type = "clock", name = "Clock $id", configJson = "{}", container = container, sortOrder = sortOrder)

    @Test
    fun addedWidgetsShowInTheirContainerFlowBySortOrder() = runBlocking {
        val repository = WidgetRepository()
        val (job, grid) = emissionsOf(repository.getWidgetsByContainerFlow(ContainerType.GRID))
        // The flow first emits the current empty list, and each later next() call matches one
        // write.
        assertEquals(emptyList<WidgetInstance>(), grid.next())

        repository.addWidget(widget("a", sortOrder = 2))
        assertEquals(listOf("a"), grid.next().map { it.id })
        repository.addWidget(widget("b", sortOrder = 1))
        // b, with sortOrder 1, comes before a, with sortOrder 2, even though b was added later.
        assertEquals(listOf("b", "a"), grid.next().map { it.id })
        repository.addWidget(widget("free", ContainerType.FREE))
        // Adding a FREE widget still causes an emission on the GRID flow, and that emission must
        // show the same two rows.
        assertEquals(listOf("b", "a"), grid.next().map { it.id })
        repository.deleteById("a")
        assertEquals(listOf("b"), grid.next().map { it.id })
        job.cancel()
    }

    @Test
    fun rowsComeBackAsStoredAndChangeOnlyByTheirId() = runBlocking {
        val repository = WidgetRepository()
        val stored = widget("w1", ContainerType.FREE).copy(
            posX = 12.5f, visibilityMode = WidgetVisibilityMode.SHOW_ON_PACKAGES,
            visiblePackages = listOf("com.a", "com.b"), source = WidgetSource.PLUGIN, widgetId = "clock"
        )
        repository.addWidget(stored)
        assertEquals(stored, repository.getWidgetById("w1"))
        assertNull(repository.getWidgetById("missing"))

        repository.updateWidget(stored.copy(name = "Renamed", visiblePackages = emptyList()))
        assertEquals(stored.copy(name = "Renamed", visiblePackages = emptyList()), repository.getWidgetById("w1"))
        // Updating an id that is not stored inserts nothing.
        repository.updateWidget(widget("missing"))
        assertNull(repository.getWidgetById("missing"))

        // Adding the same id again replaces the whole row.
        repository.addWidget(widget("w1"))
        assertEquals(widget("w1"), repository.getWidgetById("w1"))

        // Delete matches by id only, so a copy with a different name still removes the row.
        repository.deleteWidget(widget("w1").copy(name = "other fields are ignored"))
        assertNull(repository.getWidgetById("w1"))
    }

    @Test
    fun versionUpdateByWidgetIdCountsTheRowsItChanged() = runBlocking {
        val dao = AppServices.orchestrator().database.widgetInstanceDao()
        dao.insert(widget("a").copy(widgetId = "clock"))
        dao.insert(widget("b").copy(widgetId = "clock"))
        dao.insert(widget("c").copy(widgetId = "radio"))

        // Two rows share widgetId clock, so the update reports 2. An unknown widgetId reports 0.
        assertEquals(2, dao.updateVersionByWidgetId("clock", "2.0.0"))
        assertEquals(0, dao.updateVersionByWidgetId("none", "2.0.0"))
        assertEquals(setOf("a", "b"), dao.getInstancesByWidgetId("clock").filter { it.version == "2.0.0" }.map { it.id }.toSet())
        // Row c, under another widgetId, keeps version 1.0.0.
        assertEquals("1.0.0", dao.getById("c")!!.version)
        assertEquals(3, dao.getAllInstances().size)
    }
}
