/*
 * Supplies Room's open helper, invalidation tracker and table clearing by hand for the one-table
 * database. The open helper creates selected_apps when the database is first created. On every
 * open, it hands the database to Room's tracker.
 */
package app.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** AppDatabase written the way Room generates it: one table, selected_apps. */
class AppDatabase_Impl : AppDatabase() {
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                // This schema must match the AppInfo entity and the column lists in the DAO's
                // insert and delete statements.
                db.execSQL("CREATE TABLE IF NOT EXISTS `selected_apps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appName` TEXT NOT NULL, `packageName` TEXT NOT NULL, `isSelected` INTEGER NOT NULL)")
            }

            // The schema has only version 1, so there is nothing to migrate.
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                // This lets Room's invalidation tracker observe changes to selected_apps in the
                // newly opened database.
                internalInitInvalidationTracker(db)
            }
        }
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, "selected_apps")

    override fun clearAllTables() {
        openHelper.writableDatabase.execSQL("DELETE FROM `selected_apps`")
    }
}
