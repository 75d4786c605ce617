package app.concurrent

import app.support.Callback

/** Runs after the privacy-options form closed (ConsentFormHandler mode 0); the consent is already applied, so nothing more follows. */
class ConsentCallback(val kind: Int) : Callback {
    override fun execute() {}
}
