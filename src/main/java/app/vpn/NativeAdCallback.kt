package app.vpn

import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import java.lang.reflect.Constructor

/** Gson instance creator: kind 25 calls the no-argument constructor in target, kind 26 allocates target's class without one. */
class NativeAdCallback(private val target: Any, private val kind: Int) : ObjectConstructor<Any?> {
    override fun construct(): Any? =
        if (kind == 25) (target as Constructor<*>).newInstance() else UnsafeAllocator.INSTANCE.newInstance(target as Class<*>)
}
