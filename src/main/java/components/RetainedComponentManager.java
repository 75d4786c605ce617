package components;

import android.content.Context;

import androidx.activity.ComponentActivity;

/** The activity and context the retained holder is kept for. */
public final class RetainedComponentManager {
    public final ComponentActivity activity;
    public final Context context;

    public RetainedComponentManager(ComponentActivity activity) {
        this.activity = activity;
        this.context = activity;
    }
}
