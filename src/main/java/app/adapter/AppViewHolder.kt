package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.SwitchRowBindingBase

/** An app row of AppListAdapter. */
class AppViewHolder(val binding: SwitchRowBindingBase) : RecyclerView.ViewHolder(binding.root)
