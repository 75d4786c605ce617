package app.handlers

import androidx.room.RoomRawQuery
import androidx.room.TransactorKt
import androidx.room.TriggerBasedInvalidationTracker
import androidx.room.util.getColumnIndexOrThrow
import androidx.savedstate.serialization.SavedStateConfig_androidKt
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.vpn.config.VpnConfigBase
import com.soldemex.proxy.secure.privatevpn.model.AppInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

/**
 * Each instance applies one conversion to its argument, chosen by type.
 */
class DatabaseQueryFunction(private val type: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (type) {

            0 -> {
                // Stores the list, or null, and returns Unit.
                VpnConfigBase.pendingItems = p1 as List<String?>?
                Unit
            }

            1 -> {
                RoomRawQuery.a(p1 as SQLiteStatement)
            }

            2 -> {
                TransactorKt.a(p1 as SQLiteStatement)
            }

            3 -> {
                TriggerBasedInvalidationTracker.c(p1 as SQLiteStatement)
            }

            4 -> {
                SavedStateConfig_androidKt.a(p1 as List<*>)
            }

            5 -> {
                // Returns a Boolean: true only for a null argument.
                p1 == null
            }

            6 -> {
                p1 as CoroutineContext.Element? as? h5.t_2
            }

            7 -> {
                // Returns the argument unchanged.
                p1
            }

            8 -> {
                // Reads every row of selected_apps into AppInfo. An empty table yields an empty
                // list.
                val db = p1 as SQLiteConnection
                val selectedAppsDao = db.prepare("SELECT * FROM selected_apps")
                val appList = mutableListOf<AppInfo>()

                try {
                    // Columns are looked up by name, so column order does not matter. A missing
                    // column throws before any row is read.
                    val mId = getColumnIndexOrThrow(selectedAppsDao, "id")
                    val mName = getColumnIndexOrThrow(selectedAppsDao, "appName")
                    val mPackage = getColumnIndexOrThrow(selectedAppsDao, "packageName")
                    val mSelected = getColumnIndexOrThrow(selectedAppsDao, "isSelected")

                    while (selectedAppsDao.step()) {
                        val id = selectedAppsDao.getLong(mId)
                        // NULL text columns stay null rather than becoming empty strings.
                        val appName = if (selectedAppsDao.isNull(mName)) null else selectedAppsDao.getText(mName)
                        val packageName = if (selectedAppsDao.isNull(mPackage)) null else selectedAppsDao.getText(mPackage)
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
                    // The statement is closed even when a read throws.
                    selectedAppsDao.close()
                }

                appList
            }
            9 -> {
                val kClass = p1 as KClass<Any>
                // Uses the serializer from com.bumptech.glide.d.o if it finds one. Otherwise it
                // returns a PolymorphicSerializer when w5.a0_2.g accepts the class, and null when
                // it does not.
                com.bumptech.glide.d.o(kClass) ?: if (w5.a0_2.g(kClass)) PolymorphicSerializer(kClass) else null
            }

            10 -> {
                val kClass = p1 as KClass<Any>
                var serializer: KSerializer<Any>? = com.bumptech.glide.d.o(kClass)
                if (serializer == null) {
                    serializer = if (w5.a0_2.g(kClass)) PolymorphicSerializer(kClass) else null
                }
                // Same lookup as type 9, but the result is wrapped as nullable. Returns null when
                // nothing is found.
                if (serializer != null) serializer.nullable else null
            }

            11 -> {
                // Only checks the argument type. Anything else throws ClassCastException.
                p1 as ClassSerialDescriptorBuilder
                Unit
            }

            else -> {
                p1 as ClassSerialDescriptorBuilder
                Unit
            }
        }
    }
}
