/*
 * Works as one function object whose behaviour is chosen by type. Type 8 reads every selected_apps
 * row of a RoomDatabase into AppInfo objects, and type 0 stores the package names of such a list
 * in VpnConfigBase.selectedPackages. Type 5 tests for null, type 7 returns its argument unchanged,
 * and any other type returns Unit. The output of 8 has the shape that 0 accepts.
 */
package app.handlers

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import app.vpn.config.VpnConfigBase
import com.soldemex.proxy.secure.privatevpn.model.AppInfo

class DatabaseQueryFunction(private val type: Int) : (Any?) -> Any? {

    override fun invoke(argument: Any?): Any? {
        return when (type) {

            0 -> {
                // Stores the package names of the selected_apps rows, or null, and returns Unit.
                VpnConfigBase.selectedPackages = (argument as List<AppInfo>?)?.map { it.packageName }
                Unit
            }

            5 -> {
                // Returns a Boolean that is true only when the argument is null.
                argument == null
            }

            7 -> {
                argument
            }

            8 -> {
                // The argument must be a RoomDatabase; null or any other value makes the cast
                // throw.
                val db = argument as RoomDatabase
                val cursor = db.query("SELECT * FROM selected_apps", null)
                val appList = mutableListOf<AppInfo>()

                try {
                    // Column indexes are looked up once, before the loop. A missing column throws
                    // IllegalArgumentException before any row is read.
                    val idColumn = getColumnIndexOrThrow(cursor, "id")
                    val nameColumn = getColumnIndexOrThrow(cursor, "appName")
                    val packageColumn = getColumnIndexOrThrow(cursor, "packageName")
                    val selectedColumn = getColumnIndexOrThrow(cursor, "isSelected")

                    while (cursor.moveToNext()) {
                        val id = cursor.getLong(idColumn)
                        val appName = cursor.getString(nameColumn)
                        val packageName = cursor.getString(packageColumn)
                        // isSelected is stored as an integer: 0 reads as false, and any other
                        // value, 2 included, reads as true.
                        val isSelected = cursor.getLong(selectedColumn).toInt() != 0

                        appList.add(
                            AppInfo(
                                id = id,
                                appName = appName,
                                packageName = packageName,
                                isSelected = isSelected
                            )
                        )
                    }
                } finally {
                    // The cursor is closed even when a read throws.
                    cursor.close()
                }

                // An empty table gives an empty list, not null.
                appList
            }

            else -> {
                Unit
            }
        }
    }
}
