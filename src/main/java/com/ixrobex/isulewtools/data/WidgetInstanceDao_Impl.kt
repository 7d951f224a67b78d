/*
 * Stores and loads WidgetInstance rows in the widget_instances table through Room, turning each
 * entity into eighteen SQL columns and back. The write paths (insert, update, delete) use three
 * adapter objects built once in init, while the by-id delete, the version update and the queries
 * prepare their SQL inline. The write paths and all five readers share one instance of each of the
 * four converter classes, so enum, source and package-list values are written and read in the same
 * TEXT form. Suspending writes run through performSuspending in a writable transaction, and
 * suspending reads run read-only. The two Flow queries go through createFlow and run again
 * whenever widget_instances is reported as changed. Every reader decodes a row with the same block
 * of steps, so a change to the columns or to WidgetInstance must be made in all five readers and
 * in both bind methods.
 */
package com.ixrobex.isulewtools.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.ixrobex.isulewtools.api.widget.ContainerType
import com.ixrobex.isulewtools.api.widget.WidgetVisibilityMode
import com.ixrobex.isulewtools.api.widget.plugin.WidgetSource
import com.ixrobex.isulewtools.data.converter.PackageListConverter
import com.ixrobex.isulewtools.data.converter.WidgetContainerTypeConverter
import com.ixrobex.isulewtools.data.converter.WidgetSourceConverter
import com.ixrobex.isulewtools.data.converter.WidgetVisibilityModeConverter

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Implements WidgetInstanceDao over the RoomDatabase passed in. All fields are vals assigned once
 * in init and are never replaced, so one instance can serve every call for the life of the
 * database.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class WidgetInstanceDao_Impl(
  __db: RoomDatabase,
) : WidgetInstanceDao {
  /**
   * The database that every method hands to performSuspending or createFlow. It is the only source
   * of connections here, and no method opens or closes a connection itself.
   */
  private val __db: RoomDatabase

  /**
   * Maps ContainerType to and from the TEXT stored in the container column. The insert and update
   * bind methods, the container query's parameter and all five readers use this one instance, so
   * the stored form stays the same on both sides.
   */
  private val __widgetContainerTypeConverter: WidgetContainerTypeConverter

  /**
   * Converts WidgetVisibilityMode for the visibilityMode column. Its output is bound with bindText
   * and no null check, and on read its input is taken with getText and no isNull check.
   */
  private val __widgetVisibilityModeConverter: WidgetVisibilityModeConverter

  /**
   * Turns the visiblePackages List<String> into a single TEXT value and back. The list is
   * therefore stored in one column rather than in a separate table.
   */
  private val __packageListConverter: PackageListConverter

  /**
   * Converts WidgetSource for the source column. A null result is written as SQL NULL, but a null
   * on read makes the reader throw.
   */
  private val __widgetSourceConverter: WidgetSourceConverter

  /**
   * Builds and binds the INSERT OR REPLACE statement used by insert().
   */
  private val __insertAdapterOfWidgetInstance: EntityInsertAdapter<WidgetInstance>

  /**
   * Deletes one row by its id; the adapter binds only the id and ignores every other field of the
   * entity.
   */
  private val __deleteAdapterOfWidgetInstance: EntityDeleteOrUpdateAdapter<WidgetInstance>

  /**
   * Rewrites all columns of the row whose id matches the entity's id; used by update().
   */
  private val __updateAdapterOfWidgetInstance: EntityDeleteOrUpdateAdapter<WidgetInstance>
  /**
   * The adapter objects below read the converter fields only when their bind methods run, not when
   * they are created, and all fields are set before init returns.
   */
  init {
    // The constructor parameter has the same name as the field, so the qualifier this. is needed
    // to assign the field rather than the parameter to itself.
    this.__db = __db
    this.__widgetContainerTypeConverter = WidgetContainerTypeConverter()
    this.__widgetVisibilityModeConverter = WidgetVisibilityModeConverter()
    this.__packageListConverter = PackageListConverter()
    this.__widgetSourceConverter = WidgetSourceConverter()
    this.__insertAdapterOfWidgetInstance = object : EntityInsertAdapter<WidgetInstance>() {
      // OR REPLACE means a row that clashes on a uniqueness constraint, such as one with the same
      // id, is removed and this entity is written in its place. No error is raised for a clash, so
      // insert also acts as an upsert.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `widget_instances` (`id`,`type`,`name`,`configJson`,`container`,`sortOrder`,`posX`,`posY`,`gridX`,`gridY`,`gridWidth`,`gridHeight`,`visibilityMode`,`visiblePackages`,`version`,`source`,`displayName`,`widgetId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list in createQuery: 1 is id, 5 is
      // container, 16 is source and 18 is widgetId. Reordering either list without the other
      // silently stores values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: WidgetInstance) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.type)
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.configJson)
        // The converter may return null. That case is bound as SQL NULL, but any reader that later
        // meets this row throws, because the decoded container must be non-null.
        val _tmp: String? = __widgetContainerTypeConverter.fromContainerType(entity.container)
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp)
        }
        // Int widens to Long without loss; for example, a sortOrder of -3 is stored as the INTEGER
        // -3.
        statement.bindLong(6, entity.sortOrder.toLong())
        // Float to Double is exact, so 1.1f is stored as 1.100000023841858, and reading with
        // toFloat gives back the same 1.1f.
        statement.bindDouble(7, entity.posX.toDouble())
        statement.bindDouble(8, entity.posY.toDouble())
        statement.bindLong(9, entity.gridX.toLong())
        statement.bindLong(10, entity.gridY.toLong())
        statement.bindLong(11, entity.gridWidth.toLong())
        statement.bindLong(12, entity.gridHeight.toLong())
        // The visibility mode and the package list go through bindText without a null branch,
        // unlike container and source. A converter change that can return null for these columns
        // must therefore also change this binding.
        statement.bindText(13, __widgetVisibilityModeConverter.fromVisibilityMode(entity.visibilityMode))
        statement.bindText(14, __packageListConverter.fromPackageList(entity.visiblePackages))
        statement.bindText(15, entity.version)
        // Same null handling as container: a null source string becomes SQL NULL in column 16.
        val _tmp_1: String? = __widgetSourceConverter.fromWidgetSource(entity.source)
        if (_tmp_1 == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmp_1)
        }
        statement.bindText(17, entity.displayName)
        // The last of the 18 placeholders. The count of bind calls must equal the count of
        // question marks in createQuery.
        statement.bindText(18, entity.widgetId)
      }
    }
    this.__deleteAdapterOfWidgetInstance = object : EntityDeleteOrUpdateAdapter<WidgetInstance>() {
      // Only the id decides which row goes. The adapter's handle reports how many rows matched,
      // but delete() discards that count.
      protected override fun createQuery(): String = "DELETE FROM `widget_instances` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: WidgetInstance) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfWidgetInstance = object : EntityDeleteOrUpdateAdapter<WidgetInstance>() {
      // OR ABORT makes a constraint violation fail this statement with an exception and undo its
      // changes. Because the WHERE clause uses the entity's own id, an entity whose id is not in
      // the table updates nothing and raises no error.
      protected override fun createQuery(): String = "UPDATE OR ABORT `widget_instances` SET `id` = ?,`type` = ?,`name` = ?,`configJson` = ?,`container` = ?,`sortOrder` = ?,`posX` = ?,`posY` = ?,`gridX` = ?,`gridY` = ?,`gridWidth` = ?,`gridHeight` = ?,`visibilityMode` = ?,`visiblePackages` = ?,`version` = ?,`source` = ?,`displayName` = ?,`widgetId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: WidgetInstance) {
        // Column id is set to the same value that the WHERE clause matches on, so update() can
        // never move a row to a new id. Changing an id means deleting and inserting instead.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.type)
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.configJson)
        val _tmp: String? = __widgetContainerTypeConverter.fromContainerType(entity.container)
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp)
        }
        statement.bindLong(6, entity.sortOrder.toLong())
        statement.bindDouble(7, entity.posX.toDouble())
        statement.bindDouble(8, entity.posY.toDouble())
        statement.bindLong(9, entity.gridX.toLong())
        statement.bindLong(10, entity.gridY.toLong())
        statement.bindLong(11, entity.gridWidth.toLong())
        statement.bindLong(12, entity.gridHeight.toLong())
        statement.bindText(13, __widgetVisibilityModeConverter.fromVisibilityMode(entity.visibilityMode))
        statement.bindText(14, __packageListConverter.fromPackageList(entity.visiblePackages))
        statement.bindText(15, entity.version)
        val _tmp_1: String? = __widgetSourceConverter.fromWidgetSource(entity.source)
        if (_tmp_1 == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmp_1)
        }
        statement.bindText(17, entity.displayName)
        statement.bindText(18, entity.widgetId)
        // The 19th placeholder belongs to the WHERE clause, not the SET list, and carries the same
        // entity.id that was bound at position 1.
        statement.bindText(19, entity.id)
      }
    }
  }

  /**
   * The arguments false and true to performSuspending ask for a writable connection inside a
   * transaction. The insert therefore either applies fully or not at all, and observers of
   * widget_instances see it only once it commits.
   */
  public override suspend fun insert(instance: WidgetInstance): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfWidgetInstance.insert(_connection, instance)
  }

  /**
   * Removes the row that shares this entity's id. An entity whose id is not stored leaves the
   * table unchanged and returns normally.
   */
  public override suspend fun delete(instance: WidgetInstance): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfWidgetInstance.handle(_connection, instance)
  }

  /**
   * Deletes by key alone, without building an entity. It returns Unit, so the caller cannot tell
   * whether a row existed.
   */
  public override suspend fun deleteById(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM widget_instances WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // SQLite parameters are numbered from 1, so the single placeholder is index 1.
      _stmt.bindText(_argIndex, id)
      // A DELETE yields no rows, so one step runs it to completion. The use block closes the
      // prepared statement afterwards, even if step throws.
      _stmt.step()
    }
  }

  public override suspend fun update(instance: WidgetInstance): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfWidgetInstance.handle(_connection, instance)
  }

  /**
   * Rewrites version on every row that carries this widgetId and returns how many rows changed.
   * For example, three instances of the same widget give 3, and an unknown widgetId gives 0 with
   * no error.
   */
  public override suspend fun updateVersionByWidgetId(widgetId: String, newVersion: String): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE widget_instances SET version = ? WHERE widgetId = ?"
    return@performSuspending _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, newVersion)
      // Placeholder order follows the SQL text: the new version fills SET (1) and the widgetId
      // fills WHERE (2). Swapping the two values would search by version and write the widgetId
      // into the version column.
      _argIndex = 2
      _stmt.bindText(_argIndex, widgetId)
      _stmt.step()
      // Read straight after step and on the same connection, so the count reflects this UPDATE and
      // no other statement. It is taken while still inside the transaction opened by
      // performSuspending.
      getTotalChangedRows(_connection)
    }
  }

  /**
   * Loads the whole table once. The flags true and false request a read-only connection without a
   * transaction, and since the SQL has no ORDER BY, the order of the list is not defined.
   */
  public override suspend fun getAllInstances(): List<WidgetInstance> {
    val _sql: String = "SELECT * FROM widget_instances"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // Each column index is resolved by name once, before any row is stepped, so the code does
        // not depend on the physical column order of the table. A missing column throws here,
        // before any row is built.
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfConfigJson: Int = getColumnIndexOrThrow(_stmt, "configJson")
        val _columnIndexOfContainer: Int = getColumnIndexOrThrow(_stmt, "container")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfPosX: Int = getColumnIndexOrThrow(_stmt, "posX")
        val _columnIndexOfPosY: Int = getColumnIndexOrThrow(_stmt, "posY")
        val _columnIndexOfGridX: Int = getColumnIndexOrThrow(_stmt, "gridX")
        val _columnIndexOfGridY: Int = getColumnIndexOrThrow(_stmt, "gridY")
        val _columnIndexOfGridWidth: Int = getColumnIndexOrThrow(_stmt, "gridWidth")
        val _columnIndexOfGridHeight: Int = getColumnIndexOrThrow(_stmt, "gridHeight")
        val _columnIndexOfVisibilityMode: Int = getColumnIndexOrThrow(_stmt, "visibilityMode")
        val _columnIndexOfVisiblePackages: Int = getColumnIndexOrThrow(_stmt, "visiblePackages")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
        // Stays empty when the table has no rows, so callers get an empty list rather than null.
        val _result: MutableList<WidgetInstance> = mutableListOf()
        // step returns true while another row is available and false once the result set is
        // exhausted, so each loop iteration builds exactly one entity.
        while (_stmt.step()) {
          val _item: WidgetInstance
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpConfigJson: String
          _tmpConfigJson = _stmt.getText(_columnIndexOfConfigJson)
          val _tmpContainer: ContainerType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfContainer)) {
            // isNull is checked first so that a NULL cell reaches the converter as Kotlin null
            // rather than being read through getText.
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfContainer)
          }
          // Both a NULL cell and any text the converter cannot map yield null here. Either case
          // throws IllegalStateException from error(), which ends the whole query, so a single
          // such row prevents the rest of the list from loading.
          val _tmp_1: ContainerType? = __widgetContainerTypeConverter.toContainerType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.ixrobex.isulewtools.api.widget.ContainerType', but it was NULL.")
          } else {
            _tmpContainer = _tmp_1
          }
          val _tmpSortOrder: Int
          // toInt keeps only the low 32 bits of the Long. A value stored from this class always
          // fits, but an outside write of 4294967297 would read back as 1.
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpPosX: Float
          // The stored double is narrowed back to Float. Values written by bind round-trip
          // exactly, while larger-precision values written elsewhere are rounded.
          _tmpPosX = _stmt.getDouble(_columnIndexOfPosX).toFloat()
          val _tmpPosY: Float
          _tmpPosY = _stmt.getDouble(_columnIndexOfPosY).toFloat()
          val _tmpGridX: Int
          _tmpGridX = _stmt.getLong(_columnIndexOfGridX).toInt()
          val _tmpGridY: Int
          _tmpGridY = _stmt.getLong(_columnIndexOfGridY).toInt()
          val _tmpGridWidth: Int
          _tmpGridWidth = _stmt.getLong(_columnIndexOfGridWidth).toInt()
          val _tmpGridHeight: Int
          _tmpGridHeight = _stmt.getLong(_columnIndexOfGridHeight).toInt()
          val _tmpVisibilityMode: WidgetVisibilityMode
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfVisibilityMode)
          // The visibilityMode column is read with getText and no isNull check. Whether a stored
          // NULL can reach the converter depends on the table's NOT NULL constraint.
          _tmpVisibilityMode = __widgetVisibilityModeConverter.toVisibilityMode(_tmp_2)
          val _tmpVisiblePackages: List<String>
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfVisiblePackages)
          // The stored TEXT is expanded back into a List<String> by the same converter that
          // flattened it in bind.
          _tmpVisiblePackages = __packageListConverter.toPackageList(_tmp_3)
          val _tmpVersion: String
          _tmpVersion = _stmt.getText(_columnIndexOfVersion)
          val _tmpSource: WidgetSource
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfSource)
          }
          // Mirrors the container check. A NULL source column, which bind itself writes when the
          // converter returns null, makes this throw on the next read.
          val _tmp_5: WidgetSource? = __widgetSourceConverter.toWidgetSource(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'com.ixrobex.isulewtools.api.widget.plugin.WidgetSource', but it was NULL.")
          } else {
            _tmpSource = _tmp_5
          }
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpWidgetId: String
          _tmpWidgetId = _stmt.getText(_columnIndexOfWidgetId)
          // Arguments are positional and must follow the constructor order of WidgetInstance. Two
          // adjacent String or Int parameters swapped here would compile and still put values in
          // the wrong fields.
          _item =
              WidgetInstance(_tmpId,_tmpType,_tmpName,_tmpConfigJson,_tmpContainer,_tmpSortOrder,_tmpPosX,_tmpPosY,_tmpGridX,_tmpGridY,_tmpGridWidth,_tmpGridHeight,_tmpVisibilityMode,_tmpVisiblePackages,_tmpVersion,_tmpSource,_tmpDisplayName,_tmpWidgetId)
          _result.add(_item)
        }
        // The list is returned out of the use block, so the statement is closed before
        // performSuspending hands the result back.
        _result
      }
    }
  }

  /**
   * Returns a cold Flow from createFlow. It runs the query when collected and runs it again
   * whenever Room reports a change to widget_instances, emitting a fresh full list each time. The
   * false argument means each run happens outside a transaction.
   */
  public override fun getAllInstancesFlow(): Flow<List<WidgetInstance>> {
    val _sql: String = "SELECT * FROM widget_instances"
    // The table array decides which writes trigger a new emission. Every write method in this
    // class touches only widget_instances, so each of them causes a new emission.
    return createFlow(__db, false, arrayOf("widget_instances")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfConfigJson: Int = getColumnIndexOrThrow(_stmt, "configJson")
        val _columnIndexOfContainer: Int = getColumnIndexOrThrow(_stmt, "container")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfPosX: Int = getColumnIndexOrThrow(_stmt, "posX")
        val _columnIndexOfPosY: Int = getColumnIndexOrThrow(_stmt, "posY")
        val _columnIndexOfGridX: Int = getColumnIndexOrThrow(_stmt, "gridX")
        val _columnIndexOfGridY: Int = getColumnIndexOrThrow(_stmt, "gridY")
        val _columnIndexOfGridWidth: Int = getColumnIndexOrThrow(_stmt, "gridWidth")
        val _columnIndexOfGridHeight: Int = getColumnIndexOrThrow(_stmt, "gridHeight")
        val _columnIndexOfVisibilityMode: Int = getColumnIndexOrThrow(_stmt, "visibilityMode")
        val _columnIndexOfVisiblePackages: Int = getColumnIndexOrThrow(_stmt, "visiblePackages")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
        val _result: MutableList<WidgetInstance> = mutableListOf()
        while (_stmt.step()) {
          val _item: WidgetInstance
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpConfigJson: String
          _tmpConfigJson = _stmt.getText(_columnIndexOfConfigJson)
          val _tmpContainer: ContainerType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfContainer)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfContainer)
          }
          // Decoding from here on matches getAllInstances step for step, including the errors on a
          // null container or source. Any change to one reader has to be copied to the others.
          val _tmp_1: ContainerType? = __widgetContainerTypeConverter.toContainerType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.ixrobex.isulewtools.api.widget.ContainerType', but it was NULL.")
          } else {
            _tmpContainer = _tmp_1
          }
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpPosX: Float
          _tmpPosX = _stmt.getDouble(_columnIndexOfPosX).toFloat()
          val _tmpPosY: Float
          _tmpPosY = _stmt.getDouble(_columnIndexOfPosY).toFloat()
          val _tmpGridX: Int
          _tmpGridX = _stmt.getLong(_columnIndexOfGridX).toInt()
          val _tmpGridY: Int
          _tmpGridY = _stmt.getLong(_columnIndexOfGridY).toInt()
          val _tmpGridWidth: Int
          _tmpGridWidth = _stmt.getLong(_columnIndexOfGridWidth).toInt()
          val _tmpGridHeight: Int
          _tmpGridHeight = _stmt.getLong(_columnIndexOfGridHeight).toInt()
          val _tmpVisibilityMode: WidgetVisibilityMode
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfVisibilityMode)
          // As in the other readers, the visibility and package values go through the same shared
          // converter instances that the bind methods used.
          _tmpVisibilityMode = __widgetVisibilityModeConverter.toVisibilityMode(_tmp_2)
          val _tmpVisiblePackages: List<String>
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfVisiblePackages)
          _tmpVisiblePackages = __packageListConverter.toPackageList(_tmp_3)
          val _tmpVersion: String
          _tmpVersion = _stmt.getText(_columnIndexOfVersion)
          val _tmpSource: WidgetSource
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfSource)
          }
          val _tmp_5: WidgetSource? = __widgetSourceConverter.toWidgetSource(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'com.ixrobex.isulewtools.api.widget.plugin.WidgetSource', but it was NULL.")
          } else {
            _tmpSource = _tmp_5
          }
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpWidgetId: String
          _tmpWidgetId = _stmt.getText(_columnIndexOfWidgetId)
          _item =
              WidgetInstance(_tmpId,_tmpType,_tmpName,_tmpConfigJson,_tmpContainer,_tmpSortOrder,_tmpPosX,_tmpPosY,_tmpGridX,_tmpGridY,_tmpGridWidth,_tmpGridHeight,_tmpVisibilityMode,_tmpVisiblePackages,_tmpVersion,_tmpSource,_tmpDisplayName,_tmpWidgetId)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Returns the single row with this id, or null when none exists. The lookup runs read-only and
   * outside a transaction.
   */
  public override suspend fun getById(id: String): WidgetInstance? {
    // LIMIT 1 stops after the first match, so only one step call is needed below.
    val _sql: String = "SELECT * FROM widget_instances WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The argument is bound before the column indexes are resolved. Binding only fills the
        // placeholder; the query itself runs at the first step.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfConfigJson: Int = getColumnIndexOrThrow(_stmt, "configJson")
        val _columnIndexOfContainer: Int = getColumnIndexOrThrow(_stmt, "container")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfPosX: Int = getColumnIndexOrThrow(_stmt, "posX")
        val _columnIndexOfPosY: Int = getColumnIndexOrThrow(_stmt, "posY")
        val _columnIndexOfGridX: Int = getColumnIndexOrThrow(_stmt, "gridX")
        val _columnIndexOfGridY: Int = getColumnIndexOrThrow(_stmt, "gridY")
        val _columnIndexOfGridWidth: Int = getColumnIndexOrThrow(_stmt, "gridWidth")
        val _columnIndexOfGridHeight: Int = getColumnIndexOrThrow(_stmt, "gridHeight")
        val _columnIndexOfVisibilityMode: Int = getColumnIndexOrThrow(_stmt, "visibilityMode")
        val _columnIndexOfVisiblePackages: Int = getColumnIndexOrThrow(_stmt, "visiblePackages")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
        val _result: WidgetInstance?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpConfigJson: String
          _tmpConfigJson = _stmt.getText(_columnIndexOfConfigJson)
          val _tmpContainer: ContainerType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfContainer)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfContainer)
          }
          val _tmp_1: ContainerType? = __widgetContainerTypeConverter.toContainerType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.ixrobex.isulewtools.api.widget.ContainerType', but it was NULL.")
          } else {
            _tmpContainer = _tmp_1
          }
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpPosX: Float
          _tmpPosX = _stmt.getDouble(_columnIndexOfPosX).toFloat()
          val _tmpPosY: Float
          _tmpPosY = _stmt.getDouble(_columnIndexOfPosY).toFloat()
          val _tmpGridX: Int
          _tmpGridX = _stmt.getLong(_columnIndexOfGridX).toInt()
          val _tmpGridY: Int
          _tmpGridY = _stmt.getLong(_columnIndexOfGridY).toInt()
          val _tmpGridWidth: Int
          _tmpGridWidth = _stmt.getLong(_columnIndexOfGridWidth).toInt()
          val _tmpGridHeight: Int
          _tmpGridHeight = _stmt.getLong(_columnIndexOfGridHeight).toInt()
          val _tmpVisibilityMode: WidgetVisibilityMode
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfVisibilityMode)
          _tmpVisibilityMode = __widgetVisibilityModeConverter.toVisibilityMode(_tmp_2)
          val _tmpVisiblePackages: List<String>
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfVisiblePackages)
          _tmpVisiblePackages = __packageListConverter.toPackageList(_tmp_3)
          val _tmpVersion: String
          _tmpVersion = _stmt.getText(_columnIndexOfVersion)
          val _tmpSource: WidgetSource
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfSource)
          }
          val _tmp_5: WidgetSource? = __widgetSourceConverter.toWidgetSource(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'com.ixrobex.isulewtools.api.widget.plugin.WidgetSource', but it was NULL.")
          } else {
            _tmpSource = _tmp_5
          }
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpWidgetId: String
          _tmpWidgetId = _stmt.getText(_columnIndexOfWidgetId)
          // Built in the same way as in the list readers, so getById and getAllInstances return
          // equal objects for the same row.
          _result =
              WidgetInstance(_tmpId,_tmpType,_tmpName,_tmpConfigJson,_tmpContainer,_tmpSortOrder,_tmpPosX,_tmpPosY,_tmpGridX,_tmpGridY,_tmpGridWidth,_tmpGridHeight,_tmpVisibilityMode,_tmpVisiblePackages,_tmpVersion,_tmpSource,_tmpDisplayName,_tmpWidgetId)
        } else {
          // No row matched, so null is returned rather than an exception.
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Returns every row whose widgetId equals the argument. Several instances can share one
   * widgetId, which updateVersionByWidgetId also handles. No ORDER BY is given, so the order of
   * the list is undefined, and an empty list means no match.
   */
  public override suspend fun getInstancesByWidgetId(widgetId: String): List<WidgetInstance> {
    val _sql: String = "SELECT * FROM widget_instances WHERE widgetId = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The widgetId fills the only placeholder; the SQL compares it by plain equality.
        _stmt.bindText(_argIndex, widgetId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfConfigJson: Int = getColumnIndexOrThrow(_stmt, "configJson")
        val _columnIndexOfContainer: Int = getColumnIndexOrThrow(_stmt, "container")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfPosX: Int = getColumnIndexOrThrow(_stmt, "posX")
        val _columnIndexOfPosY: Int = getColumnIndexOrThrow(_stmt, "posY")
        val _columnIndexOfGridX: Int = getColumnIndexOrThrow(_stmt, "gridX")
        val _columnIndexOfGridY: Int = getColumnIndexOrThrow(_stmt, "gridY")
        val _columnIndexOfGridWidth: Int = getColumnIndexOrThrow(_stmt, "gridWidth")
        val _columnIndexOfGridHeight: Int = getColumnIndexOrThrow(_stmt, "gridHeight")
        val _columnIndexOfVisibilityMode: Int = getColumnIndexOrThrow(_stmt, "visibilityMode")
        val _columnIndexOfVisiblePackages: Int = getColumnIndexOrThrow(_stmt, "visiblePackages")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
        val _result: MutableList<WidgetInstance> = mutableListOf()
        while (_stmt.step()) {
          val _item: WidgetInstance
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpConfigJson: String
          _tmpConfigJson = _stmt.getText(_columnIndexOfConfigJson)
          val _tmpContainer: ContainerType
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfContainer)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfContainer)
          }
          // Same null-container failure as the other readers: the query throws instead of skipping
          // the row.
          val _tmp_1: ContainerType? = __widgetContainerTypeConverter.toContainerType(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'com.ixrobex.isulewtools.api.widget.ContainerType', but it was NULL.")
          } else {
            _tmpContainer = _tmp_1
          }
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpPosX: Float
          _tmpPosX = _stmt.getDouble(_columnIndexOfPosX).toFloat()
          val _tmpPosY: Float
          _tmpPosY = _stmt.getDouble(_columnIndexOfPosY).toFloat()
          val _tmpGridX: Int
          _tmpGridX = _stmt.getLong(_columnIndexOfGridX).toInt()
          val _tmpGridY: Int
          _tmpGridY = _stmt.getLong(_columnIndexOfGridY).toInt()
          val _tmpGridWidth: Int
          _tmpGridWidth = _stmt.getLong(_columnIndexOfGridWidth).toInt()
          val _tmpGridHeight: Int
          _tmpGridHeight = _stmt.getLong(_columnIndexOfGridHeight).toInt()
          val _tmpVisibilityMode: WidgetVisibilityMode
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfVisibilityMode)
          _tmpVisibilityMode = __widgetVisibilityModeConverter.toVisibilityMode(_tmp_2)
          val _tmpVisiblePackages: List<String>
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfVisiblePackages)
          _tmpVisiblePackages = __packageListConverter.toPackageList(_tmp_3)
          val _tmpVersion: String
          _tmpVersion = _stmt.getText(_columnIndexOfVersion)
          val _tmpSource: WidgetSource
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfSource)
          }
          val _tmp_5: WidgetSource? = __widgetSourceConverter.toWidgetSource(_tmp_4)
          if (_tmp_5 == null) {
            error("Expected NON-NULL 'com.ixrobex.isulewtools.api.widget.plugin.WidgetSource', but it was NULL.")
          } else {
            _tmpSource = _tmp_5
          }
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpWidgetId: String
          _tmpWidgetId = _stmt.getText(_columnIndexOfWidgetId)
          _item =
              WidgetInstance(_tmpId,_tmpType,_tmpName,_tmpConfigJson,_tmpContainer,_tmpSortOrder,_tmpPosX,_tmpPosY,_tmpGridX,_tmpGridY,_tmpGridWidth,_tmpGridHeight,_tmpVisibilityMode,_tmpVisiblePackages,_tmpVersion,_tmpSource,_tmpDisplayName,_tmpWidgetId)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Observes one container's instances, sorted by sortOrder from low to high, and emits again
   * after any change to widget_instances, even one in another container. Rows with equal sortOrder
   * have no defined order among themselves.
   */
  public override fun getInstancesByContainerFlow(container: ContainerType): Flow<List<WidgetInstance>> {
    val _sql: String = "SELECT * FROM widget_instances WHERE container = ? ORDER BY sortOrder ASC"
    return createFlow(__db, false, arrayOf("widget_instances")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // The container is converted with the same converter used in bind, so the comparison
        // matches the stored text.
        val _tmp: String? = __widgetContainerTypeConverter.fromContainerType(container)
        // If the converter returns null, the placeholder is bound to NULL. Since container = NULL
        // is never true in SQL, the flow then emits only empty lists.
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfConfigJson: Int = getColumnIndexOrThrow(_stmt, "configJson")
        val _columnIndexOfContainer: Int = getColumnIndexOrThrow(_stmt, "container")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfPosX: Int = getColumnIndexOrThrow(_stmt, "posX")
        val _columnIndexOfPosY: Int = getColumnIndexOrThrow(_stmt, "posY")
        val _columnIndexOfGridX: Int = getColumnIndexOrThrow(_stmt, "gridX")
        val _columnIndexOfGridY: Int = getColumnIndexOrThrow(_stmt, "gridY")
        val _columnIndexOfGridWidth: Int = getColumnIndexOrThrow(_stmt, "gridWidth")
        val _columnIndexOfGridHeight: Int = getColumnIndexOrThrow(_stmt, "gridHeight")
        val _columnIndexOfVisibilityMode: Int = getColumnIndexOrThrow(_stmt, "visibilityMode")
        val _columnIndexOfVisiblePackages: Int = getColumnIndexOrThrow(_stmt, "visiblePackages")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfWidgetId: Int = getColumnIndexOrThrow(_stmt, "widgetId")
        val _result: MutableList<WidgetInstance> = mutableListOf()
        while (_stmt.step()) {
          val _item: WidgetInstance
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpConfigJson: String
          _tmpConfigJson = _stmt.getText(_columnIndexOfConfigJson)
          val _tmpContainer: ContainerType
          // The temporary names are shifted by one compared with the other readers, because _tmp
          // already holds the bound container text. The decoding steps themselves are unchanged.
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfContainer)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfContainer)
          }
          val _tmp_2: ContainerType? = __widgetContainerTypeConverter.toContainerType(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'com.ixrobex.isulewtools.api.widget.ContainerType', but it was NULL.")
          } else {
            _tmpContainer = _tmp_2
          }
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpPosX: Float
          _tmpPosX = _stmt.getDouble(_columnIndexOfPosX).toFloat()
          val _tmpPosY: Float
          _tmpPosY = _stmt.getDouble(_columnIndexOfPosY).toFloat()
          val _tmpGridX: Int
          _tmpGridX = _stmt.getLong(_columnIndexOfGridX).toInt()
          val _tmpGridY: Int
          _tmpGridY = _stmt.getLong(_columnIndexOfGridY).toInt()
          val _tmpGridWidth: Int
          _tmpGridWidth = _stmt.getLong(_columnIndexOfGridWidth).toInt()
          val _tmpGridHeight: Int
          _tmpGridHeight = _stmt.getLong(_columnIndexOfGridHeight).toInt()
          val _tmpVisibilityMode: WidgetVisibilityMode
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfVisibilityMode)
          _tmpVisibilityMode = __widgetVisibilityModeConverter.toVisibilityMode(_tmp_3)
          val _tmpVisiblePackages: List<String>
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfVisiblePackages)
          _tmpVisiblePackages = __packageListConverter.toPackageList(_tmp_4)
          val _tmpVersion: String
          _tmpVersion = _stmt.getText(_columnIndexOfVersion)
          val _tmpSource: WidgetSource
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfSource)
          }
          // A source that converts to null ends this emission with an IllegalStateException, which
          // reaches the collector of the flow.
          val _tmp_6: WidgetSource? = __widgetSourceConverter.toWidgetSource(_tmp_5)
          if (_tmp_6 == null) {
            error("Expected NON-NULL 'com.ixrobex.isulewtools.api.widget.plugin.WidgetSource', but it was NULL.")
          } else {
            _tmpSource = _tmp_6
          }
          val _tmpDisplayName: String
          _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          val _tmpWidgetId: String
          _tmpWidgetId = _stmt.getText(_columnIndexOfWidgetId)
          // Rows are appended in the order SQLite returns them, which here is ascending sortOrder.
          _item =
              WidgetInstance(_tmpId,_tmpType,_tmpName,_tmpConfigJson,_tmpContainer,_tmpSortOrder,_tmpPosX,_tmpPosY,_tmpGridX,_tmpGridY,_tmpGridWidth,_tmpGridHeight,_tmpVisibilityMode,_tmpVisiblePackages,_tmpVersion,_tmpSource,_tmpDisplayName,_tmpWidgetId)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * The companion object exposes class-level metadata for the database.
   */
  public companion object {
    /**
     * Empty because every converter used here is created directly in init, so none has to be
     * supplied from outside.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
