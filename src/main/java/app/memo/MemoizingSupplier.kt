package app.memo

import com.bumptech.glide.util.GlideSuppliers

/** A supplier that asks its source once and then keeps returning that value. */
class MemoizingSupplier<T>(source: GlideSuppliers.GlideSupplier<T>) :
    GlideSuppliers.GlideSupplier<T> by GlideSuppliers.memorize(source)
