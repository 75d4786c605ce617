package app.remote

/** A bound remote service interface. */
interface RemoteService
