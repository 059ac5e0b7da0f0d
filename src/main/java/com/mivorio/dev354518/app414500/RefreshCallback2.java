package com.mivorio.dev354518.app414500;

final class RefreshCallback2 implements RefreshCallback {

    final Rss62098 feed;

    RefreshCallback2(Rss62098 feedFragment) {
        feed = feedFragment;
    }

    @Override
    public final void onRefresh() {
        feed.refresh(true);
    }
}
