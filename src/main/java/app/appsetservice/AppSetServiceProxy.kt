package app.appsetservice

import android.os.IBinder

/** The app set service binder [z] and its interface token [A]. */
class AppSetServiceProxy(@JvmField val z: IBinder, @JvmField val A: String)
