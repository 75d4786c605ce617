package serial

import kotlin.reflect.KClass

/** A serializer for one class. */
interface Serializer

/** Serializes an interface type by the runtime class of its value. */
class InterfaceSerializer(@JvmField val baseClass: KClass<*>) : Serializer

/** One cache of serializers, keyed by class (and type arguments). */
class SerializerCache {
    private val entries = java.util.concurrent.ConcurrentHashMap<Any, Any>()

    fun get(classifier: KClass<*>): Serializer? = entries[classifier] as Serializer?

    fun get(classifier: KClass<*>, arguments: List<*>): Any? = entries[listOf(classifier, arguments)]
}

/** The serializer caches: plain and nullable, without and with type arguments. */
object SerializerCaches {
    @JvmField
    val plain = SerializerCache()

    @JvmField
    val nullable = SerializerCache()

    @JvmField
    val parameterized = SerializerCache()

    @JvmField
    val nullableParameterized = SerializerCache()
}
