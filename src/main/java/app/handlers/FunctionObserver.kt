/*
 * Wraps a one-argument function as a LiveData Observer that passes each new value to that
 * function; every kind branch behaves the same way. Because it also implements FunctionAdapter,
 * equality and hash code come from the wrapped function. As a result, any collection that compares
 * by equals treats two wrappers around the same function as one observer.
 */
package app.handlers

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    val kind: Int,
    val function: Function1<Any?, Any?>,
) :
    Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                function.invoke(value)
            }
            1 -> {
                function.invoke(value)
            }
            else -> {
                function.invoke(value)
            }
        }
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return when (kind) {
            0 -> function
            1 -> function
            else -> function
        }
    }

    /**
     * Accepts any object that is both an Observer and a FunctionAdapter, even of another class, if
     * its delegate equals this wrapper's function.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
            1 -> other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
            else -> other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
        }
    }

    /**
     * Hashes the same delegate that equals compares, so equal wrappers share a hash code.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> getFunctionDelegate().hashCode()
            1 -> getFunctionDelegate().hashCode()
            else -> getFunctionDelegate().hashCode()
        }
    }
}
