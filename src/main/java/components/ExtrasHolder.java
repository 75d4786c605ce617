package components;

import androidx.lifecycle.viewmodel.CreationExtras;

/** Keeps an activity's view model creation extras across configuration changes. */
public final class ExtrasHolder {
    public CreationExtras extras;
}
