/*
 * Shows apps in a RecyclerView for split tunneling, with a switch per row. Rows read only
 * filteredApps, while allApps holds the full set, and ListFilter with mode 1 narrows it. Each bind
 * sets the app name and the icon from PackageManager, and attaches a new AppCheckListener. That
 * listener reads mSplitTunnelSelectionListener, so that field must be assigned before any switch
 * is toggled.
 */
package app.adapter

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwitchRowBindingBase
import app.concurrent.AppHelper
import app.callback.ClickCallback
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.model.AppInfo
import java.util.ArrayList

class AppListAdapter() : RecyclerView.Adapter<AppViewHolder>(), Filterable {
    val allApps = ArrayList<AppInfo>()
    var filteredApps = ArrayList<AppInfo>()
    /**
     * lateinit: reading this before it is assigned throws, and AppCheckListener reads it on every
     * real toggle.
     */
    lateinit var mSplitTunnelSelectionListener: ClickCallback

    override fun getFilter(): Filter {
        return ListFilter(1, this)
    }

    override fun getItemCount(): Int {

        return filteredApps.size;
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        val singleItem = filteredApps[position]
        val binding = holder.binding
        binding.titleText.text = singleItem.appName

        if (AppHelper.instance == null) {
            AppHelper.instance = AppHelper(24)
        }
        val context = holder.itemView.context
        val packageName = singleItem.packageName

        var appIcon: Drawable? = null
        try {
            val packageManager = context.getPackageManager()
            // If the package is no longer installed, NameNotFoundException is swallowed and
            // appIcon stays null.
            appIcon = packageManager.getApplicationInfo(
                packageName,
                0
            ).loadIcon(packageManager)
        } catch (_: PackageManager.NameNotFoundException) {
        }

        // With no icon, the view is cleared, so a recycled row drops the icon of its previous app.
        binding.iconView.setImageDrawable(appIcon)

        val listener = AppCheckListener(singleItem, this)
        val toggleSwitch = binding.toggleSwitch
        // The new listener replaces the recycled row's old one before setChecked, so the old item
        // never receives this row's state change.
        toggleSwitch.setOnCheckedChangeListener(listener)
        // If this call fires the new listener, isChecked equals !isSelected and cannot equal
        // isSelected, so AppCheckListener ignores it.
        toggleSwitch.setChecked(!singleItem.isSelected)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        val binding: SwitchRowBindingBase = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_split_tunnel,
            parent,
            false,
            DataBindingUtil.getDefaultComponent()
        );
        return AppViewHolder(binding)
    }

}
