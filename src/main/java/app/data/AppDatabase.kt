package app.data

import androidx.room.Database
import androidx.room.RoomDatabase
import com.soldemex.proxy.secure.privatevpn.model.AppInfo

/** The app's Room database; its implementation is AppDatabase_Impl. */
@Database(entities = [AppInfo::class], version = 1)
abstract class AppDatabase : RoomDatabase()
