// Stand-in for Room's androidx.room.coroutines.createFlow (Room is served by no registry reachable
// here): emits the query's result, then again after each committed write to one of its tables.
package androidx.room.coroutines

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <R> createFlow(
    db: RoomDatabase,
    inTransaction: Boolean,
    tableNames: Array<String>,
    block: (SQLiteConnection) -> R
): Flow<R> = flow {
    val tables = tableNames.map { it.lowercase() }.toSet()
    val invalidated = Channel<Unit>(Channel.CONFLATED)
    val observer: (Set<String>) -> Unit = { changed ->
        if (changed.any { it in tables }) invalidated.trySend(Unit)
    }
    db.addObserver(observer)
    try {
        invalidated.send(Unit)
        for (signal in invalidated) {
            emit(performSuspending(db, true, inTransaction, block))
        }
    } finally {
        db.removeObserver(observer)
    }
}
