/*
 * Room access for the installed_widgets table. Two Flow queries re-emit the full list or the
 * enabled-only list whenever rows change. Suspend calls read, insert, update, toggle and delete
 * single rows by id.
 */
package com.ixrobex.isulewtools.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/**
 * 已安装悬浮窗模块 DAO
 */
@Dao
interface InstalledWidgetDao {
    @Query("SELECT * FROM installed_widgets")
    fun getAllFlow(): Flow<List<InstalledWidget>>

    /**
     * Room stores Boolean as an integer, so 1 matches rows where enabled is true.
     */
    @Query("SELECT * FROM installed_widgets WHERE enabled = 1")
    fun getEnabledFlow(): Flow<List<InstalledWidget>>

    @Query("SELECT * FROM installed_widgets WHERE id = :id")
    suspend fun getById(id: String): InstalledWidget?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(widget: InstalledWidget)

    @Update
    suspend fun update(widget: InstalledWidget)

    @Delete
    suspend fun delete(widget: InstalledWidget)

    @Query("DELETE FROM installed_widgets WHERE id = :id")
    suspend fun deleteById(id: String)

    /**
     * Changes only the enabled column and leaves the rest of the row as it is; an unknown id
     * affects nothing.
     */
    @Query("UPDATE installed_widgets SET enabled = :enabled WHERE id = :id")
    suspend fun setEnabled(id: String, enabled: Boolean)
}
