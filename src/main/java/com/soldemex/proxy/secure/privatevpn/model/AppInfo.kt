package com.soldemex.proxy.secure.privatevpn.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One app of the split-tunnel list; rows of selected_apps are the apps kept out of the VPN. */
@Entity(tableName = "selected_apps")
data class AppInfo(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val appName: String,
    val packageName: String,
    var isSelected: Boolean,
)
