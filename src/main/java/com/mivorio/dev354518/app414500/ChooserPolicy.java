package com.mivorio.dev354518.app414500;

/**
 * Asked before a chosen target starts: true keeps it from starting.
 */
interface ChooserPolicy {
    boolean isAvailable();
}
