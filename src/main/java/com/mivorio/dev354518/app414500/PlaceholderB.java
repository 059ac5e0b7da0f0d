package com.mivorio.dev354518.app414500;

/**
 * Has no members; nothing can be done with it beyond creating an instance.
 */
public final class PlaceholderB
{}
