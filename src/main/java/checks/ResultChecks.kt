package checks

import serial.Serializer

/** Serializer wrappers. */
object ResultChecks {
    /** The same serializer, accepting null too. */
    class NullableSerializer(@JvmField val inner: Serializer) : Serializer

    @JvmStatic
    fun toNullable(serializer: Serializer): Serializer =
        if (serializer is NullableSerializer) serializer else NullableSerializer(serializer)
}
