// Stand-in for androidx.sqlite, which no registry reachable here serves: the connection and
// statement members that this app's Room code calls. The implementation over Android's own
// SQLite lives in androidx.room.FrameworkConnection.
package androidx.sqlite

interface SQLiteStatement : AutoCloseable {
    fun bindText(index: Int, value: String)
    fun bindLong(index: Int, value: Long)
    fun bindDouble(index: Int, value: Double)
    fun bindNull(index: Int)

    /** Runs the statement; for a query, moves to the next row and tells whether there is one. */
    fun step(): Boolean

    fun getText(index: Int): String
    fun getLong(index: Int): Long
    fun getDouble(index: Int): Double
    fun isNull(index: Int): Boolean
    fun getColumnCount(): Int
    fun getColumnName(index: Int): String
}

interface SQLiteConnection : AutoCloseable {
    fun prepare(sql: String): SQLiteStatement
}

fun SQLiteConnection.execSQL(sql: String) {
    prepare(sql).use { it.step() }
}
