package app.appsetservice

import android.os.IBinder

/** The app set service binder [remote] and its interface token [descriptor]. */
class AppSetServiceProxy(@JvmField val remote: IBinder, @JvmField val descriptor: String)
