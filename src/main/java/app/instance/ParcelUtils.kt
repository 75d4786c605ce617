/*
 * Reads fields from a length-prefixed parcel format and also holds several small unrelated
 * helpers. In the parcel format, each field header keeps its payload size in the upper 16 bits, or
 * signals that the size follows as a separate int. Each reader consumes the value and then moves
 * the cursor to the end of the field. A caller first uses readObjectHeader to get the object's end
 * position, then reads or skips each field, and finally calls checkReadToEnd. The other helpers
 * compute the end of a stepped progression, start the VPN service, build log tags and write gated
 * log lines, migrate a stored language choice once, detect an instant app with a cached result,
 * and look up serializers through caches and a registry.
 */
package app.instance

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.reflect2.ReflectType
import app.remote.PreferenceStore
import checks.ResultChecks
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException
import de.blinkt.openvpn.core.OpenVPNService
import java.util.Locale
import lists.EmptyLists
import lists.ListUtils
import com.google.android.gms.common.util.PlatformVersion
import registry.SerializerRegistry
import results.FailureResult
import serial.InterfaceSerializer
import serial.Serializer
import serial.SerializerCaches
import typeinfo.TypeImpl
import typeinfo.TypeSupport
import typing.TypeArguments
import de.blinkt.openvpn.VpnProfile

object ParcelUtils {
    /**
     * Application context used for the last isInstantApp computation. A cached result is reused
     * only when a later call passes a context with this same application context.
     */
    @JvmField
    var appContext: Context? = null

    /**
     * Cached isInstantApp answer for appContext. It is reset to null before every recomputation.
     */
    @JvmField
    var isInstantAppResult: Boolean? = null

    /**
     * Returns the last element reached when stepping from origin towards bound.
     */
    @JvmStatic
    fun coerceToStep(origin: Int, bound: Int, step: Int): Int {
        // Computes the last value hit by origin, origin+step, … without passing bound. For
        // example, origin=0, bound=10, step=3 gives 10 - mod(mod(10,3) - mod(0,3), 3) = 10 - 1 =
        // 9.
        return if (step > 0) {
            // An origin already at or past bound yields bound itself, so no stepping takes place.
            if (origin >= bound) {
                bound
            } else {
                bound - positiveMod(positiveMod(bound, step) - positiveMod(origin, step), step)
            }
        } else if (step < 0) {
            // Mirrors the positive case with -step. For example, origin=10, bound=0, step=-3 gives
            // 0 + mod(1 - 0, 3) = 1, the last of 10, 7, 4, 1.
            if (origin <= bound) {
                bound
            } else {
                bound + positiveMod(positiveMod(origin, -step) - positiveMod(bound, -step), -step)
            }
        } else  {
            throw IllegalArgumentException("Step is zero.")
        }
    }
    
    /**
     * Remainder always in 0 until modulus for a positive modulus. For example, -7 % 3 is -1 in
     * Kotlin, and adding 3 gives 2.
     */
    private fun positiveMod(value: Int, modulus: Int): Int {
        var result = value % modulus
        if (result < 0) {
            result += modulus
        }
        return result
    }
    
    @JvmStatic
    fun readFloat(parcel: Parcel, header: Int): Float? {
        // A zero size means the field holds null. Any other size must be exactly 4 bytes, or a
        // ParseException is thrown.
        val size = readSize(parcel, header)
        if (size == 0) {
            return null
        }
        validateSize(parcel, size, 4)
        return parcel.readFloat()
    }
    /**
     * Skips a field.
     */
    @JvmStatic
    fun skipField(parcel: Parcel, header: Int) {
        // Moves past the payload without reading it. If readSize had to read a separate size int,
        // the cursor is already past that int before size is added.
        val size = readSize(parcel, header)

        parcel.setDataPosition(parcel.dataPosition() + size)
    }

    @JvmStatic
    fun startVpnService(profile: VpnProfile, context: Context, startReason: String?) {
        // The service receives the profile's UUID as a string and its version. The start reason is
        // added only when it is non-null.
        val intent = Intent(context, OpenVPNService::class.java)
        intent.putExtra("de.blinkt.openvpn.profileUUID", profile.uuid.toString())
        intent.putExtra("de.blinkt.openvpn.profileVersion", profile.mVersion)
        if (startReason != null)
            intent.putExtra("de.blinkt.openvpn.startReason", startReason)
        context.startService(intent)
    }

    /**
     * @return the end position of a safe parcel object; the position is left after the header
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun readObjectHeader(parcel: Parcel): Int {
        // Reads the object's header int and its size. The data position after this step is the
        // start that the size is measured from.
        val id: Int = parcel.readInt()
        val safeSize = readSize(parcel, id)
        val start = parcel.dataPosition()
        // Only the low 16 bits of the header are compared against the fixed object marker. This
        // check runs after readSize, so a size int may already have been consumed.
        if (id.toChar() != '\u4F45') {
            throw ParseException(
                "Expected object header. Got 0x" + Integer.toHexString(id), parcel
            )
        }
        val pos = safeSize + start
        // pos < start catches a negative size or int overflow in the addition. pos > dataSize
        // rejects an object that would run past the parcel's data.
        if (pos < start || pos > parcel.dataSize()) {
            throw ParseException(
                "Size read is invalid start=$start end=$pos",
                parcel
            )
        }
        return pos
    }

    /**
     * Returns the field size stored in the upper half of the header, or reads it from the parcel
     * when the upper half is 0xFFFF.
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun readSize(parcel: Parcel, header: Int): Int {
        // For example, header 0x00040002 yields size 4 from the upper half. A header whose upper
        // half is 0xFFFF (a value of -0x10000 after masking) makes the method read the size from
        // the next int in the parcel instead, which advances the cursor.
        return if ((header and 0xFFFF.inv()) != -0x10000) (header shr 16 and 0xFFFF) else parcel.readInt()
    }

    @JvmStatic
    fun checkReadToEnd(parcel: Parcel, end: Int) {
        // Must be called after the last field, with the end returned by readObjectHeader. Any
        // position other than end, whether short or past it, fails.
        if (parcel.dataPosition() != end) throw ParseException(
            "Overread allowed size end=$end", parcel
        )
    }

    @JvmStatic
    fun buildLogTag(name: String): String {
        // Before Android O, Log.isLoggable rejects tags longer than 23 characters. Since the
        // prefix is 9 characters, any name over 14 characters is cut.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val tag = "TRuntime.$name"
            return if (tag.length > 23) tag.substring(0, 23) else tag
        }
        return "TRuntime.$name"
    }

    @JvmStatic
    @Throws(ParseException::class)
    fun validateSize(parcel: Parcel, actual: Int, expected: Int) {
        // Checks a size the caller has already read, unlike validateSizeField, which reads the
        // size from the header itself.
        if (actual != expected) {
            val hex = Integer.toHexString(actual)
            throw ParseException(
                "Expected size $expected got $actual (0x$hex)", parcel
            )
        }
    }

    @JvmStatic
    @Throws(ParseException::class)
    fun validateSizeField(parcel: Parcel, header: Int, expected: Int) {
        // May advance the cursor by one int when the header signals a separate size.
        val readSize = readSize(parcel, header)
        if (readSize != expected) {
            val hex = Integer.toHexString(readSize)
            throw ParseException(
                "Expected size $expected got $readSize (0x$hex)", parcel
            )
        }
    }

    @JvmStatic
    fun hasLetterOrNonAscii(str: String): Boolean {
        // Returns on the first character that is non-ASCII or a letter. An empty string or a
        // string such as "12-3" returns false, while "a1" returns true.
        val length = str.length
        for (i in 0..<length) {
            val ch = str[i]
            if (ch.code >= 128) {
                return true
            }
            if (Character.isLetter(ch)) {
                return true
            }
        }
        return false
    }

    /**
     * On the first run on Android 13+, applies a stored non-English language selection as the
     * application locale.
     */
    @JvmStatic
    fun migrateLanguageSetting() {
        // The PreferenceStore singleton is created lazily before each access here.
        if (PreferenceStore.instance == null) {
            PreferenceStore.instance = PreferenceStore()
        }
        val store = PreferenceStore.instance!!
        // ONE_TIME_RUN defaults to true when absent, and the migration runs only on Android 13
        // (TIRAMISU) and later.
        if ((store.preferences as SharedPreferences).getBoolean("ONE_TIME_RUN", true) &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ) {
            if (PreferenceStore.instance == null) {
                PreferenceStore.instance = PreferenceStore()
            }
            val readStore = PreferenceStore.instance!!
            val languageSelection =
                (readStore.preferences as SharedPreferences).getString("KEY_LANGUAGE_SELECTION", "en")
            // When the selection is "en" or missing, the flag is left set, so this check repeats
            // on every call.
            if (languageSelection != "en") {
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = PreferenceStore()
                }
                // The flag is cleared before the locale is applied.
                PreferenceStore.instance!!.putBoolean("ONE_TIME_RUN", false)
                val locales: LocaleListCompat =
                    LocaleListCompat.forLanguageTags(languageSelection!!)
                AppCompatDelegate.setApplicationLocales(locales)
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = PreferenceStore()
                }
                PreferenceStore.instance!!
                    .putString("KEY_LANGUAGE_SELECTION", languageSelection)
                // Applies the locales again, this time using only the language of the first
                // application locale, or the default locale's language when the list is empty.
                AppCompatDelegate.setApplicationLocales(
                    LocaleListCompat.forLanguageTags(
                        if (AppCompatDelegate.getApplicationLocales()
                                .isEmpty
                        ) Locale.getDefault().language else AppCompatDelegate.getApplicationLocales().get(
                            0
                        )?.language
                    )
                )
            }
        }
    }

    /**
     * Compares two values, ordering null before any non-null value.
     */
    @JvmStatic
    fun compareNullsFirst(first: Comparable<Any>?, second: Comparable<Any>?): Int {
        // Identical references, including both null, compare equal before either null check runs.
        if (first === second) {
            return 0
        }
        if (first == null) {
            return -1
        }
        if (second == null) {
            return 1
        }
        return first.compareTo(second)
    }

    @JvmStatic
    fun readBundle(parcel: Parcel, header: Int): Bundle? {
        val size = readSize(parcel, header)
        // Records the position where the payload starts so the cursor can be moved to the field
        // end regardless of how many bytes Parcel.readBundle consumed.
        val position = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        val bundle = parcel.readBundle()
        // Leaves the cursor exactly size bytes past the payload start, which is where the next
        // field header begins.
        parcel.setDataPosition(position + size)
        return bundle
    }

    @JvmStatic
    fun readByteArray(parcel: Parcel, header: Int): ByteArray? {
        val size = readSize(parcel, header)
        val position = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        // A size of zero returns null without reading the payload, and the cursor stays just after
        // the size.
        val bytes = parcel.createByteArray()
        parcel.setDataPosition(position + size)
        return bytes
    }

    @JvmStatic
    fun readIntegerList(parcel: Parcel, header: Int): ArrayList<Int>? {
        val size = readSize(parcel, header)
        val position = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        val list = ArrayList<Int>()
        // The payload is an int count followed by that many ints.
        val count = parcel.readInt()
        for (index in 0..<count) {
            list.add(parcel.readInt())
        }
        parcel.setDataPosition(position + size)
        return list
    }

    @JvmStatic
    fun <T : Parcelable> readParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): T? {
        val size = readSize(parcel, header)
        val position = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        // The creator reads from the current position, and the jump that follows puts the cursor
        // at the field end even if the creator read fewer or more bytes.
        val parcelable = creator.createFromParcel(parcel)
        parcel.setDataPosition(position + size)
        return parcelable
    }

    @JvmStatic
    fun readString(parcel: Parcel, header: Int): String? {
        val size = readSize(parcel, header)
        val position = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        // Same pattern as the other nullable readers: zero size means null, and afterwards the
        // cursor is set to the payload start plus size.
        val value = parcel.readString()
        parcel.setDataPosition(position + size)
        return value
    }

    @JvmStatic
    fun readStringArray(parcel: Parcel, header: Int): Array<String>? {
        val size = readSize(parcel, header)
        val position = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        val values = parcel.createStringArray()
        parcel.setDataPosition(position + size)
        return values
    }

    @JvmStatic
    fun readStringList(parcel: Parcel, header: Int): ArrayList<String>? {
        val size = readSize(parcel, header)
        val position = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        val list = parcel.createStringArrayList()
        parcel.setDataPosition(position + size)
        return list
    }

    @JvmStatic
    fun <T> readTypedArray(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): Array<T>? {
        val size = readSize(parcel, header)
        val position = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        // Elements are built with the supplied creator through Parcel.createTypedArray.
        val values = parcel.createTypedArray(creator)
        parcel.setDataPosition(position + size)
        return values
    }

    @JvmStatic
    fun <T> readTypedList(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? {
        val size = readSize(parcel, header)
        val position = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        // Like readTypedArray but returns an ArrayList built through createTypedArrayList.
        val list = parcel.createTypedArrayList(creator)
        parcel.setDataPosition(position + size)
        return list
    }

    @JvmStatic
    @Synchronized
    fun isInstantApp(context: Context): Boolean {
        // If this is not the first call to this method with the specified {@code context},
        // use the result from the previous call to avoid unnecessary reflection.
        val applicationContext = context.getApplicationContext()
        // The cached result is reused only for the identical application context, compared by
        // reference.
        if ((appContext != null) && (isInstantAppResult != null)
            && (appContext === applicationContext)
        ) {
            return isInstantAppResult!!
        }
        isInstantAppResult = null
        // On Android O and later, the PackageManager answers directly. Earlier versions probe
        // whether the instant-apps runtime class can be loaded.
        if (PlatformVersion.isAtLeastO()) {
            isInstantAppResult = applicationContext.getPackageManager().isInstantApp()
        } else {
            // This is an instant app if the InstantAppsRuntime class is present.
            try {
                context.getClassLoader()
                    .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                isInstantAppResult = true
            } catch (e: ClassNotFoundException) {
                isInstantAppResult = false
            }
        }
        // appContext is stored only after a result exists, so the cache key always matches
        // isInstantAppResult.
        appContext = applicationContext
        return isInstantAppResult!!
    }

    @JvmStatic
    fun readBoolean(parcel: Parcel, header: Int): Boolean {
        // Boolean fields are stored as a 4-byte int, and any nonzero value means true.
        validateSizeField(parcel, header, 4)
        return parcel.readInt() != 0
    }

    @JvmStatic
    fun readByte(parcel: Parcel, header: Int): Byte {
        validateSizeField(parcel, header, 4)
        // Keeps only the low 8 bits of the stored int. For example, 0x1FF becomes -1.
        return parcel.readInt().toByte()
    }

    @JvmStatic
    fun readPrimitiveFloat(parcel: Parcel, header: Int): Float {
        validateSizeField(parcel, header, 4)
        return parcel.readFloat()
    }

    @JvmStatic
    fun readBinder(parcel: Parcel, header: Int): IBinder? {
        val size = readSize(parcel, header)
        val position = parcel.dataPosition()
        if (size == 0) {
            return null
        }
        // Same null and reposition rules as the other nullable readers, applied to a strong
        // binder.
        val binder = parcel.readStrongBinder()
        parcel.setDataPosition(position + size)
        return binder
    }

    @JvmStatic
    fun readInt(parcel: Parcel, header: Int): Int {
        validateSizeField(parcel, header, 4)
        return parcel.readInt()
    }

    @JvmStatic
    fun readLong(parcel: Parcel, header: Int): Long {
        // Long fields must declare exactly 8 bytes.
        validateSizeField(parcel, header, 8)
        return parcel.readLong()
    }

    @JvmStatic
    fun logError(tag: String, message: String, error: Exception?) {
        val logTag = buildLogTag(tag)
        // The message is written only when the shortened tag is enabled for ERROR.
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, error)
        }
    }

    @JvmStatic
    fun logDebug(tag: String, message: String, arg: Any?) {
        val logTag = buildLogTag(tag)
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            // String.format runs only when DEBUG is enabled for the tag, and the message receives
            // a single argument.
            Log.d(logTag, String.format(message, arg))
        }
    }

    @JvmStatic
    fun resolveConverter(
        resolver: SerializerRegistry,
        type: ReflectType,
        useNineTypeParams: Boolean,
    ): Serializer? {
        val classifier = TypeSupport.classifierOf(type)
        // The cast throws ClassCastException for any ReflectType that is not a TypeImpl.
        val typeImpl = type as TypeImpl
        val nullable = typeImpl.isNullable()
        val arguments = typeImpl.typeArguments() as Iterable<*>
        val typeArguments = ArrayList<Any?>(ListUtils.collectionSizeOrDefault(arguments, 10))
        val iterator = arguments.iterator()
        while (iterator.hasNext()) {
            val argument = iterator.next()
            // Each type argument passes through TypeArguments.check before it is collected.
            TypeArguments.check(argument)
            typeArguments.add(argument)
        }
        // Fast path: cached serializers
        val fromCache: Serializer?
        if (typeArguments.isEmpty()) {
            // For a type without arguments, the plain and nullable caches are skipped only when
            // the classifier is an interface that has a contextual registration, so that the
            // registration wins.
            if (!TypeSupport.isInterface(classifier) || resolver.findContextual(classifier, EmptyLists.EMPTY) == null) {
                fromCache = if (nullable) {
                    SerializerCaches.nullable.get(classifier)
                } else {
                    SerializerCaches.plain.get(classifier)
                }
            } else {
                fromCache = null
            }
        } else if (!resolver.bypassParameterizedCache) {
            val cached: Any? = if (!nullable) {
                SerializerCaches.parameterized.get(classifier, typeArguments)
            } else {
                SerializerCaches.nullableParameterized.get(classifier, typeArguments)
            }
            // A cached FailureResult is treated as a miss, so the lookup falls through to the slow
            // path.
            fromCache = (if (cached is FailureResult) null else cached) as Serializer?
        } else {
            fromCache = null
        }
        if (fromCache != null) {
            return fromCache
        }
        // Slow path: built-in, contextual or interface serializers
        val resolved: Serializer?
        if (typeArguments.isEmpty()) {
            // A contextual registration is tried first, and an interface classifier then falls
            // back to an InterfaceSerializer. Any other classifier gives null.
            resolved = resolver.findContextual(classifier, EmptyLists.EMPTY)
                ?: if (TypeSupport.isInterface(classifier)) InterfaceSerializer(classifier) else null
        } else {
            // Parameterized types that miss the cache are not resolved here and return null.
            return null
        }
        return if (resolved != null) {
            // Nullable types get the resolved serializer wrapped by ResultChecks.toNullable.
            if (nullable) ResultChecks.toNullable(resolved) else resolved
        } else {
            null
        }
    }
}
