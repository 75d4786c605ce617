package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileBindingBase

/** A server row of ServerListAdapter. */
class ServerViewHolder(val binding: ProfileBindingBase) : RecyclerView.ViewHolder(binding.root)
