package app.language

/** A screen that takes the language row picked in LanguageAdapter (AppHelper.onLanguageSelected). */
interface LanguagePicker {
    var selectedPosition: Int
    var selectedLanguageCode: String
}
