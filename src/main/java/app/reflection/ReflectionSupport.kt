/*
 * Forwards to Gson's reflection helper to build constructor descriptions for error messages.
 */
package app.reflection

import com.google.gson.internal.TroubleshootingGuide
import com.google.gson.internal.reflect.ReflectionHelper
import java.lang.reflect.Constructor

/** Reflection texts for Gson's constructor lookup. */
object ReflectionSupport {
    @JvmField
    val helper = ReflectionHelper::class.java

    @JvmStatic
    fun constructorToString(constructor: Constructor<*>): String = ReflectionHelper.constructorToString(constructor)

    @JvmStatic
    fun troubleshootingNote(e: Exception): String =
        if (e.javaClass.name == "java.lang.reflect.InaccessibleObjectException")
            "\nSee " + TroubleshootingGuide.createUrl("reflection-inaccessible") else ""
}
