/*
 * Provides a base type whose subclasses supply a Play services API client and reflection lookups,
 * plus a companion object of shared static helpers. Client creation runs createClient into
 * buildClient, which throws unless a subclass overrides one of them. The companion holds
 * process-wide flags, builds the RemoteConfigManager singleton once and copies Firebase Remote
 * Config values into its static fields, and offers argument checks that throw ValidationException.
 * It also compiles byte-string options into a flat integer trie through the recursive writeTree.
 * It signs data by binding to an external certificate provider service and waiting on a queue for
 * it.
 */
package app.vpn.config

import com.google.android.gms.common.api.Api.Client
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.internal.ClientSettings
import de.blinkt.openvpn.api.ExternalCertificateProvider

import okio.Buffer
import okio.ByteString
import okio.Options

import app.util.AppUtils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.security.KeyChainException

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import app.support.RemoteConfigManager

import app.instance.ParcelUtils

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue

import org.jsoup.helper.ValidationException

/**
 * kind selects behaviour in hashCode and toString; only the value 9 changes them, and any other
 * value keeps the Any defaults.
 */
abstract class VpnConfigBase(@JvmField val kind: Int) {

    public open fun createClient(
        context: Context,
        looper: Looper,
        clientSettings: ClientSettings,
        options: Any?,
        connectionCallbacks: ConnectionCallbacks,
        connectionFailedListener: OnConnectionFailedListener
    ): Client {
        // Delegates with the arguments unchanged, so a subclass may override either method; with
        // neither overridden the call ends in the exception from buildClient.
        return buildClient(
            context,
            looper,
            clientSettings,
            options,
            connectionCallbacks,
            connectionFailedListener
        )
    }

    public open fun buildClient(
        context: Context,
        looper: Looper,
        clientSettings: ClientSettings,
        options: Any?,
        connectionCallbacks: ConnectionCallbacks,
        connectionFailedListener: OnConnectionFailedListener
    ): Client {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    /**
     * Reflection hooks left to subclasses; getFieldNames, findConstructor and findMethod may
     * return null, as their nullable return types allow.
     */
    abstract fun isRecordClass(cls: Class<*>): Boolean
    abstract fun getFieldNames(cls: Class<*>): Array<String>?
    abstract fun findConstructor(cls: Class<*>): Constructor<*>?
    abstract fun findMethod(cls: Class<*>, field: Field): Method?

    override fun hashCode(): Int {
        return when (this.kind) {
            // With kind 9 the hash comes from the simple class name, so all instances of one
            // subclass built with kind 9 share a hash code.
            9 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (this.kind) {
            // simpleName is null for anonymous objects, where the !! throws NullPointerException.
            9 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    companion object {
        /** App-open ads may show on resume; cleared when the rate flow sends the user out. */
        @JvmField
        var appOpenOnResume = true

        @JvmField
        var fallbackEnabled = true

        @JvmField
        var languageChanged = false

        @JvmField
        var selectedPackages: List<String?>? = null

        /** First start of the app (onboarding shows its page transform). */
        @JvmField
        var isFirstTime = false

        @JvmStatic
        fun getRemoteConfig(): RemoteConfigManager {
            // Only the first call builds the manager and loads values; later calls return the
            // stored instance without reading Remote Config again.
            if (RemoteConfigManager.instance == null) {
                RemoteConfigManager.instance = RemoteConfigManager()
                val config = FirebaseRemoteConfig.getInstance()
                // activate() returns a Task that is not awaited here, so loadRemoteSettings reads
                // whatever values are active at this moment.
                config.activate()
                loadRemoteSettings(config)
            }
            return RemoteConfigManager.instance!!
        }

        @JvmStatic
        fun initProxyNotification(context: Context) {
            // Runs only while proxy_notification_initialized in the messaging preferences is unset
            // or false.
            if (!AppUtils.getMessagingPrefs(context)
                    .getBoolean("proxy_notification_initialized", false)
            ) {
                // Starts true, so it stays true when the package manager, the application info or
                // the meta-data key is missing, or when the package lookup throws
                // NameNotFoundException.
                var delegationEnabled = true
                try {
                    val applicationContext = context.applicationContext
                    val packageManager = applicationContext.packageManager
                    if (packageManager != null) {
                        val applicationInfo = packageManager.getApplicationInfo(
                            applicationContext.packageName, PackageManager.GET_META_DATA
                        )
                        if (applicationInfo != null) {
                            delegationEnabled =
                                if (applicationInfo.metaData == null || !applicationInfo.metaData.containsKey(
                                        "firebase_messaging_notification_delegation_enabled"
                                    )
                                ) {
                                    true
                                } else {
                                    // Taken from the manifest meta-data only when the key is
                                    // present.
                                    applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                                }
                        }
                    }
                } catch (ignored: PackageManager.NameNotFoundException) {
                }
            }
        }

        /**
         * requireTrue, requireNotEmpty and requireNonNull all signal failure with jsoup's
         * ValidationException rather than IllegalArgumentException.
         */
        @JvmStatic
        fun requireTrue(value: Boolean) {
            if (!value) {
                throw ValidationException("Must be true")
            }
        }

        /**
         * Copies each Remote Config key into its static field on RemoteConfigManager; getBoolean,
         * getLong and getString return the library's static defaults when a key has no server or
         * in-app value.
         */
        @JvmStatic
        fun loadRemoteSettings(remoteConfig: FirebaseRemoteConfig) {
            RemoteConfigManager.singaporeServerEnabled =
                remoteConfig.getBoolean("vpn_singapore_server_new")
            RemoteConfigManager.americaServerEnabled =
                remoteConfig.getBoolean("vpn_america_server_new")
            RemoteConfigManager.londonServerEnabled =
                remoteConfig.getBoolean("vpn_london_server")
            RemoteConfigManager.germanyServerEnabled =
                remoteConfig.getBoolean("vpn_germany_server")
            RemoteConfigManager.removeAdExitViewEnabled =
                remoteConfig.getBoolean("vpn_removead_exit_view")
            RemoteConfigManager.reportAdEnabled =
                remoteConfig.getBoolean("vpn_report_ad")
            RemoteConfigManager.serverUserLimit =
                remoteConfig.getLong("vpn_servers_limit")
            RemoteConfigManager.premiumDialogEnabled =
                remoteConfig.getBoolean("vpn_is_premium_dialog_enable")
            RemoteConfigManager.reportAdSize =
                remoteConfig.getLong("vpn_report_ad_size")
            RemoteConfigManager.configKeySecret =
                remoteConfig.getString("vpn_encrypted_url_key")
            RemoteConfigManager.configKeySalt =
                remoteConfig.getString("vpn_encryption_key")
            remoteConfig.getBoolean("vpn_splash_minimize_interstitial_ad")
            RemoteConfigManager.openSplashAdEnabled =
                remoteConfig.getBoolean("vpn_open_splash_ad")
            RemoteConfigManager.splashNativeAdEnabled =
                remoteConfig.getBoolean("vpn_splash_native_ad")
            RemoteConfigManager.splashInterstitialAdEnabled =
                remoteConfig.getBoolean("vpn_splash_interstitial_ad")
            RemoteConfigManager.splashNativeAdSize =
                remoteConfig.getLong("vpn_splash_native_ad_size")
            RemoteConfigManager.exitNativeAdSize =
                remoteConfig.getLong("vpn_exit_native_ad_size")
            RemoteConfigManager.exitNativeAdEnabled =
                remoteConfig.getBoolean("vpn_exit_native_ad")
            RemoteConfigManager.innerAppOpenAdEnabled =
                remoteConfig.getBoolean("vpn_appopen_inner_ad")
            RemoteConfigManager.everyFlowInAppEnabled = remoteConfig.getBoolean("vpn_every_flow_in_app")
            RemoteConfigManager.firstFlowInAppEnabled =
                remoteConfig.getBoolean("vpn_first_flow_in_app")
            RemoteConfigManager.languageScreenAdEnabled =
                remoteConfig.getBoolean("vpn_language_screen_ad")
            RemoteConfigManager.languageScreenAdSize =
                remoteConfig.getLong("vpn_language_screen_ad_size")
            remoteConfig.getBoolean("vpn_boarding_native_ad")
            remoteConfig.getLong("vpn_boarding_native_ad_size")
            RemoteConfigManager.indexNativeAdEnabled =
                remoteConfig.getBoolean("vpn_index_native_ad")
            RemoteConfigManager.indexNativeAdSize =
                remoteConfig.getLong("vpn_index_native_ad_size")
            RemoteConfigManager.startConnectionInterstitialAdEnabled =
                remoteConfig.getBoolean("vpn_start_connection_interstitial_ad")
            RemoteConfigManager.endConnectionInterstitialAdEnabled =
                remoteConfig.getBoolean("vpn_end_connection_interstitial_ad")
            RemoteConfigManager.serverScreenAdEnabled =
                remoteConfig.getBoolean("vpn_server_screen_ad")
            RemoteConfigManager.serverScreenAdSize =
                remoteConfig.getLong("vpn_server_screen_ad_size")
            RemoteConfigManager.splitsScreenAdEnabled =
                remoteConfig.getBoolean("vpn_splits_screen_ad")
            RemoteConfigManager.splitsScreenAdSize =
                remoteConfig.getLong("vpn_splits_screen_ad_size")
            RemoteConfigManager.speedTestAdEnabled =
                remoteConfig.getBoolean("vpn_speed_test_ad")
            RemoteConfigManager.speedTestAdSize =
                remoteConfig.getLong("vpn_speed_test_ad_size")
            RemoteConfigManager.bannerAdUnitId =
                remoteConfig.getString("vpn_banner_id")
            RemoteConfigManager.reportAdUnitId =
                remoteConfig.getString("vpn_report_id")
            RemoteConfigManager.openSplashAdUnitId =
                remoteConfig.getString("vpn_open_splash_id")
            RemoteConfigManager.splashInterstitialAdUnitId =
                remoteConfig.getString("vpn_splash_interstitial_ad_id")
            RemoteConfigManager.splashNativeAdUnitId =
                remoteConfig.getString("vpn_splash_native_id")
            RemoteConfigManager.languageScreenAdUnitId =
                remoteConfig.getString("vpn_language_screen_id")
            remoteConfig.getString("vpn_boarding_native_id")
            RemoteConfigManager.indexNativeAdUnitId = remoteConfig.getString("vpn_index_native_id")
            RemoteConfigManager.startConnectionInterstitialAdUnitId =
                remoteConfig.getString("vpn_start_connection_interstitial_ad_id")
            remoteConfig.getString("vpn_splash_minimize_interstitial_ad_id")
            RemoteConfigManager.endConnectionInterstitialAdUnitId =
                remoteConfig.getString("vpn_end_connection_interstitial_ad_id")
            RemoteConfigManager.serverScreenAdUnitId = remoteConfig.getString("vpn_server_screen_id")
            RemoteConfigManager.splitsScreenAdUnitId =
                remoteConfig.getString("vpn_splits_screen_id")
            RemoteConfigManager.speedTestAdUnitId =
                remoteConfig.getString("vpn_speed_test_id")
            RemoteConfigManager.exitAdId = remoteConfig.getString("vpn_exit_id")
            RemoteConfigManager.innerAppOpenAdUnitId =
                remoteConfig.getString("vpn_appopen_inner_id")
        }

        @JvmStatic
        fun requireNotEmpty(value: String?) {
            // Null and zero-length strings both fail; a string of only spaces passes because only
            // its length is checked.
            if (value == null || value.length == 0) {
                throw ValidationException("String must not be empty")
            }
        }

        @JvmStatic
        fun requireNotEmpty(value: String?, message: String) {
            // Same check as the one-argument overload, but reports the caller's message.
            if (value == null || value.length == 0) {
                throw ValidationException(message)
            }
        }

        /**
         * Ensures that an object reference passed as a parameter to the calling method is not
         * null.
         *
         * @param reference an object reference
         * @throws ValidationException if `reference` is null
         */
        @JvmStatic
        fun requireNonNull(reference: Any?) {
            if (reference == null) {
                throw ValidationException("Object must not be null")
            }
        }

        /**
         * Builds the option set and its lookup trie; each entry of the trie refers back to the
         * position of the option in [options].
         */
        @JvmStatic
        fun buildOptions(vararg options: ByteString): Options {
            // No options yields an empty Options right away; without this return, list[0] further
            // down would throw on the empty list.
            if (options.size == 0) {
                return Options.of()
            }

            // Sorts a copy, so the caller's array keeps its order, which the index mapping below
            // needs; in byte order a prefix sorts before its extensions, for example "a" before
            // "ab".
            val list = ArrayList<ByteString>(options.asList())
            if (list.size > 1) {
                Collections.sort(list)
            }

            // Every sorted slot starts at -1 and is overwritten by the search loop below with a
            // caller position.
            val placeholders = ArrayList<Int>(options.size)
            for (option in options) {
                placeholders.add(-1)
            }
            val indexes = arrayListOf(*placeholders.toTypedArray())

            // Record for each sorted entry the position of the option in the caller's order.
            var callerIndex = 0
            // Binary search over the sorted copy for each option, in caller order; every option is
            // in the list, so the search ends on a match. Example: options ("b", "a") sort to
            // ("a", "b"), and indexes becomes [1, 0].
            for (option in options) {
                val toIndex = list.size
                val listSize = list.size
                if (toIndex < 0) {
                    throw IllegalArgumentException("fromIndex (0) is greater than toIndex ($toIndex).")
                }
                if (toIndex > listSize) {
                    throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($listSize).")
                }
                var low = 0
                var high = toIndex - 1
                var position: Int
                while (true) {
                    if (low > high) {
                        position = -(low + 1)
                        break
                    }
                    // ushr 1 halves the sum as unsigned, so a sum past Int.MAX_VALUE still gives
                    // the right midpoint.
                    position = (low + high) ushr 1
                    val comparison = ParcelUtils.compareNullsFirst(list[position] as Comparable<Any>, option as Comparable<Any>)
                    if (comparison < 0) {
                        low = position + 1
                    } else if (comparison > 0) {
                        high = position - 1
                    } else {
                        break
                    }
                }
                // The search lands on the option's slot only if compareNullsFirst orders entries
                // the same way Collections.sort did.
                indexes[position] = callerIndex
                callerIndex++
            }

            // Sorting puts an empty option first, so checking list[0] is enough to reject one.
            require(list[0].size > 0) { "the empty byte string is not a supported option" }

            // Drop options that can never be selected because an earlier option is their prefix.
            var a = 0
            // Sorted order puts every extension of list[a] directly after it, so the inner loop
            // stops at the first entry that does not start with it. Example: caller order ("a",
            // "ab") gives indexes [0, 1], and "ab" is removed because "a" comes earlier; with
            // ("ab", "a") the indexes are [1, 0] and both stay.
            while (a < list.size) {
                val prefix = list[a]
                var b = a + 1
                while (b < list.size) {
                    val byteString = list[b]
                    if (!byteString.startsWith(prefix)) {
                        break
                    }
                    // A shared prefix of equal length means the same bytes, which is rejected as a
                    // duplicate.
                    require(byteString.size != prefix.size) { "duplicate option: $byteString" }
                    if (indexes[b] > indexes[a]) {
                        // Removing from both lists keeps list and indexes aligned; b is not
                        // advanced because the next entry has moved into slot b.
                        list.removeAt(b)
                        indexes.removeAt(b)
                    } else {
                        b++
                    }
                }
                a++
            }

            val trieBytes = Buffer()
            // Writes the root node at depth 0 over the whole remaining list, with offset 0 because
            // this buffer is the start of the trie.
            writeTree(0L, trieBytes, 0, list, 0, list.size, indexes)

            // writeTree writes only 32-bit ints, so the byte count divides by 4 exactly and each
            // readInt fills one slot.
            val trie = IntArray((trieBytes.size / 4).toInt())
            var i = 0
            while (!trieBytes.exhausted()) {
                trie[i] = trieBytes.readInt()
                i++
            }

            // The returned Options is built from the caller's options in the order given.
            return Options.of(*options)
        }

        /**
         * Appends to trieByteBuffer the node for the sorted range [fromIndexInclusive,
         * toIndexExclusive), whose entries all share their first fromIndex bytes; offset is where
         * that buffer will start in the final int array, so child pointers are absolute positions.
         * Each node holds two header ints (a range count, or a negative scan length, then the
         * value index of an option ending here or -1), then its bytes, then its targets. Child
         * nodes go into a separate buffer that is appended after the node.
         */
        @JvmStatic
        fun writeTree(
            offset: Long, trieByteBuffer: Buffer, fromIndex: Int, options: ArrayList<ByteString>,
            fromIndexInclusive: Int, toIndexExclusive: Int, valueIndex: ArrayList<Int>
        ) {
            var fromIndexInclusive = fromIndexInclusive

            // An empty range, or an option shorter than the current depth, breaks the caller's
            // contract and throws IllegalArgumentException.
            require(fromIndexInclusive < toIndexExclusive)
            for (i in fromIndexInclusive until toIndexExclusive) {
                require(options[i].size >= fromIndex)
            }

            var from = options[fromIndexInclusive]
            val to = options[toIndexExclusive - 1]

            // Value index of an option that ends exactly at this node, if there is one.
            var prefixIndex = -1
            // Sorted order puts an option that ends at this depth first in the range; it is
            // recorded as prefixIndex and left out of the node's bytes.
            if (fromIndex == from.size) {
                prefixIndex = valueIndex[fromIndexInclusive]
                fromIndexInclusive++
                from = options[fromIndexInclusive]
            }

            // If the first and last entries differ at this byte the range branches here; if they
            // agree, sorting means every entry between them agrees as well.
            if (from[fromIndex] != to[fromIndex]) {
                // Select node: a table of the distinct bytes, followed by their targets.
                var rangeCount = 1
                for (i in fromIndexInclusive + 1 until toIndexExclusive) {
                    if (options[i - 1][fromIndex] != options[i][fromIndex]) {
                        rangeCount++
                    }
                }

                // Position of the first child: ints already in the buffer, plus offset, plus 2
                // header ints, plus one byte and one target per range. Example: sorted ("abc",
                // "abd", "x") at depth 0 has 2 ranges, giving 0 + 0 + 2 + 4 = 6.
                val childNodesOffset = trieByteBuffer.size / 4 + offset + 2 + rangeCount * 2

                trieByteBuffer.writeInt(rangeCount)
                trieByteBuffer.writeInt(prefixIndex)

                for (i in fromIndexInclusive until toIndexExclusive) {
                    val rangeByte = options[i][fromIndex]
                    if (i == fromIndexInclusive || rangeByte != options[i - 1][fromIndex]) {
                        // Masking turns the signed byte into 0..255, so a byte of -1 is stored as
                        // 255.
                        trieByteBuffer.writeInt(rangeByte.toInt() and 0xff)
                    }
                }

                val childNodes = Buffer()
                var rangeStart = fromIndexInclusive
                while (rangeStart < toIndexExclusive) {
                    val rangeByte = options[rangeStart][fromIndex]
                    var rangeEnd = toIndexExclusive
                    for (i in rangeStart + 1 until toIndexExclusive) {
                        if (rangeByte != options[i][fromIndex]) {
                            rangeEnd = i
                            break
                        }
                    }

                    // A leaf target needs a range of one option that ends right after this byte;
                    // in the example "x" at depth 0 qualifies, so its value index is written
                    // directly.
                    if (rangeStart + 1 == rangeEnd && fromIndex + 1 == options[rangeStart].size) {
                        // A single option ends here: store its value index directly.
                        trieByteBuffer.writeInt(valueIndex[rangeStart])
                    } else {
                        // Negative values point to child nodes.
                        trieByteBuffer.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
                        // The pointer above is taken before the child is written, so it is the
                        // child's start: for the "a" range in the example it is -(0 + 6) = -6, and
                        // the child is written at depth 1 with offset 6.
                        writeTree(
                            childNodesOffset, childNodes, fromIndex + 1, options, rangeStart, rangeEnd,
                            valueIndex
                        )
                    }

                    rangeStart = rangeEnd
                }

                // Children follow all targets, which is where childNodesOffset placed them.
                trieByteBuffer.writeAll(childNodes)
            } else {
                // Scan node: a run of bytes shared by all options in the range.
                var prefixLength = 0
                var i = fromIndex
                // Counts the bytes that the first and last entries share from this depth on; by
                // sorted order every entry between them shares them too. Example: "abc" and "abd"
                // at depth 1 give a length of 1.
                while (i < Math.min(from.size, to.size) && from[i] == to[i]) {
                    prefixLength++
                    i++
                }

                // Header of 2 ints, prefixLength bytes and one target int; in the example at
                // offset 6 with an empty buffer this gives 0 + 6 + 2 + 1 + 1 = 10.
                val childNodesOffset = trieByteBuffer.size / 4 + offset + 2 + prefixLength + 1L

                // A negative first int marks a scan node, setting it apart from a select node,
                // whose first int is a positive range count.
                trieByteBuffer.writeInt(-prefixLength)
                trieByteBuffer.writeInt(prefixIndex)

                for (j in fromIndex until fromIndex + prefixLength) {
                    trieByteBuffer.writeInt(from[j].toInt() and 0xff)
                }

                if (fromIndexInclusive + 1 == toIndexExclusive) {
                    // A single remaining option must end exactly after the shared bytes; otherwise
                    // check throws IllegalStateException.
                    check(fromIndex + prefixLength == options[fromIndexInclusive].size)
                    trieByteBuffer.writeInt(valueIndex[fromIndexInclusive])
                } else {
                    val childNodes = Buffer()
                    // childNodes is still empty here, so the pointer is simply -childNodesOffset,
                    // the start of the only child.
                    trieByteBuffer.writeInt((childNodes.size / 4 + childNodesOffset).toInt() * -1)
                    writeTree(
                        childNodesOffset, childNodes, fromIndex + prefixLength, options, fromIndexInclusive,
                        toIndexExclusive, valueIndex
                    )
                    trieByteBuffer.writeAll(childNodes)
                }
            }
        }

        /**
         * Signs [rawData] with the key [alias] through the external certificate provider service of
         * the app [packageName]. Must not be called from the main thread.
         */
        @JvmStatic
        @Throws(KeyChainException::class, InterruptedException::class)
        fun signData(
            context: Context,
            packageName: String,
            alias: String?,
            rawData: ByteArray?,
            bundle: Bundle?
        ): ByteArray? {
            try {
                val applicationContext = context.applicationContext
                val looper = Looper.myLooper()
                // Refuses the main looper, because take() below blocks until the queue gets an
                // item, which can depend on service connection callbacks that Android delivers on
                // the main thread.
                if (looper != null && looper == applicationContext.mainLooper) {
                    throw IllegalStateException("calling this from your main thread can lead to deadlock")
                }
                // A queue with room for one item is handed to CertificateServiceConnection; take()
                // later waits for an item and casts it to ExternalCertificateProvider.
                val queue = LinkedBlockingQueue<Any>(1)
                val conn = CertificateServiceConnection(queue)
                val intent = Intent("de.blinkt.openvpn.api.ExternalCertificateProvider")
                intent.setPackage(packageName)
                // A false return from bindService means no binding exists, so KeyChainException is
                // thrown without unbinding.
                if (!applicationContext.bindService(intent, conn, Context.BIND_AUTO_CREATE)) throw KeyChainException(
                    "could not bind to external authticator app: " + packageName
                )
                // take() waits with no timeout and throws InterruptedException if the thread is
                // interrupted, which this method declares.
                val service = queue.take() as ExternalCertificateProvider
                val result = try {
                    // signWithBundle is tried first; only a null result falls back to sign, whose
                    // result, null included, is returned.
                    service.signWithBundle(alias, rawData, bundle) ?: service.sign(alias, rawData)
                } catch (e: Throwable) {
                    // On any failure the service is unbound first; an error from unbinding is
                    // attached to the original as suppressed, so the original is the one rethrown.
                    try {
                        applicationContext.unbindService(conn)
                    } catch (suppressed: Throwable) {
                        e.addSuppressed(suppressed)
                    }
                    throw e
                }
                applicationContext.unbindService(conn)
                return result
            } catch (e: RemoteException) {
                // A RemoteException from either sign call passes through the inner handler and
                // arrives here, where it is wrapped as KeyChainException.
                throw KeyChainException(e)
            }
        }
    }
}
