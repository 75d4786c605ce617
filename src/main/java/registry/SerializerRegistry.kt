package registry

import serial.Serializer
import kotlin.reflect.KClass

/** The contextual serializers registered by class; [bypassParameterizedCache] skips the parameterized caches. */
class SerializerRegistry(
    private val contextual: Map<KClass<*>, Serializer> = emptyMap(),
    @JvmField val bypassParameterizedCache: Boolean = false
) {
    fun findContextual(classifier: KClass<*>, arguments: List<*>): Serializer? = contextual[classifier]
}
