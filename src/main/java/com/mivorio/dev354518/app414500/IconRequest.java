/*
 * Carries one icon index and the callback that receives its drawable; the byte constructor
 * argument is never read.
 */
package com.mivorio.dev354518.app414500;

final class IconRequest {
    final IconLoader owner;
    public DrawableCallback callback;
    public int iconIndex;
    private IconRequest(final IconLoader loader) {
        this.owner = loader;
    }

    IconRequest(final IconLoader loader, final byte unused) {
        this(loader);
    }
}
