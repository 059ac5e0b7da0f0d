/*
 * Handles a click on a share menu item. The item id is used as an index into the provider's
 * IntentHistory activity list, and the resulting intent is started.
 */
package com.mivorio.dev354518.app414500;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {

	final ShareActionProvider provider;
	private ShareItemClickListener(ShareActionProvider provider) {
		this.provider = provider;
	}

	ShareItemClickListener(ShareActionProvider provider, byte unused) {
		this(provider);
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		Intent launchIntent = IntentHistory.getInstance(provider.context, provider.historyFileName).chooseActivity(item.getItemId());
		// Null means the availability policy blocked the launch.
		if (launchIntent != null) {
			provider.context.startActivity(launchIntent);
		}
		// Always reports the click as handled.
		return true;
	}
}
