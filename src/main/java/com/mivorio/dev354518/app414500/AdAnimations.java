package com.mivorio.dev354518.app414500;

import android.app.Activity;
import android.provider.Settings;

final class AdAnimations {
    private AdAnimations() {
    }

    /**
     * Animations are on unless the system's animator duration scale is 0.
     */
    static boolean isEnabled(final Activity activity) {
        return Settings.Global.getFloat(activity.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f) != 0.0f;
    }
}
