package com.mivorio.dev354518.app414500;

import android.view.View;

/**
 * Reaches ListView's own setEmptyView past an override that hands it elsewhere.
 */
interface ListViewAccessor {
    void setEmptyViewSuper(View emptyView);
}
