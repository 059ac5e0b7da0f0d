/*
 * Sends a refresh request to the feed screen by calling refresh(true) on its Rss62098.
 */
package com.mivorio.dev354518.app414500;

final class FeedRefreshCallback implements RefreshCallback {

    final Rss62098 feed;

    FeedRefreshCallback(Rss62098 feed) {
        this.feed = feed;
    }

    @Override
    public final void onRefresh() {
        feed.refresh(true);
    }
}
