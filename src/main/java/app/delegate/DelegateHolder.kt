package app.delegate

import java.util.LinkedList

/** Holds a delegate once it exists, the tasks waiting for it and the state saved meanwhile. */
class DelegateHolder {
    @JvmField
    var delegate: Any? = null

    @JvmField
    val pendingTasks = LinkedList<Any?>()

    @JvmField
    var savedState: Any? = null
}
