package app.reflect

import java.lang.reflect.Method

abstract class SuppressedReflection {

    companion object {
        /**
         * [Throwable.addSuppressed] taking a single [Throwable], or null if it is not available to this VM.
         */
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            var found: Method? = null
            for (method in methods) {
                if (method.name == "addSuppressed") {
                    if (method.parameterTypes.size == 1 && method.parameterTypes[0] == Throwable::class.java) {
                        found = method
                        break
                    }
                }
            }
            addSuppressedMethod = found

            // Looks up "getSuppressed" as well; the result is not kept.
            var index = 0
            while (index < methods.size && methods[index].name != "getSuppressed") {
                index++
            }
        }
    }
}
