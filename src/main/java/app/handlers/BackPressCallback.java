/*
 * Back-press callback whose handler does nothing, so while enabled it swallows back presses.
 */
package app.handlers;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback(boolean enabled) {
        super(enabled);
    }

    @Override
    public final void handleOnBackPressed() {
    }
}
