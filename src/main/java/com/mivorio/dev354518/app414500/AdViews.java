package com.mivorio.dev354518.app414500;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class AdViews {
    private AdViews() {
    }

    /**
     * Inflates the layout into the container and returns its view. Layout 0, or a container that
     * is no ViewGroup, gives null.
     */
    static View obtainView(final View container, final int layoutId) {
        if (layoutId == 0 || !(container instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup group = (ViewGroup) container;
        final View view = LayoutInflater.from(group.getContext()).inflate(layoutId, group, false);
        group.addView(view);
        return view;
    }
}
