/*
 * Implements InstalledWidgetDao on Room's connection API. Entity writes go through three statement
 * adapters built once in init, and the insert and update adapters share one binder; single-column
 * changes and lookups prepare their own statements, and every read funnels through one row reader.
 * Writes run in performSuspending with the read-only flag off and the transaction flag on, while
 * getById runs read-only. The two list methods are Room flows watching installed_widgets, so any
 * write to that table makes them query again.
 */
package com.ixrobex.isulewtools.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Maps InstalledWidget rows in the installed_widgets table to and from SQL. The Boolean enabled
 * column is stored as 1 or 0.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class InstalledWidgetDao_Impl(
  __db: RoomDatabase,
) : InstalledWidgetDao {
  private val __db: RoomDatabase

  /**
   * INSERT OR REPLACE: inserting an id that already exists replaces that whole row instead of
   * failing.
   */
  private val __insertAdapterOfInstalledWidget: EntityInsertAdapter<InstalledWidget>

  /**
   * Binds only the id, so the other fields of the passed object do not affect which row is
   * deleted.
   */
  private val __deleteAdapterOfInstalledWidget: EntityDeleteOrUpdateAdapter<InstalledWidget>

  /**
   * UPDATE OR ABORT keyed on id: an object whose id has no row changes nothing.
   */
  private val __updateAdapterOfInstalledWidget: EntityDeleteOrUpdateAdapter<InstalledWidget>
  init {
    this.__db = __db
    this.__insertAdapterOfInstalledWidget = object : EntityInsertAdapter<InstalledWidget>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `installed_widgets` (`id`,`displayName`,`version`,`jarPath`,`pluginClassName`,`installedAt`,`enabled`,`author`,`description`,`category`,`fileSize`,`minAppVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: InstalledWidget) {
        __bindInstalledWidget(statement, entity)
      }
    }
    this.__deleteAdapterOfInstalledWidget = object : EntityDeleteOrUpdateAdapter<InstalledWidget>() {
      protected override fun createQuery(): String = "DELETE FROM `installed_widgets` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: InstalledWidget) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfInstalledWidget = object : EntityDeleteOrUpdateAdapter<InstalledWidget>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `installed_widgets` SET `id` = ?,`displayName` = ?,`version` = ?,`jarPath` = ?,`pluginClassName` = ?,`installedAt` = ?,`enabled` = ?,`author` = ?,`description` = ?,`category` = ?,`fileSize` = ?,`minAppVersion` = ? WHERE `id` = ?"

      // Positions 1 to 12 are the SET values in column order. Position 13 is the WHERE key.
      protected override fun bind(statement: SQLiteStatement, entity: InstalledWidget) {
        __bindInstalledWidget(statement, entity)
        statement.bindText(13, entity.id)
      }
    }
  }

  /**
   * Fills positions 1 to 12 in the column order of both the INSERT list and the UPDATE SET list;
   * if one of those orders changes, this binder and the other string must change with it.
   */
  private fun __bindInstalledWidget(statement: SQLiteStatement, entity: InstalledWidget) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.displayName)
    statement.bindText(3, entity.version)
    statement.bindText(4, entity.jarPath)
    statement.bindText(5, entity.pluginClassName)
    statement.bindLong(6, entity.installedAt)
    val _tmp: Int = if (entity.enabled) 1 else 0
    statement.bindLong(7, _tmp.toLong())
    statement.bindText(8, entity.author)
    statement.bindText(9, entity.description)
    statement.bindText(10, entity.category)
    statement.bindLong(11, entity.fileSize)
    statement.bindText(12, entity.minAppVersion)
  }

  /**
   * Example: inserting two objects with id "w" leaves one row, holding the second.
   */
  public override suspend fun insert(widget: InstalledWidget): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInstalledWidget.insert(_connection, widget)
  }

  public override suspend fun update(widget: InstalledWidget): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfInstalledWidget.handle(_connection, widget)
  }

  public override suspend fun delete(widget: InstalledWidget): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfInstalledWidget.handle(_connection, widget)
  }

  /**
   * An unknown id deletes nothing and raises no error.
   */
  public override suspend fun deleteById(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM installed_widgets WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Touches only the enabled column, so the other fields stay as stored; getEnabledFlow then emits
   * again with the row added or dropped.
   */
  public override suspend fun setEnabled(id: String, enabled: Boolean): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE installed_widgets SET enabled = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      val _tmp: Int = if (enabled) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindText(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * id is the primary key, so at most one row matches; the result is null when none does.
   */
  public override suspend fun getById(id: String): InstalledWidget? {
    val _sql: String = "SELECT * FROM installed_widgets WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        __readInstalledWidgets(_stmt).firstOrNull()
      }
    }
  }

  /**
   * Emits the whole table as a list, an empty list when it has no rows, and emits again after each
   * change to the table.
   */
  public override fun getAllFlow(): Flow<List<InstalledWidget>> {
    val _sql: String = "SELECT * FROM installed_widgets"
    return createFlow(__db, false, arrayOf("installed_widgets")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        __readInstalledWidgets(_stmt)
      }
    }
  }

  /**
   * Matches enabled = 1, the value that the binder and setEnabled write for true.
   */
  public override fun getEnabledFlow(): Flow<List<InstalledWidget>> {
    val _sql: String = "SELECT * FROM installed_widgets WHERE enabled = 1"
    return createFlow(__db, false, arrayOf("installed_widgets")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        __readInstalledWidgets(_stmt)
      }
    }
  }

  /**
   * Reads every row the statement gives. Columns are found by name, so a missing one throws.
   */
  private fun __readInstalledWidgets(_stmt: SQLiteStatement): List<InstalledWidget> {
    // Column positions are looked up once per statement, before stepping, and reused for every
    // row.
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
    val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
    val _columnIndexOfJarPath: Int = getColumnIndexOrThrow(_stmt, "jarPath")
    val _columnIndexOfPluginClassName: Int = getColumnIndexOrThrow(_stmt, "pluginClassName")
    val _columnIndexOfInstalledAt: Int = getColumnIndexOrThrow(_stmt, "installedAt")
    val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
    val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
    val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
    val _columnIndexOfFileSize: Int = getColumnIndexOrThrow(_stmt, "fileSize")
    val _columnIndexOfMinAppVersion: Int = getColumnIndexOrThrow(_stmt, "minAppVersion")
    val _result: MutableList<InstalledWidget> = mutableListOf()
    // step returns false after the last row, so a query with no rows gives an empty list.
    while (_stmt.step()) {
      _result.add(InstalledWidget(
          _stmt.getText(_columnIndexOfId),
          _stmt.getText(_columnIndexOfDisplayName),
          _stmt.getText(_columnIndexOfVersion),
          _stmt.getText(_columnIndexOfJarPath),
          _stmt.getText(_columnIndexOfPluginClassName),
          _stmt.getLong(_columnIndexOfInstalledAt),
          _stmt.getLong(_columnIndexOfEnabled).toInt() != 0,
          _stmt.getText(_columnIndexOfAuthor),
          _stmt.getText(_columnIndexOfDescription),
          _stmt.getText(_columnIndexOfCategory),
          _stmt.getLong(_columnIndexOfFileSize),
          _stmt.getText(_columnIndexOfMinAppVersion)))
    }
    return _result
  }

  /**
   * Empty because no column here needs a type converter; the one Boolean, enabled, is converted
   * inline.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
