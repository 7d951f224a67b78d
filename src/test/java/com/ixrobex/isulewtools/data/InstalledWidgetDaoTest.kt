/*
 * Tests the installed-widget DAO on the app's database. Its all and enabled flows must re-emit
 * after each insert, update, enable switch and delete. getById, update and setEnabled must leave a
 * missing id absent.
 */
package com.ixrobex.isulewtools.data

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
class InstalledWidgetDaoTest {
    /**
     * Builds a row keyed by id with a fixed name, version, path, class and size. Fields that are
     * not passed keep the entity's defaults, and the enabled flow below shows that enabled
     * defaults to true.
     */
    private fun module(id: String) = InstalledWidget(id, "Module $id", "1.0", "/plugins/$id.jar", "com.example.$id.Plugin", 1000L)

    @Test
    fun allAndEnabledFlowsFollowEveryWrite() = runBlocking {
        val dao = AppServices.orchestrator().database.installedWidgetDao()
        val (allJob, all) = emissionsOf(dao.getAllFlow())
        val (enabledJob, enabled) = emissionsOf(dao.getEnabledFlow())
        // Each flow first emits its current empty list, so each later next() call lines up with
        // one write.
        assertEquals(0, all.next().size)
        assertEquals(0, enabled.next().size)

        dao.insert(module("a"))
        assertEquals(listOf("a"), all.next().map { it.id })
        assertEquals(listOf("a"), enabled.next().map { it.id })

        // Disabling drops the row from the enabled flow, while the all flow keeps it with enabled
        // false.
        dao.setEnabled("a", false)
        assertEquals(listOf(false), all.next().map { it.enabled })
        assertEquals(0, enabled.next().size)

        dao.update(module("a").copy(displayName = "Renamed", enabled = true))
        assertEquals(listOf("Renamed"), all.next().map { it.displayName })
        assertEquals(listOf("a"), enabled.next().map { it.id })

        dao.insert(module("b"))
        assertEquals(2, all.next().size)
        dao.delete(module("a"))
        assertEquals(listOf("b"), all.next().map { it.id })
        dao.deleteById("b")
        assertEquals(0, all.next().size)
        allJob.cancel()
        enabledJob.cancel()
    }

    @Test
    fun getByIdUpdateAndSetEnabledTouchOnlyAnExistingRow() = runBlocking {
        val dao = AppServices.orchestrator().database.installedWidgetDao()
        val stored = module("a").copy(author = "me", fileSize = 2048L, enabled = false)
        dao.insert(stored)
        assertEquals(stored, dao.getById("a"))

        // Update and setEnabled on an unknown id insert nothing.
        dao.update(module("missing"))
        dao.setEnabled("missing", true)
        assertNull(dao.getById("missing"))
    }
}
