// Signature stand-in for OneSignal's internal language context (ILanguageContext): lets code no job reaches compile.
package app.contract

interface LanguageContract {
    var language: String
}
