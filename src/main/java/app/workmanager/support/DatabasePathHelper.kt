package app.workmanager.support

import worklog.WorkLogger

/**
 * Holds the logging tag and the SQLite side-car file suffixes of WorkManager's database.
 */
abstract class DatabasePathHelper {
    /**
     * SQLite keeps these files beside the main database file. Copying or deleting the database
     * without them can lose journal or write-ahead log content.
     */
    companion object {
        /** Tag for logging */
        @JvmField
        val TAG: String = WorkLogger.tagWithPrefix("WrkDbPathHelper")

        /**
         * SQLite side-car file suffixes used by the database.
         * These files are used for various SQLite features like journaling,
         * shared memory, and write-ahead logging.
         */
        @JvmField
        val SIDECAR_SUFFIXES: Array<String> = arrayOf(
            "-journal",  // Journaling mode file
            "-shm",      // Shared memory file
            "-wal"       // Write-ahead log file
        )
    }
}
