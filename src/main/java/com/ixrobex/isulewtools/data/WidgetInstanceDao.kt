/*
 * Declares Room's data-access interface for widget_instances, and Room generates the
 * implementation. The Flow-returning queries emit again whenever the table changes, while the
 * suspend functions run once per call.
 */
package com.ixrobex.isulewtools.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixrobex.isulewtools.api.widget.ContainerType
import kotlinx.coroutines.flow.Flow

@Dao
interface WidgetInstanceDao {
    @Query("SELECT * FROM widget_instances")
    fun getAllInstancesFlow(): Flow<List<WidgetInstance>>

    @Query("SELECT * FROM widget_instances")
    suspend fun getAllInstances(): List<WidgetInstance>

    /**
     * This is the only query with an explicit order (sortOrder ascending); the other SELECTs
     * return rows in unspecified order.
     */
    @Query("SELECT * FROM widget_instances WHERE container = :container ORDER BY sortOrder ASC")
    fun getInstancesByContainerFlow(container: ContainerType): Flow<List<WidgetInstance>>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM widget_instances WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): WidgetInstance?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(instance: WidgetInstance)

    /**
     * Matches the row by the primary key id and changes nothing if that id is absent, unlike
     * insert, whose REPLACE strategy overwrites an existing row with the same id.
     */
    @Update
    suspend fun update(instance: WidgetInstance)

    @Delete
    suspend fun delete(instance: WidgetInstance)

    /**
     * Deletes by key alone and does nothing if the id is absent.
     */
    @Query("DELETE FROM widget_instances WHERE id = :id")
    suspend fun deleteById(id: String)

    /**
     * 批量更新同一 widgetId 的 version 字段，返回受影响的行数。
     */
    @Query("UPDATE widget_instances SET version = :newVersion WHERE widgetId = :widgetId")
    suspend fun updateVersionByWidgetId(widgetId: String, newVersion: String): Int

    /**
     * Returns an empty list when no instance carries this widgetId.
     */
    @Query("SELECT * FROM widget_instances WHERE widgetId = :widgetId")
    suspend fun getInstancesByWidgetId(widgetId: String): List<WidgetInstance>
}
