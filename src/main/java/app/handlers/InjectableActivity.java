/*
 * Shared injection base for eight screens, with behaviour selected by whatActivity. The
 * constructor registers a second context-available listener on top of the index-0 one from
 * ComponentActivityBase. Both listeners end up in the final inject(), and the subclassInjected
 * flag lets only one of those calls run. Codes 0 to 7 map to the same screen in the constructor
 * and in inject(): LanguageSelection, Main, NetworkSpeedTest, ServerList, Setting, SplitTunneling,
 * Start and VpnReport activities.
 */
package app.handlers;

import com.soldemex.proxy.secure.privatevpn.activities.LanguageSelectionActivity;
import com.soldemex.proxy.secure.privatevpn.activities.MainActivity;
import com.soldemex.proxy.secure.privatevpn.activities.NetworkSpeedTestActivity;
import com.soldemex.proxy.secure.privatevpn.activities.ServerListActivity;
import com.soldemex.proxy.secure.privatevpn.activities.SettingActivity;
import com.soldemex.proxy.secure.privatevpn.activities.SplitTunnelingActivity;
import com.soldemex.proxy.secure.privatevpn.activities.StartActivity;
import com.soldemex.proxy.secure.privatevpn.activities.VpnReportActivity;

import di.ActivityComponentImpl;
import di.SingletonComponentImpl;

// The activity type selects which listener is registered and which component injects it.
public abstract class InjectableActivity extends BaseActivity {
    /**
     * Cleared in the constructor and checked first by every inject() branch, which sets it before
     * any injection work.
     */
    public boolean subclassInjected;
    /**
     * Fixed per subclass; each subclass must pass the code that matches its own class.
     */
    public final int whatActivity;

    public InjectableActivity(int whatActivity) {
        this.whatActivity = whatActivity;
        // Each branch casts this to the subclass named for the code, so a mismatched code throws
        // ClassCastException while the activity is still being constructed. Example: code 2 must
        // come from a NetworkSpeedTestActivity, which then gets listener index 3.
        switch (this.whatActivity) {
            case 1:
                this.subclassInjected = false;
                addOnContextAvailableListener(new ContextAvailableListener((MainActivity) this, 2));
                return;
            case 2:
                this.subclassInjected = false;
                addOnContextAvailableListener(new ContextAvailableListener((NetworkSpeedTestActivity) this, 3));
                return;
            case 3:
                this.subclassInjected = false;
                addOnContextAvailableListener(new ContextAvailableListener((ServerListActivity) this, 4));
                return;
            case 4:
                this.subclassInjected = false;
                addOnContextAvailableListener(new ContextAvailableListener((SettingActivity) this, 5));
                return;
            case 5:
                this.subclassInjected = false;
                addOnContextAvailableListener(new ContextAvailableListener((SplitTunnelingActivity) this, 6));
                return;
            case 6:
                this.subclassInjected = false;
                addOnContextAvailableListener(new ContextAvailableListener((StartActivity) this, 7));
                return;
            case 7:
                this.subclassInjected = false;
                addOnContextAvailableListener(new ContextAvailableListener((VpnReportActivity) this, 8));
                return;
            // Code 0 lands here, as does any code outside 1 to 7, registering
            // LanguageSelectionActivity with index 1.
            default:
                this.subclassInjected = false;
                addOnContextAvailableListener(new ContextAvailableListener((LanguageSelectionActivity) this, 1));
                return;
        }
    }

    @Override
    public final void inject() {
        // ComponentActivityBase's constructor already registered index 0, which also reaches this
        // method by virtual dispatch. subclassInjected keeps that second call from injecting again.
        switch (this.whatActivity) {
            case 0:
                if (this.subclassInjected) {
                    return;
                }
                this.subclassInjected = true;
                // Each branch casts generatedComponent() to the interface for its screen; the
                // component object must implement it, or a ClassCastException follows.
                LanguageSelectionComponent languageSelectionComponent = (LanguageSelectionComponent) generatedComponent();
                LanguageSelectionActivity languageSelectionActivity = (LanguageSelectionActivity) this;
                // Only a null check: no LanguageSelectionActivity field is assigned. The
                // NetworkSpeedTest, Setting, Start and VpnReport branches work the same way.
                languageSelectionComponent.getClass();
                break;
            case 1:
                if (this.subclassInjected) {
                    return;
                }
                this.subclassInjected = true;
                MainComponent mainComponent = (MainComponent) generatedComponent();
                MainActivity mainActivity = (MainActivity) this;
                // Both MainActivity fields come from the singleton component held by the
                // ActivityComponentImpl behind MainComponent.
                SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) mainComponent).singletonComponent;
                mainActivity.appInfoDao = SingletonComponentImpl.provideAppInfoDao(singletonComponent);
                mainActivity.firebaseHelper = singletonComponent.provideFirebaseHelper();
                break;
            case 2:
                if (this.subclassInjected) {
                    return;
                }
                this.subclassInjected = true;
                Marker marker = (Marker) generatedComponent();
                NetworkSpeedTestActivity networkSpeedTestActivity = (NetworkSpeedTestActivity) this;
                marker.getClass();
                break;
            case 3:
                if (this.subclassInjected) {
                    return;
                }
                this.subclassInjected = true;
                // ServerListActivity receives only mFirebaseHelper.
                ServerListComponent serverListComponent = (ServerListComponent) generatedComponent();
                ((ServerListActivity) this).setMFirebaseHelper(((ActivityComponentImpl) serverListComponent).singletonComponent.provideFirebaseHelper());
                break;
            case 4:
                if (this.subclassInjected) {
                    return;
                }
                this.subclassInjected = true;
                SettingComponent settingComponent = (SettingComponent) generatedComponent();
                SettingActivity settingActivity = (SettingActivity) this;
                settingComponent.getClass();
                break;
            case 5:
                if (this.subclassInjected) {
                    return;
                }
                this.subclassInjected = true;
                // mAppInfoDao comes from the same provideAppInfoDao call that fills MainActivity's
                // appInfoDao.
                ActivityComponent activityComponent = (ActivityComponent) generatedComponent();
                ((SplitTunnelingActivity) this).setMAppInfoDao(SingletonComponentImpl.provideAppInfoDao(((ActivityComponentImpl) activityComponent).singletonComponent));
                break;
            case 6:
                if (this.subclassInjected) {
                    return;
                }
                this.subclassInjected = true;
                StartComponent startComponent = (StartComponent) generatedComponent();
                StartActivity startActivity = (StartActivity) this;
                startComponent.getClass();
                break;
            default:
                // Code 7 (VpnReportActivity) reaches this branch.
                if (this.subclassInjected) {
                    return;
                }
                this.subclassInjected = true;
                VpnReportComponent vpnReportComponent = (VpnReportComponent) generatedComponent();
                VpnReportActivity vpnReportActivity = (VpnReportActivity) this;
                vpnReportComponent.getClass();
                break;
        }
    }
}
