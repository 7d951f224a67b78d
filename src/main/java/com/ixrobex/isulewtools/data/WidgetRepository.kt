/*
 * Forwards widget reads and writes for the UI to the DAO, adding no logic of its own. The DAO is
 * fetched from AppServices once, when the repository is constructed, so the orchestrator's
 * database must already be available by then.
 */
package com.ixrobex.isulewtools.data

import com.ixrobex.isulewtools.api.widget.ContainerType
import com.ixrobex.isulewtools.core.AppServices
import kotlinx.coroutines.flow.Flow

class WidgetRepository {
    private val dao = AppServices.orchestrator().database.widgetInstanceDao()

    fun getWidgetsByContainerFlow(container: ContainerType): Flow<List<WidgetInstance>> =
        dao.getInstancesByContainerFlow(container)

    suspend fun getWidgetById(id: String): WidgetInstance? = dao.getById(id)

    /**
     * Because insert uses REPLACE, adding an instance whose id already exists overwrites that row
     * instead of failing.
     */
    suspend fun addWidget(instance: WidgetInstance) {
        dao.insert(instance)
    }

    suspend fun updateWidget(instance: WidgetInstance) {
        dao.update(instance)
    }

    suspend fun deleteWidget(instance: WidgetInstance) {
        dao.delete(instance)
    }

    suspend fun deleteById(id: String) {
        dao.deleteById(id)
    }
}
