package com.mivorio.dev354518.app414500;

/**
 * The direction an ad view slides away in, or none.
 */
public enum AdConfig {
    NONE,
    UP,
    DOWN,
}
