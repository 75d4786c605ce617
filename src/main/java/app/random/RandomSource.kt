/*
 * Supplies a java.util.Random by taking the LazyHolder's value and casting it on every call.
 */
package app.random

import app.common.LazyHolder
import java.util.Random

internal class RandomSource : RandomProvider() {

    private val randomLazy: LazyHolder = LazyHolder(2)

    override fun getRandom(): Random {
        return randomLazy.get() as Random
    }
}
