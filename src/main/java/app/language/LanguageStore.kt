/*
 * Gives the language from the properties model and falls back to the device language when the
 * model holds null. Setting the language writes to the model, so later reads return that value
 * instead of the device language.
 */
package app.language

import app.contract.LanguageContract
import com.onesignal.user.internal.properties.PropertiesModelStore

class LanguageStore : LanguageContract {
    private val _propertiesModelStore: PropertiesModelStore
    private var deviceLanguageProvider: DeviceLanguageProvider

    constructor(
        _propertiesModelStore: PropertiesModelStore
    ) {
        this._propertiesModelStore = _propertiesModelStore
        deviceLanguageProvider = DeviceLanguageProvider()
    }

    override var language: String
        get() = _propertiesModelStore.model.language ?: deviceLanguageProvider.language
        set(value) {
            _propertiesModelStore.model.language = value
        }

}
