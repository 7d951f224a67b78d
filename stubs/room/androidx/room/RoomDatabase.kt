// Stand-in for Room's RoomDatabase and Room.databaseBuilder (Room is served by no registry
// reachable here). One connection over Android's SQLite serves every call in turn; a write that
// commits tells the observers which tables it changed.
package androidx.room

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.SQLiteConnection
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class RoomDatabase {
    private lateinit var connection: FrameworkConnection
    private val observers = CopyOnWriteArraySet<(Set<String>) -> Unit>()

    /** Creates every table the database holds, if it is not there yet. */
    protected abstract fun createAllTables(connection: SQLiteConnection)

    internal fun open(context: Context, name: String) {
        val file = context.getDatabasePath(name)
        file.parentFile?.mkdirs()
        connection = FrameworkConnection(SQLiteDatabase.openOrCreateDatabase(file, null))
        createAllTables(connection)
    }

    internal fun addObserver(observer: (Set<String>) -> Unit) = observers.add(observer)

    internal fun removeObserver(observer: (Set<String>) -> Unit) = observers.remove(observer)

    internal suspend fun <R> useConnection(
        isReadOnly: Boolean,
        inTransaction: Boolean,
        block: (SQLiteConnection) -> R
    ): R = withContext(Dispatchers.IO) {
        val changed: Set<String>
        // Every call, read or write, waits on this one lock, unlike Room, whose connection pool
        // lets readers run beside a writer.
        val result = synchronized(connection) {
            connection.writtenTables.clear()
            val db = connection.db
            val result = if (inTransaction) {
                if (isReadOnly) db.beginTransactionNonExclusive() else db.beginTransaction()
                try {
                    block(connection).also { db.setTransactionSuccessful() }
                } finally {
                    db.endTransaction()
                }
            } else {
                block(connection)
            }
            changed = connection.writtenTables.toSet()
            result
        }
        if (changed.isNotEmpty()) observers.forEach { it(changed) }
        result
    }
}

object Room {
    fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String) =
        Builder(context, klass, name)

    class Builder<T : RoomDatabase>(
        private val context: Context,
        private val klass: Class<T>,
        private val name: String
    ) {
        /** Makes the generated `<Name>_Impl` beside the database class and opens its file. */
        fun build(): T {
            @Suppress("UNCHECKED_CAST")
            val impl = Class.forName(klass.name + "_Impl", true, klass.classLoader)
                .getDeclaredConstructor().newInstance() as T
            impl.open(context, name)
            return impl
        }
    }
}
