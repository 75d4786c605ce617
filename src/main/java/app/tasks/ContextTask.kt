package app.tasks

import android.content.Context
import com.bumptech.glide.util.GlideSuppliers

/** Supplies a system service of the context; kind 9 is the connectivity manager. */
class ContextTask(private val context: Context, private val kind: Int, private val flag: Boolean) :
    GlideSuppliers.GlideSupplier<Any?> {
    override fun get(): Any? = context.getSystemService(Context.CONNECTIVITY_SERVICE)
}
