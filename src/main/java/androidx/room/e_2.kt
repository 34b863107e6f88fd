/*
 * Writes entities through a prepared statement whose text comes from b and whose parameters a
 * binds. d runs it once, and c reuses one statement for many entities. Null input returns before
 * anything is prepared.
 */
package androidx.room

import database.DatabaseConnection
import database.DatabaseCursor

public abstract class e_2<T : Any> {

    public abstract fun b(): String

    public abstract fun a(statement: DatabaseCursor, value: T)

    public fun d(connection: DatabaseConnection, entity: T?) {
        if (entity == null) {
            return
        }
        connection.prepare(b()).use { statement ->
            a(statement, entity)
            statement.step()
        }
    }

    public fun c(connection: DatabaseConnection, entities: Iterable<T?>?) {
        if (entities == null) {
            return
        }
        connection.prepare(b()).use { statement ->
            for (entity in entities) {
                // null entries are skipped
                if (entity != null) {
                    a(statement, entity)
                    statement.step()
                    // Reset after each step lets the same statement be bound and run again for the
                    // next entity.
                    statement.reset()
                }
            }
        }
    }
}
