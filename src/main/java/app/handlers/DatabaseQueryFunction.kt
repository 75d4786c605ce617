package app.handlers

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import app.vpn.config.VpnConfigBase
import com.soldemex.proxy.secure.privatevpn.model.AppInfo

/**
 * Each instance applies one conversion to its argument, chosen by type.
 */
class DatabaseQueryFunction(private val type: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (type) {

            0 -> {
                // Stores the package names of the selected_apps rows, or null, and returns Unit.
                VpnConfigBase.selectedPackages = (p1 as List<AppInfo>?)?.map { it.packageName }
                Unit
            }

            5 -> {
                // Returns a Boolean: true only for a null argument.
                p1 == null
            }

            7 -> {
                // Returns the argument unchanged.
                p1
            }

            8 -> {
                // Reads every row of selected_apps into AppInfo. An empty table yields an empty
                // list.
                val db = p1 as RoomDatabase
                val selectedAppsDao = db.query("SELECT * FROM selected_apps", null)
                val appList = mutableListOf<AppInfo>()

                try {
                    // Columns are looked up by name, so column order does not matter. A missing
                    // column throws before any row is read.
                    val mId = getColumnIndexOrThrow(selectedAppsDao, "id")
                    val mName = getColumnIndexOrThrow(selectedAppsDao, "appName")
                    val mPackage = getColumnIndexOrThrow(selectedAppsDao, "packageName")
                    val mSelected = getColumnIndexOrThrow(selectedAppsDao, "isSelected")

                    while (selectedAppsDao.moveToNext()) {
                        val id = selectedAppsDao.getLong(mId)
                        val appName = selectedAppsDao.getString(mName)
                        val packageName = selectedAppsDao.getString(mPackage)
                        // Any non-zero integer counts as selected.
                        val isSelected = selectedAppsDao.getLong(mSelected).toInt() != 0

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
                    selectedAppsDao.close()
                }

                appList
            }

            else -> {
                Unit
            }
        }
    }
}
