package com.mivorio.dev354518.app414500;

/**
 * Returning true keeps the chosen share target from being launched.
 */
public interface ShareAvailability {
    boolean canShowShare();
}
