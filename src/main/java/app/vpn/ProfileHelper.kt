/*
 * Bundles helpers for a VPN app. Instance methods implement many callback, loader, cache, digest
 * and media interfaces, and a companion object holds static utilities. The companion also holds
 * the code that turns managed app restrictions into stored VPN profiles and preferences. The
 * instance field kind picks how the two media methods read their source object. The heaviest path
 * is applyRestrictions: it checks the restriction version, imports or refreshes each listed
 * profile (hashing with sha1Hex, decoding with decodeIfBase64, then settling authentication state
 * with updateProfileStatus), removes managed profiles no longer listed, and writes always-on,
 * allowed-app and power preferences. Protocol encoding, hex decoding and public-suffix lookup are
 * standalone byte utilities.
 */
package app.vpn

import android.app.Activity
import android.content.Context
import android.content.RestrictionsManager
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import androidx.fragment.app.FragmentManager

import app.concurrent.Completion
import app.dispatch.DispatchCallback
import app.dispatch.Dispatcher
import app.dispatch.Starter

import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.V1_2

import de.blinkt.openvpn.core.ConfigParser.ConfigParseError

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.StringReader
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.UUID
import java.util.Vector

import okhttp3.internal.publicsuffix.PublicSuffixDatabase

import com.bumptech.glide.load.engine.cache.DiskCache
import bitmap.BitmapSource
import bitmap.SourceSink
import bytestring.ByteStringValue
import okio.Buffer
import com.bumptech.glide.load.Key
import cache.ImageProvider
import com.bumptech.glide.load.Options
import de.blinkt.openvpn.core.VpnStatus
import de.blinkt.openvpn.core.ConfigParser
import core.ProfileStore
import digest.DigestFactory
import digest.DigestWrapper
import com.bumptech.glide.util.ByteBufferUtil
import gif.GifImage
import hexcodec.HexDigits
import loader.DataModelLoader
import loader.Loader
import loader.LoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import loader.StreamModel
import media.ByteBufferDataSource
import media.ResourceTransformer
import de.blinkt.openvpn.VpnProfile
import okhttp3.Protocol
import results.ResultChecks
import com.bumptech.glide.load.Encoder
import tasks.LifecycleCallback
import com.bumptech.glide.load.engine.Resource

/**
 * Most overrides below are no-ops or return fixed values (null cache key and file, weight 1,
 * amount 1, empty type), so the only per-instance behavior comes from kind, which the media
 * methods switch on.
 */
open class ProfileHelper(@JvmField val kind: Int) : ProfileCallback, DigestFactory, BitmapSource, LoaderFactory,
    ResourceTransformer, ImageProvider, DispatchCallback, Dispatcher, RewardItem,
    LifecycleCallback,
    Encoder<Any>, SourceSink, Completion {
    /**
     * Ignores both arguments and passes kind 21, which matches neither 7 nor 8, so instances built
     * this way treat media sources as ParcelFileDescriptor.
     */
    constructor(config: V1_2<*>?, manager: FragmentManager?) : this(21)

    @Throws(IOException::class)
    fun setExtractorSource(extractor: MediaExtractor, source: Any) {
        // The cast must match kind: 7 expects an AssetFileDescriptor, 8 a ByteBuffer, and any
        // other value a ParcelFileDescriptor. A mismatched source throws ClassCastException before
        // the extractor is touched.
        when (kind) {
            7 -> {
                val afd = source as AssetFileDescriptor
                // Offset and length are passed because an asset descriptor can point into a larger
                // file; the bare descriptor alone would be read from that file's start.
                extractor.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            }
            8 -> {
                val buffer = source as ByteBuffer
                // The buffer is wrapped so the extractor can read it as a media data source
                // instead of a file.
                extractor.setDataSource(ByteBufferDataSource(buffer))
            }
            else -> {
                val vfd = source as ParcelFileDescriptor
                extractor.setDataSource(vfd.fileDescriptor)
            }
        }
    }

    fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any) {
        // Uses the same kind-to-type mapping as setExtractorSource; keep the two in step when
        // adding a kind.
        when (kind) {
            7 -> {
                val afd = source as AssetFileDescriptor
                retriever.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            }
            8 -> {
                val buffer = source as ByteBuffer
                retriever.setDataSource(ByteBufferDataSource(buffer))
            }
            else -> {
                val vfd = source as ParcelFileDescriptor
                retriever.setDataSource(vfd.fileDescriptor)
            }
        }
    }

    override fun onCleared() {}
    override fun getFileFor(key: Key): File? {
        return null
    }

    override fun putFor(key: Key, value: DiskCache.Writer) {}
    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config?): Bitmap {
        // config is forced non-null, so a null config throws NullPointerException rather than
        // falling back to a default.
        return Bitmap.createBitmap(width, height, config!!)
    }

    override val cacheKey: String?
        get() = null

    override fun recycleBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun createDigest(): Any {
        // SHA-256 is required on every Java platform, so the missing-algorithm case is rethrown
        // unchecked instead of being declared to callers.
        try {
            return DigestWrapper(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun getType(): String {
        return ""
    }

    override fun getAmount(): Int {
        return 1
    }

    override fun register(listener: Starter?) {}
    override fun toException(status: Status): Exception {
        // A status carrying a resolution becomes the resolvable subtype so callers can start that
        // resolution; without one a plain ApiException is returned.
        return if (status.resolution != null) ResolvableApiException(status) else ApiException(status)
    }

    override fun onActivityCreated(activity: Activity?) {}
    override fun getWeight(options: Options?): Int {
        return 1
    }

    override fun onProgress(name: String?, value: Long) {}

    override fun transform(data: Any?): Resource<Boolean> {
        return ResultChecks.forValue(true)
    }

    override fun onFinished() {}

    override fun onResult(value: Any?) {}

    override fun onStart(starter: Starter) {
        // Starts at once on the caller's thread, with no queuing.
        starter.onStart()
    }


    override fun encode(data: Any, file: File, options: Options): Boolean {
        var success = false
        // Unchecked cast: data must be a Resource holding a GifImage, and a null resource throws
        // at the !! below.
        val resource = data as Resource<GifImage>?
        val drawable = resource!!.get()
        try {
            // Writes the decoder's raw GIF bytes through a read-only view, so the shared buffer's
            // position and limit are not moved by the write.
            ByteBufferUtil.toFile(drawable!!.state.frameLoader.decoder.data.asReadOnlyBuffer(), file)
            success = true
        } catch (e: IOException) {
            // An I/O failure is reported only through the false return; the warning is logged only
            // when the GifEncoder tag allows WARN.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
        }
        return success
    }

    override fun createBitmapFromPool(width: Int, height: Int, config: Bitmap.Config?): Bitmap {
        return Bitmap.createBitmap(width, height, config!!)
    }

    override fun createLoader(registry: MultiModelLoaderFactory): Loader {
        // Delegates to whatever loader the registry builds for StreamModel to InputStream, wrapped
        // in a DataModelLoader.
        return DataModelLoader(registry.build(StreamModel::class.java, InputStream::class.java), 1)
    }

    override fun onBitmapReady(callback: ProfileCallback, bitmap: Bitmap) {}
    override fun onTrim(level: Int) {}
    override fun onLowMemory() {}

    companion object {
        /**
         * Volatile makes writes to this field visible across threads; instance and initialized
         * below carry no such guarantee.
         */
        @Volatile
        @JvmField
        var sharedInstance: ProfileHelper? = null
        @JvmField
        var instance: ProfileHelper? = null
        @JvmField
        var initialized = false

        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val buffer = Buffer()
            for (protocol in protocolNames(protocols)) {
                buffer.writeByte(protocol.length)
                buffer.writeUtf8(protocol)
            }
            // Reads back everything written, leaving the buffer empty.
            return buffer.readByteArray(buffer.size)
        }

        /**
         * Interprets `hex` as a hexadecimal string, and returns the
         * bytes that it represents.
         *
         * @throws IllegalArgumentException if `hex` is not of even length.
         */
        @JvmStatic
        fun decodeHex(hex: String): ByteStringValue {
            // Odd lengths are rejected before allocation, so each output byte gets exactly two
            // digits.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }
            val result = ByteArray(hex.length / 2)
            run {
                var i = 0
                while (i < result.size) {
                    // i indexes output bytes, so its digit pair sits at i*2 and i*2+1; the first
                    // digit is shifted into the high nibble and the second added as the low
                    // nibble.
                    val d1 = HexDigits.decode(hex[i * 2]) shl 4
                    val d2 = HexDigits.decode(hex[i * 2 + 1])
                    result[i] = (d1 + d2).toByte()
                    i++
                }
            }
            return ByteStringValue(result)
        }

        @JvmStatic
        fun toUtf8Bytes(str: String): ByteStringValue {
            val bytes = str.toByteArray(Charsets.UTF_8)
            val byteString = ByteStringValue(bytes)
            // The source string is kept on the value next to its bytes.
            byteString.utf8 = str
            return byteString
        }

        @JvmStatic
        fun sha1Hex(thedata: String): String? {
            // The hash is taken over the Base64-decoded text when the input decodes, so the same
            // config gives the same hash whether it arrives encoded or plain.
            val data = decodeIfBase64(thedata)
            try {
                val digest = MessageDigest.getInstance("SHA1")
                val hashBytes = data.toByteArray(StandardCharsets.UTF_8)
                digest.update(hashBytes, 0, hashBytes.size)
                val messageDigest = digest.digest()
                // Signum 1 reads the digest as a positive number; toString(16) writes no leading
                // zeros, so the result can be shorter than 40 digits.
                val messageDigestBI = BigInteger(1, messageDigest)
                return messageDigestBI.toString(16)
            } catch (e: NoSuchAlgorithmException) {
                // On a missing algorithm the trace is printed and null returned, so callers
                // comparing hashes see null.
                e.printStackTrace()
            }
            return null
        }

        @JvmStatic
        fun isDalvikVm(): Boolean {
            // The literal is on the left so a missing property yields false instead of throwing.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        @JvmStatic
        fun decodeIfBase64(data: String): String {
            // Text containing a line separator or a space is taken as plain config and returned as
            // is; anything else is tried as Base64.
            if (data.contains(System.getProperty("line.separator")) || data.contains(" ")) return data
            try {
                // A decode failure raises IllegalArgumentException, which falls through to
                // returning the input unchanged; decoded bytes become a String in the platform
                // default charset.
                return String(Base64.decode(data.toByteArray(), Base64.DEFAULT))
            } catch (e: IllegalArgumentException) {
            }
            return data
        }

        // Binary search over the newline-separated entries of [bytes] for the entry that
        // equals the dot-joined [labels] starting at [labelIndex]
        @JvmStatic
        fun findPublicSuffix(
            bytes: ByteArray,
            labels: Array<ByteArray>,
            labelIndex: Int
        ): String? {
            val publicSuffixDatabase = PublicSuffixDatabase.get()
            var low = 0
            var high = bytes.size
            // bytes holds sorted entries, each ending in a newline; low and high bound the range
            // still to search.
            while (low < high) {
                var lineStart = (low + high) / 2
                // Step back to the newline before the middle entry
                while (lineStart > -1 && bytes[lineStart] != '\n'.code.toByte()) {
                    lineStart--
                }
                val start = lineStart + 1
                var offset = 1
                // The scan starts one byte past start and stops at the entry's terminating
                // newline, which becomes end.
                while (bytes[start + offset] != '\n'.code.toByte()) {
                    offset++
                }
                val end = start + offset
                val entryLength = end - start

                var currentLabelIndex = labelIndex
                var currentLabelByteIndex = 0
                var byteIndex = 0
                var expectDot = false
                var compareResult = 0
                // Compares the labels, joined by dots, against the entry as unsigned bytes. It
                // stops at the first difference, at the end of the entry, or at the end of the
                // last label. Example: labels ["co","uk"] against entry "co.uk" match c, o, the
                // inserted dot, u and k, then stop with byteIndex 5.
                while (true) {
                    val labelByte: Int
                    // After a label ends, one pass compares a '.' instead of a label byte.
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        labelByte = labels[currentLabelIndex][currentLabelByteIndex].toInt() and 0xff
                    }
                    val entryByte = bytes[start + byteIndex].toInt() and 0xff
                    compareResult = labelByte - entryByte
                    if (compareResult != 0) {
                        break
                    }
                    byteIndex++
                    currentLabelByteIndex++
                    if (byteIndex == entryLength) {
                        break
                    }
                    if (labels[currentLabelIndex].size != currentLabelByteIndex) {
                        continue
                    }
                    if (currentLabelIndex == labels.size - 1) {
                        break
                    }
                    currentLabelIndex++
                    expectDot = true
                    // Set to -1 so the increment after the dot comparison brings it to 0, the
                    // first byte of the next label.
                    currentLabelByteIndex = -1
                }
                // Positive means the labels sort after this entry, so the search moves past it;
                // negative falls through to search before it.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = end + 1
                        continue
                    }
                    // All compared bytes matched, and the loop only ends this way once one side is
                    // used up; the side with bytes left is longer and sorts later. Example: labels
                    // ["co","uk","x"] against "co.uk" leave 1 label byte and 0 entry bytes.
                    val entryBytesLeft = entryLength - byteIndex
                    var labelBytesLeft = labels[currentLabelIndex].size - currentLabelByteIndex
                    for (i in currentLabelIndex + 1 until labels.size) {
                        labelBytesLeft += labels[i].size
                    }
                    if (labelBytesLeft >= entryBytesLeft) {
                        if (labelBytesLeft <= entryBytesLeft) {
                            // Equal leftovers, as in the "co.uk" example where both are 0, mean
                            // the joined labels equal the whole entry.
                            return String(bytes, start, entryLength, StandardCharsets.UTF_8)
                        }
                        // Labels are longer than the matched entry, so the search continues after
                        // it.
                        low = end + 1
                        continue
                    }
                }
                // Labels sort before this entry or are a strict prefix of it, so the range shrinks
                // to end at the newline before it.
                high = lineStart
            }
            // The range is empty, so no entry equals the labels.
            return null
        }

        // Updating and saving the profile, if it actually has changed
        @JvmStatic
        fun updateProfileStatus(profile: VpnProfile?, context: Context?, clientCertAlias: String?) {
            // A null profile, such as a failed import in applyRestrictions, is a no-op.
            if (profile == null) {
                return
            }
            var alias = clientCertAlias
            // A null alias is stored as empty, so null and "" both count as having no certificate
            // alias.
            if (alias == null) {
                alias = ""
            }
            val oldState = profile.mAuthenticationType
            val oldAlias = profile.mAlias
            val hasClientCert = !TextUtils.isEmpty(alias)
            // With a certificate alias, states 0/1 move to 2 and 5/6 move to 7.
            // Without one, states 2 and 7 fall back depending on whether a certificate file is set.
            if (hasClientCert) {
                if (oldState == 0 || oldState == 1) {
                    profile.mAuthenticationType = 2
                } else if (oldState == 5 || oldState == 6) {
                    profile.mAuthenticationType = 7
                }
            } else {
                // With no alias, the fallback state depends on whether mClientCertFilename is set: 2 goes to
                // 1 or 0, and 7 goes to 6 or 5. All other states stay as they are.
                val fileAllowed = !TextUtils.isEmpty(profile.mClientCertFilename)
                if (oldState == 2) {
                    if (fileAllowed) {
                        profile.mAuthenticationType = 1
                    } else {
                        profile.mAuthenticationType = 0
                    }
                } else if (oldState == 7) {
                    if (fileAllowed) {
                        profile.mAuthenticationType = 6
                    } else {
                        profile.mAuthenticationType = 5
                    }
                }
            }
            // The alias is written even when unchanged, but saving happens only if alias or state
            // differs. Example: alias "" replacing "" with state 0 and no certificate file keeps
            // state 0, so nothing is saved.
            profile.mAlias = alias
            if (alias != oldAlias || oldState != profile.mAuthenticationType) {
                ProfileStore.getInstance(context)
                ProfileStore.saveProfile(context, profile)
            }
        }

        @JvmStatic
        fun protocolNames(protocols: List<Protocol>): ArrayList<String> {
            val supported = ArrayList<Protocol>()
            for (protocol in protocols) {
                if (protocol !== Protocol.HTTP_1_0) {
                    supported.add(protocol)
                }
            }
            val result = ArrayList<String>(supported.size)
            for (protocol in supported) {
                result.add(protocol.toString())
            }
            return result
        }

        @JvmStatic
        fun applyRestrictions(c: Context?) {
            // Returns quietly when the service or the restriction bundle is unavailable, leaving
            // all stored profiles and preferences untouched.
            val restrictionsMgr = c!!.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager?
                    ?: return
            val appRestrictions = restrictionsMgr.applicationRestrictions ?: return
            // A missing version becomes "(not set)", which fails to parse and takes the silent
            // return. Any value other than 1, numeric or not, logs a warning and stops before any
            // profile is touched.
            val version = appRestrictions.getString("version", "(not set)")
            try {
                if (Integer.parseInt(version) != 1) {
                    throw NumberFormatException("Wrong version")
                }
            } catch (nfe: NumberFormatException) {
                if ("(not set)" == version) { // No app restriction set
                    return
                }
                VpnStatus.logWarning("App restriction version $version does not match expected version 1")
                return
            }
            var profileList = appRestrictions.getParcelableArray("vpn_configuration_list")
            // A missing list is treated as empty, so the removal pass below deletes every profile
            // previously created from restrictions.
            if (profileList == null) {
                VpnStatus.logInfo(
                        "App restriction does not contain a profile list. Removing previously added profiles. (vpn_configuration_list)")
                profileList = arrayOfNulls<Parcelable>(0)
            }
            val handledUuid: MutableSet<String> = HashSet()
            // Holds the always-on profile uuid; it is lowercased inside the loop so the match
            // against profile uuids ignores case.
            var alwaysOnVpn = appRestrictions.getString("defaultprofile", null)
            var containsDefaultProfile = false
            val pm = ProfileStore.getInstance(c)
            for (parcel in profileList) {
                // Non-Bundle entries are skipped with a warning, and the rest of the list is still
                // processed.
                if (parcel !is Bundle) {
                    val errMsg = "App restriction profile has wrong type"
                    VpnStatus.logWarning(errMsg)
                    continue
                }
                val profileBundle = parcel
                val uuid = profileBundle.getString("uuid")
                val vpnconfiguration = profileBundle.getString("ovpn")
                val name = profileBundle.getString("name")
                val certificateAlias = profileBundle.getString("certificate_alias")
                // Entries missing uuid, config or name are skipped without recording their uuid,
                // so a profile imported earlier under that uuid is deleted in the removal pass.
                if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(vpnconfiguration) || TextUtils.isEmpty(
                                name)) {
                    VpnStatus.logWarning("App restriction profile misses uuid, ovpn or name key")
                    continue
                }
                // Already guaranteed by the isEmpty check; these narrow the types for the code
                // below.
                require(uuid != null)
                require(vpnconfiguration != null)
                val profileUuid = uuid.lowercase(Locale.US)
                if (alwaysOnVpn != null) {
                    alwaysOnVpn = alwaysOnVpn.lowercase(Locale.US)
                }
                if (profileUuid == alwaysOnVpn) {
                    containsDefaultProfile = true
                }
                val configHash = sha1Hex(vpnconfiguration)
                // The uuid is recorded before import, so an entry whose import fails still
                // protects its earlier stored profile from removal.
                handledUuid.add(profileUuid.lowercase(Locale.ENGLISH))
                val profile = ProfileStore.findProfile(c, 0, profileUuid, 10)
                // Reimport happens only for an unknown uuid or when the config hash differs from
                // the one stored at the last import; otherwise only alias and authentication state
                // are refreshed.
                if (profile == null || configHash != profile.importedProfileHash) {
                    val decodedVpnConfiguration = decodeIfBase64(vpnconfiguration)
                    val cp = ConfigParser()
                    var newProfile: VpnProfile? = null
                    try {
                        // Parse errors, I/O errors and IllegalArgumentException (including a uuid
                        // that UUID.fromString rejects) are logged, leave newProfile null and skip
                        // addProfile, so the existing profile stays in place.
                        cp.parseConfig(StringReader(decodedVpnConfiguration))
                        newProfile = cp.convertProfile()
                        // Profiles carrying this creator string are the ones the removal pass
                        // treats as owned by restrictions; users cannot edit them.
                        newProfile.mProfileCreator = "api.openvpn.blinkt.soldemex.AppRestrictions"
                        newProfile.mUserEditable = false
                        newProfile.mName = name
                        newProfile.uuid = UUID.fromString(profileUuid)
                        // Stored so the next run's hash comparison can tell whether the config
                        // changed.
                        newProfile.importedProfileHash = sha1Hex(decodedVpnConfiguration)
                        val pmm = ProfileStore.getInstance(c)
                        if (profile != null) { // We have a previous profile imported
                            // A replaced profile gets the previous version plus one and keeps its
                            // alias, so updateProfileStatus compares the new alias against the old
                            // one.
                            newProfile.mVersion = profile.mVersion + 1 // Increase the version
                            newProfile.mAlias = profile.mAlias // Keep the alias
                        }
                        pmm.addProfile(newProfile)
                        ProfileStore.saveProfile(c, newProfile)
                        pmm.commit(c)
                    } catch (e: ConfigParseError) {
                        VpnStatus.logException("Error during import of managed profile", e)
                        newProfile = null
                    } catch (e: IOException) {
                        VpnStatus.logException("Error during import of managed profile", e)
                        newProfile = null
                    } catch (e: IllegalArgumentException) {
                        VpnStatus.logException("Error during import of managed profile", e)
                        newProfile = null
                    }
                    // With newProfile null after a failed import this call does nothing.
                    updateProfileStatus(newProfile, c, certificateAlias)
                } else {
                    // Update the alias
                    updateProfileStatus(profile, c, certificateAlias)
                }
            }

            // Remove all profiles that were not included in the list of managed profiles
            val vpnList = Vector<VpnProfile>()
            // Candidates are collected first and removed in a second loop, so the profile map is
            // not changed while its values are being iterated.
            for (profile in pm.profiles.values) {
                if ("api.openvpn.blinkt.soldemex.AppRestrictions"
                                .equals(profile.mProfileCreator) && !handledUuid.contains(profile.getUUIDString())) {
                    vpnList.add(profile)
                }
            }
            for (profile in vpnList) {
                VpnStatus.logInfo(
                        "Remove with uuid: ${profile.uuid} and name: ${profile.name} since it is no longer in the list of managed profiles")
                pm.removeProfile(c, profile)
            }
            val sharedPrefs = android.preference.PreferenceManager.getDefaultSharedPreferences(c)

            // Store the default profile for the always-on VPN if one of the managed profiles has its UUID
            if (!TextUtils.isEmpty(alwaysOnVpn)) {
                // The default uuid must match one valid managed entry; otherwise only a warning is
                // logged and the stored always-on value is kept.
                if (!containsDefaultProfile) {
                    VpnStatus
                            .logWarning("App restrictions: Setting a default profile UUID without providing a profile with that UUID")
                } else {
                    // Make sure the old default key is different
                    if (!alwaysOnVpn.equals(sharedPrefs.getString("alwaysOnVpn", null))) {
                        // Written only when it differs from the stored value.
                        val editor = sharedPrefs.edit()
                        editor.putString("alwaysOnVpn", alwaysOnVpn)
                        editor.apply()
                    }
                }
            }
            val allowedAppString = appRestrictions.getString("allowed_remote_access", null)
            // Without the key, allowed-app management is switched off and the counter raised; the
            // stored app set is left as it is.
            if (allowedAppString == null) {
                val prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(c)
                val eprefs = prefs.edit()
                eprefs.putBoolean("allowed_apps_managed", false)
                eprefs.putInt("counter", prefs.getInt("counter", 0) + 1)
                eprefs.apply()
            } else {
                val allowedApps: MutableSet<String> = HashSet()
                // Splits on commas, spaces, CR and LF and drops the empty pieces repeated
                // separators produce, so "a, b" gives {a, b}.
                for (app in allowedAppString.split("[, \n\r]".toRegex()).toTypedArray()) {
                    if (!TextUtils.isEmpty(app)) {
                        allowedApps.add(app)
                    }
                }
                run {
                    val prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(c)
                    val eprefs = prefs.edit()
                    eprefs.putBoolean("allowed_apps_managed", true)
                    eprefs.putInt("counter", prefs.getInt("counter", 0) + 1)
                    eprefs.apply()
                }

                // force a change
                val nullset: MutableSet<String> = HashSet()
                // apply() updates the in-memory preferences at once, so currentSet read below is
                // this empty set. The real set is therefore written whenever it is non-empty, and
                // an empty list leaves the stored set empty. Each write raises counter, so a
                // non-empty list raises it three times in one call.
                run {
                    val prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(c)
                    val eprefs = prefs.edit()
                    eprefs.putStringSet("allowed_apps", nullset)
                    eprefs.putInt("counter", prefs.getInt("counter", 0) + 1)
                    eprefs.apply()
                }
                val currentSet = android.preference.PreferenceManager.getDefaultSharedPreferences(c).getStringSet("allowed_apps", HashSet<String>())
                if (currentSet != allowedApps) {
                    val prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(c)
                    val eprefs = prefs.edit()
                    eprefs.putStringSet("allowed_apps", allowedApps)
                    eprefs.putInt("counter", prefs.getInt("counter", 0) + 1)
                    eprefs.apply()
                }
            }
            val restrictionsPreference = android.preference.PreferenceManager.getDefaultSharedPreferences(c)
            // Each of these two settings is copied only when its key is present; an absent key
            // leaves the earlier stored value.
            if (appRestrictions.containsKey("screenoffpausevpn")) {
                val screenOffPauseVPN = appRestrictions.getBoolean("screenoffpausevpn")
                val eprefs = restrictionsPreference.edit()
                eprefs.putBoolean("screenoff", screenOffPauseVPN)
                eprefs.apply()
            }
            if (appRestrictions.containsKey("restartvpnonboot")) {
                val restartvpnonboot = appRestrictions.getBoolean("restartvpnonboot")
                val eprefs = restrictionsPreference.edit()
                eprefs.putBoolean("restartvpnonboot", restartvpnonboot)
                eprefs.apply()
            }
        }
    }
}
