/*
 * Opens the browser screen on one of nine fixed strings, chosen by an index set at construction.
 * invoke writes the chosen string into the ShortcutBundle's Bundle under searchQuery, then asks
 * the activity to launch the browser with that same Bundle. The Bundle belongs to the
 * ShortcutBundle and is not copied here. Actions that share one ShortcutBundle therefore write to
 * one Bundle, and each invoke overwrites the key just before launching.
 */
package app.handlers;

import com.soldemex.proxy.secure.privatevpn.activities.BrowserActivity;
import com.soldemex.proxy.secure.privatevpn.activities.PreBrowserActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SiteShortcutAction implements Function0 {
    public final int index;
    public final ShortcutBundle shortcutBundle;
    public final PreBrowserActivity activity;

    public SiteShortcutAction(ShortcutBundle shortcutBundle, PreBrowserActivity activity, int index) {
        this.index = index;
        this.shortcutBundle = shortcutBundle;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 7 each have their own branch. Any other value, such as 8, -1 or 100, falls
        // to the default branch.
        switch (index) {

            case 6: {
                shortcutBundle.bundle.putString("searchQuery", "https://www.twitter.com/");
                activity.launchActivity(BrowserActivity.class, shortcutBundle.bundle);
                return Unit.INSTANCE;
            }

            case 0: {
                shortcutBundle.bundle.putString("searchQuery", "https://mail.google.com/mail/u/0/#inbox");
                activity.launchActivity(BrowserActivity.class, shortcutBundle.bundle);
                return Unit.INSTANCE;
            }

            case 5: {
                shortcutBundle.bundle.putString("searchQuery", "https://www.snapchat.com/");
                activity.launchActivity(BrowserActivity.class, shortcutBundle.bundle);
                return Unit.INSTANCE;
            }

            case 4: {
                shortcutBundle.bundle.putString("searchQuery", "https://m.facebook.com/");
                activity.launchActivity(BrowserActivity.class, shortcutBundle.bundle);
                return Unit.INSTANCE;
            }

            case 3: {
                shortcutBundle.bundle.putString("searchQuery", "https://www.youtube.com/");
                activity.launchActivity(BrowserActivity.class, shortcutBundle.bundle);
                return Unit.INSTANCE;
            }

            case 2: {
                shortcutBundle.bundle.putString("searchQuery", "https://chatgpt.com/");
                activity.launchActivity(BrowserActivity.class, shortcutBundle.bundle);
                return Unit.INSTANCE;
            }

            case 1: {
                shortcutBundle.bundle.putString("searchQuery", "https://www.instagram.com/");
                activity.launchActivity(BrowserActivity.class, shortcutBundle.bundle);
                return Unit.INSTANCE;
            }

            case 7: {
                // This branch stores a plain word under the key rather than a full address.
                shortcutBundle.bundle.putString("searchQuery", "TIKTOK");
                activity.launchActivity(BrowserActivity.class, shortcutBundle.bundle);
                return Unit.INSTANCE;
            }

            default: {
                shortcutBundle.bundle.putString("searchQuery", "https://www.threads.net/");
                activity.launchActivity(BrowserActivity.class, shortcutBundle.bundle);
                return Unit.INSTANCE;
            }
        }
    }
}
