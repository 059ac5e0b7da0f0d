package com.mivorio.dev354518.app414500;

import android.app.Activity;
import android.view.View;

/**
 * Asked for the next ad network when one fails.
 */
public interface FallbackListener {
    void getNextFallbackNetwork(Activity activity, View adcontainer);

    void resetFallbackIndex();
}
