/*
 * Adapts the provider's optional ShareAvailability to ChooserPolicy. With none set, isAvailable
 * returns false, so chooseActivity goes on to return an intent.
 */
package com.mivorio.dev354518.app414500;

final class ShareProviderDelegate implements ChooserPolicy {
	final ShareActionProvider provider;

	private ShareProviderDelegate(ShareActionProvider provider) {
		this.provider = provider;
	}

	ShareProviderDelegate(ShareActionProvider provider, byte unused) {
		this(provider);
	}

	@Override
	public final boolean isAvailable() {
		return provider.shareAvailability != null ? provider.shareAvailability.canShowShare() : false;
	}
}
