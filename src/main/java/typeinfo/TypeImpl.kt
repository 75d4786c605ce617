package typeinfo

import app.reflect2.ReflectType
import kotlin.reflect.KClass

/** A type: its class, whether it is nullable and its type arguments. */
class TypeImpl(@JvmField val kClass: KClass<*>, private val nullable: Boolean, private val arguments: List<Any?>) : ReflectType {
    fun isNullable(): Boolean = nullable

    fun typeArguments(): List<Any?> = arguments
}

/** Reads the class of a type. */
object TypeSupport {
    @JvmStatic
    fun classifierOf(type: ReflectType): KClass<*> = (type as TypeImpl).kClass

    @JvmStatic
    fun isInterface(classifier: KClass<*>): Boolean = classifier.java.isInterface
}
