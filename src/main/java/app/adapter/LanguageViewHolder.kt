package app.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.AvatarHeaderBindingBase

/** One language row (language_item_row): flag, name, native name and check mark. */
class LanguageViewHolder(val binding: AvatarHeaderBindingBase) : RecyclerView.ViewHolder(binding.root)
