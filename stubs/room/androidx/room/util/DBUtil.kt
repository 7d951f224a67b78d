// Stand-in for Room's androidx.room.util helpers (Room is served by no registry reachable here).
package androidx.room.util

import androidx.room.FrameworkConnection
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/** Runs [block] on the database's connection, in a transaction when [inTransaction] is set. */
suspend fun <R> performSuspending(
    db: RoomDatabase,
    isReadOnly: Boolean,
    inTransaction: Boolean,
    block: (SQLiteConnection) -> R
): R = db.useConnection(isReadOnly, inTransaction, block)

fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int {
    for (index in 0 until stmt.getColumnCount()) {
        if (stmt.getColumnName(index) == name) return index
    }
    throw IllegalArgumentException("Column '$name' does not exist.")
}

/** Rows changed by the connection's last INSERT, UPDATE or DELETE. */
fun getTotalChangedRows(connection: SQLiteConnection): Int =
    (connection as FrameworkConnection).lastChangedRows
