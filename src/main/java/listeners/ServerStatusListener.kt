package listeners

/** Told which servers are full (server name to full). */
interface ServerStatusListener {
    fun onServerStatusChanged(serverStatusMap: LinkedHashMap<String, Boolean>)
}
