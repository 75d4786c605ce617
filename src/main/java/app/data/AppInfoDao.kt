/*
 * Writes and deletes split-tunnel app selections in the selected_apps table. Each suspend call
 * runs its statement through CoroutinesRoom.execute inside a transaction, off the caller's thread.
 * insertAppInfo only forwards to insert. The adapters bind the AppInfo fields in the order of the
 * statements' placeholders.
 */
package app.data

import android.app.Application
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.soldemex.proxy.secure.privatevpn.model.AppInfo
import java.util.concurrent.Callable

/** The split-tunnel DAO on selected_apps, written the way Room generates one, over its own database. */
class AppInfoDao(application: Application) {
    /**
     * The database is built once for each DAO instance, so every AppInfoDao opens its own handle
     * to the database named app_database.
     */
    @JvmField
    val database: RoomDatabase = Room.databaseBuilder(application, AppDatabase::class.java, "app_database").build()

    private val insertionAdapter = object : EntityInsertionAdapter<AppInfo>(database) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `selected_apps` (`id`,`appName`,`packageName`,`isSelected`) VALUES (nullif(?, 0),?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: AppInfo) {
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.appName)
            statement.bindString(3, entity.packageName)
            // SQLite has no boolean column type, so true is stored as 1 and false as 0.
            statement.bindLong(4, if (entity.isSelected) 1L else 0L)
        }
    }

    // Rows are removed by package: an app saved in this session still holds id 0 in the list.
    private val deletionAdapter = object : EntityDeletionOrUpdateAdapter<AppInfo>(database) {
        override fun createQuery() = "DELETE FROM `selected_apps` WHERE `packageName` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: AppInfo) {
            statement.bindString(1, entity.packageName)
        }
    }

    suspend fun insert(appInfo: AppInfo) {
        // The inTransaction flag set to true makes Room run this block on its transaction
        // dispatcher.
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction(Runnable { insertionAdapter.insert(appInfo) }) })
    }

    suspend fun insertAppInfo(appInfo: AppInfo) = insert(appInfo)

    suspend fun deleteAppInfo(appInfo: AppInfo) {
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction(Runnable { deletionAdapter.handle(appInfo) }) })
    }
}
