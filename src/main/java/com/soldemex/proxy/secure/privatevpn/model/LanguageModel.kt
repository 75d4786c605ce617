package com.soldemex.proxy.secure.privatevpn.model

/** A language row: English name, native name, flag and language code. */
data class LanguageModel(
    val itemName: String,
    val itemNativeName: String,
    val itemDrawable: Int,
    val itemLanguageCode: String,
)
