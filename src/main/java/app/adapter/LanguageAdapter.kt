/*
 * Shows a fixed list of languages in a RecyclerView, each row with a flag loaded by Glide, an
 * English name, a native name and a check icon. selectedPosition marks the single checked row, and
 * onBindViewHolder compares each position against it. Each row's clicks go to a MultiClickListener
 * built from this adapter, the holder, the position and the item, so that listener depends on this
 * adapter's fields.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AvatarHeaderBindingBase
import app.concurrent.AppHelper
import app.billing.MultiClickListener
import com.bumptech.glide.Glide
import com.soldemex.proxy.secure.privatevpn.R
import com.soldemex.proxy.secure.privatevpn.model.LanguageModel

@SuppressLint("NotifyDataSetChanged")
class LanguageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * List order is display order and defines positions; the last argument is a language code
     * string, for example "in" for Indonesian. Inserting or removing an entry shifts every later
     * position, so a stored selectedPosition would then point at a different language.
     */
    var languages: ArrayList<LanguageModel> = arrayListOf(
        LanguageModel("English", "System Default", R.drawable.english_flag, "en"),
        LanguageModel("Afrikaans", "Afrikaans", R.drawable.afrikana_flag, "af"),
        LanguageModel("Arabic", "العربية", R.drawable.algeria_flag, "ar"),
        LanguageModel("Chinese", "简体中文", R.drawable.china_flag, "zh"),
        LanguageModel("Czech", "Čeština", R.drawable.czech_flag, "cs"),
        LanguageModel("Danish", "Dansk", R.drawable.denmark_flag, "da"),
        LanguageModel("Dutch", "Nederlands", R.drawable.dutch_flag, "nl"),
        LanguageModel("French", "Français", R.drawable.french_flag, "fr"),
        LanguageModel("German", "Deutsch", R.drawable.german_flag, "de"),
        LanguageModel("Greek", "Ελληνικά", R.drawable.greece_flag, "el"),
        LanguageModel("Hindi", "हिंदी", R.drawable.hindi_flag, "hi"),
        LanguageModel("Indonesian", "Bahasa Indonesia", R.drawable.indonesia_flag, "in"),
        LanguageModel("Italian", "Italiano", R.drawable.italian_flag, "it"),
        LanguageModel("Japanese", "日本語", R.drawable.japan_flag, "ja"),
        LanguageModel("Korean", "한국어", R.drawable.korean_flag, "ko"),
        LanguageModel("Malay", "malay", R.drawable.malay_flag, "ms"),
        LanguageModel("Norwegian", "Norsk", R.drawable.norwegian_flag, "no"),
        LanguageModel("Persian", "فارسی", R.drawable.persian_flag, "fa"),
        LanguageModel("Portuguese", "Português", R.drawable.portuguese_flag, "pt"),
        LanguageModel("Russian", "Русский", R.drawable.russian_flag, "ru"),
        LanguageModel("Spanish", "Español", R.drawable.spanish_flag, "es"),
        LanguageModel("Thai", "ไทย", R.drawable.thai_flag, "th"),
        LanguageModel("Turkish", "Türkçe", R.drawable.turkish_flag, "tr"),
        LanguageModel("Vietnamese", "Tiếng Việt", R.drawable.vietnam_flag, "vi"),
    )

    /**
     * -1 means no row is checked: no position equals it, so every row shows ic_not_checked. Any
     * value outside 0 until languages.size has the same effect.
     */
    var selectedPosition: Int = -1

    /**
     * Null until assigned from outside; the adapter itself never reads it.
     */
    var languageListener: AppHelper? = null

    override fun getItemCount(): Int = languages.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = AvatarHeaderBindingBase.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because onCreateViewHolder creates nothing but LanguageViewHolder.
        val viewHolder = holder as LanguageViewHolder
        val item = languages[position]
        // Glide loads the drawable resource asynchronously and replaces any earlier load on this
        // recycled image view.
        Glide.with(holder.itemView.context).load(item.itemDrawable).into(viewHolder.binding.flagImage)
        viewHolder.binding.nameText.text = item.itemName
        viewHolder.binding.subtitleText.text = item.itemNativeName
        // Both branches set the icon because a recycled holder still shows the icon of the row it
        // last displayed.
        if (position == selectedPosition) {
            viewHolder.binding.checkIcon.setImageResource(R.drawable.ic_checked)
        } else {
            viewHolder.binding.checkIcon.setImageResource(R.drawable.ic_not_checked)
        }
        // A tap moves the check to this row and reports it to languageListener.
        holder.itemView.setOnClickListener(MultiClickListener(this, holder, position, item))
    }
}
