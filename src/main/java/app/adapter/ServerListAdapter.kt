/*
 * Shows server rows with a flag, a "country, city" title, and a detail area whose content depends
 * on showIpAddress. With the flag set, a row shows the decrypted IP address and starts a ping on
 * IO, kept on the holder. Without it, the row shows the server's tag. replaceServers swaps both
 * lists and redraws every row, ListFilter with mode 0 fills filteredServers, and each row click
 * goes to a ClickHandler with code 0.
 */
package app.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileBindingBase
import app.concurrent.AppHelper
import app.util.AppUtils
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.crypto.AESEncryptionUtil
import com.soldemex.proxy.secure.privatevpn.network_call.model.ServerData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

class ServerListAdapter() : RecyclerView.Adapter<ServerViewHolder>(), Filterable {

    var servers = ArrayList<ServerData>()
    var filteredServers = ArrayList<ServerData>()
    var helper: AppHelper? = null
    /**
     * Read on each bind, so a change shows only on rows that are bound again.
     */
    var showIpAddress = false

    /**
     * ArrayList(serverList) copies the input, so later changes to the caller's list do not reach
     * the adapter. The old lists are emptied first, so any outside reference to them sees them
     * empty.
     */
    fun replaceServers(serverList: ArrayList<ServerData>){
        servers.clear()
        filteredServers.clear()
        servers = ArrayList(serverList)
        filteredServers = ArrayList(serverList)
        // Both lists are replaced at once, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        // ListFilter is shared with AppListAdapter; this adapter passes 0 and that one passes 1.
        return ListFilter(0, this)
    }

    override fun getItemCount(): Int {
        Log.d(
            "TAG",
            "getItemCount: " +filteredServers.size)
        // Only filteredServers counts, so an active filter hides servers that are still in
        // servers.
        return filteredServers.size;
    }

    override fun onBindViewHolder(holder: ServerViewHolder, position: Int) {
        val singleItem: ServerData = this.filteredServers[position]
        val binding = holder.binding
        binding.flagImage.setImageResource(
            AppUtils.getFlagResource(
                singleItem.flag

            )
        )
        val title = singleItem.country_name + ", " + singleItem.city_name
        binding.titleText.text = title
        val showIp = this.showIpAddress
        val signalImage = binding.signalImage
        val subtitleText = binding.subtitleText
        val detailText = binding.detailText

        // A rebind cancels the row's running ping, so its old item's late result never shows here.
        holder.pingJob?.cancel()
        if (showIp) {
            detailText.visibility = View.GONE
            subtitleText.visibility = View.VISIBLE
            signalImage.visibility = View.VISIBLE
            // Each ping gets its own CoroutineScope on IO. In the else branch pingJob keeps the
            // cancelled job.
            holder.pingJob = CoroutineScope(Dispatchers.IO).launch(
            ) { serverPingCoroutine(singleItem, holder) }
            // The address is stored encrypted and is decrypted on each bind for display.
            subtitleText.text = AESEncryptionUtil.decrypt(singleItem.ipaddress)
        } else {
            detailText.visibility = View.VISIBLE
            subtitleText.visibility = View.GONE
            signalImage.visibility = View.GONE
            detailText.text = singleItem.tag
        }
        // A new ClickHandler on each bind ties the click to the item this row now shows.
        holder.itemView.setOnClickListener(ClickHandler(0, this,  singleItem))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServerViewHolder {
        val binding: ProfileBindingBase = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.server_list_item,
            parent,
            false,
            DataBindingUtil.getDefaultComponent()
        );

        return ServerViewHolder(binding)
    }



}
