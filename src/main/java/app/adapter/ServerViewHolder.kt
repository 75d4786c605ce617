package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileBindingBase
import kotlinx.coroutines.Job

/** A server row of ServerListAdapter; [pingJob] is the ping its current bind started. */
class ServerViewHolder(val binding: ProfileBindingBase) : RecyclerView.ViewHolder(binding.root) {
    var pingJob: Job? = null
}
