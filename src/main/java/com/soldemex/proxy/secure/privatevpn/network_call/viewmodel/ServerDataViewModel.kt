package com.soldemex.proxy.secure.privatevpn.network_call.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.concurrent.AppHelper

/** Fetches the server list in the background; serverData turns true once FilteredServers is refreshed. */
class ServerDataViewModel : ViewModel() {
    val mutableServerData = MutableLiveData<Boolean>()
    val serverData: LiveData<Boolean> get() = mutableServerData

    fun refreshServerData() = AppHelper(this, 0).onRefresh()
}
