package app.appsetservice

/** A bound app set service client; [service] is its proxy once connected. */
class AppSetServiceClient(@JvmField val service: Any?)
