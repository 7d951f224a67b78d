// Stand-in for Room's annotations (Room is served by no registry reachable here). They only mark
// the code; the generated-style *_Impl classes do the work.
package androidx.room

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
annotation class Entity(val tableName: String = "")

@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class PrimaryKey

@Target(AnnotationTarget.CLASS)
annotation class Dao

@Target(AnnotationTarget.CLASS)
annotation class Database(val entities: Array<KClass<*>>, val version: Int)

@Target(AnnotationTarget.CLASS)
annotation class TypeConverters(vararg val value: KClass<*>)

@Target(AnnotationTarget.FUNCTION)
annotation class TypeConverter

@Target(AnnotationTarget.FUNCTION)
annotation class Query(val value: String)

@Target(AnnotationTarget.FUNCTION)
annotation class Insert(val onConflict: Int = OnConflictStrategy.ABORT)

@Target(AnnotationTarget.FUNCTION)
annotation class Update

@Target(AnnotationTarget.FUNCTION)
annotation class Delete

object OnConflictStrategy {
    /**
     * Room also defines IGNORE, which this stub lacks.
     */
    const val REPLACE = 1
    const val ABORT = 3
}
