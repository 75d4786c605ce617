// Signature stand-in for Google Mobile Ads' internal class Og: lets code no job reaches compile.
package com.google.android.gms.internal.ads;

import android.media.AudioManager;

public class Og {
    public AudioManager.OnAudioFocusChangeListener b;
}
