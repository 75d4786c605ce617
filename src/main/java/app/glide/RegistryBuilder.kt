package app.glide

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.module.LibraryGlideModule

/** Builds Glide's component registry and lets each library module register into it. */
object RegistryBuilder {
    @JvmStatic
    fun build(glide: Glide, modules: List<*>): Registry {
        val registry = Registry()
        for (module in modules) (module as LibraryGlideModule).registerComponents(glide.context, glide, registry)
        return registry
    }
}
