/*
 * Builds a new DAO for the database in db each time it is invoked, choosing the type by index: 0
 * to 6 give the typed DAOs.
 */
package app.workmanager.support

import androidx.work.impl.WorkDatabase_Impl
import dao.DependencyDaoImpl
import dao.PreferenceDaoImpl
import dao.RawQueryDao
import dao.SystemIdInfoDaoImpl
import dao.WorkNameDaoImpl
import dao.WorkProgressDaoImpl
import dao.WorkSpecDaoImpl
import dao.WorkTagDaoImpl

/**
 * Factory for creating lazy-initialized DAO instances.
 */
class WorkDatabaseDaoFactory(
    @JvmField val db: WorkDatabase_Impl,
    @JvmField val index: Int,
) : () -> Any {
    /**
     * Nothing is cached, so each call returns a fresh object; any index outside 0 to 6 gives
     * RawQueryDao(0), which is not given db.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> WorkSpecDaoImpl(db)
            1 -> DependencyDaoImpl(db)
            2 -> WorkTagDaoImpl(db)
            3 -> SystemIdInfoDaoImpl(db)
            4 -> WorkNameDaoImpl(db)
            5 -> WorkProgressDaoImpl(db)
            6 -> PreferenceDaoImpl(db)
            else -> RawQueryDao(0)
        }
    }
}
