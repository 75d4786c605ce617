/*
 * Context-available callback that triggers injection for the activity it holds, with index
 * choosing the entry point. Index 0 calls inject() as declared on ComponentActivityBase. Every
 * other index first casts to InjectableActivity, which throws ClassCastException for any other
 * activity.
 */
package app.handlers;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextAvailableListener implements OnContextAvailableListener {

    public final int index;
    public final ComponentActivityBase activity;

    public ContextAvailableListener(BaseActivity baseActivity, int index) {
        this.index = index;
        this.activity = baseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.index) {
            case 0:
                this.activity.inject();
                break;
            // Indexes 1 to 8 and any other value all reach the same InjectableActivity.inject();
            // whatActivity decides there which screen is injected, not this index.
            case 1:
                ((InjectableActivity) this.activity).inject();
                break;
            case 2:
                ((InjectableActivity) this.activity).inject();
                break;
            case 3:
                ((InjectableActivity) this.activity).inject();
                break;
            case 4:
                ((InjectableActivity) this.activity).inject();
                break;
            case 5:
                ((InjectableActivity) this.activity).inject();
                break;
            case 6:
                ((InjectableActivity) this.activity).inject();
                break;
            case 7:
                ((InjectableActivity) this.activity).inject();
                break;
            default:
                ((InjectableActivity) this.activity).inject();
                break;
        }
    }
}
