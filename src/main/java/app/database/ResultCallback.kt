package app.database

import app.delegate.DelegateValue

/** Receives a delegate value. */
interface ResultCallback {
    fun onValue(value: DelegateValue?)
}
