// Signature stand-in for OneSignal's internal device language provider: lets code no job reaches compile.
package app.language;

public class DeviceLanguageProvider {
    public String getLanguage() {
        return "";
    }
}
