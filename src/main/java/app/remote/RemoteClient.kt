package app.remote

/** A client bound to a remote service; [service] is the bound interface. */
class RemoteClient(@JvmField val service: Any?)
