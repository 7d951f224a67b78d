// Stand-in for Room's connection over Android's own SQLite (Room is served by no registry
// reachable here). Statements bind typed values; a query opens its cursor on the first step or
// column lookup, a write runs on its first step and records its changed rows and table.
package androidx.room

import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteProgram
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class FrameworkConnection(val db: SQLiteDatabase) : SQLiteConnection {
    /** Rows changed by the last write statement. */
    var lastChangedRows = 0

    /** Tables written since the connection was last handed out. */
    val writtenTables = mutableSetOf<String>()

    override fun prepare(sql: String): SQLiteStatement = FrameworkStatement(this, sql)

    override fun close() = Unit
}

private val WRITE_TABLE = Regex(
    "^\\s*(?:INSERT(?:\\s+OR\\s+\\w+)?\\s+INTO|UPDATE(?:\\s+OR\\s+\\w+)?|DELETE\\s+FROM)\\s+`?(\\w+)`?",
    RegexOption.IGNORE_CASE
)

private class FrameworkStatement(
    private val connection: FrameworkConnection,
    private val sql: String
) : SQLiteStatement {
    private val args = mutableMapOf<Int, Any?>()
    private val type = DatabaseUtils.getSqlStatementType(sql)
    private var cursor: Cursor? = null

    override fun bindText(index: Int, value: String) { args[index] = value }
    override fun bindLong(index: Int, value: Long) { args[index] = value }
    override fun bindDouble(index: Int, value: Double) { args[index] = value }
    override fun bindNull(index: Int) { args[index] = null }

    private fun bindTo(program: SQLiteProgram) {
        args.forEach { (index, value) ->
            when (value) {
                null -> program.bindNull(index)
                is Long -> program.bindLong(index, value)
                is Double -> program.bindDouble(index, value)
                else -> program.bindString(index, value as String)
            }
        }
    }

    private fun query(): Cursor = cursor ?: connection.db.rawQueryWithFactory(
        { _, driver, editTable, query ->
            bindTo(query)
            SQLiteCursor(driver, editTable, query)
        },
        sql, null, ""
    ).also { cursor = it }

    override fun step(): Boolean {
        if (type == DatabaseUtils.STATEMENT_SELECT) return query().moveToNext()
        connection.db.compileStatement(sql).use { statement ->
            bindTo(statement)
            // Android counts INSERT, UPDATE and DELETE alike as STATEMENT_UPDATE.
            if (type == DatabaseUtils.STATEMENT_UPDATE) {
                connection.lastChangedRows = statement.executeUpdateDelete()
            } else {
                statement.execute()
            }
        }
        WRITE_TABLE.find(sql)?.let { connection.writtenTables.add(it.groupValues[1].lowercase()) }
        return false
    }

    override fun getText(index: Int): String = query().getString(index)
    override fun getLong(index: Int): Long = query().getLong(index)
    override fun getDouble(index: Int): Double = query().getDouble(index)
    override fun isNull(index: Int): Boolean = query().isNull(index)
    override fun getColumnCount(): Int = query().columnCount
    override fun getColumnName(index: Int): String = query().getColumnName(index)

    override fun close() {
        cursor?.close()
    }
}
