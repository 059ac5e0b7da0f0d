/*
 * Supplies a ListView as the pull target and judges readiness from the list's first child. An
 * empty or hidden list always counts as at its top, so an empty feed can still be pulled.
 */
package com.mivorio.dev354518.app414500;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that refreshes when pulled down from its top.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    public PullToRefreshListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(final Context context, final AttributeSet attrs) {
        return new InnerListView(this, context, null);
    }

    @Override
    protected boolean isReadyForPull() {
        final ListView list = getRefreshableView();
        if (list.getCount() == 0 || list.getVisibility() != View.VISIBLE) {
            return true;
        }
        final View first = list.getChildAt(0);
        // The first row must start at or below the top padding, so a row at position 0 that is
        // scrolled partly out of view is not ready.
        return list.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= list.getPaddingTop();
    }

    public void setEmptyView(final View emptyView) {
        ((ListViewAccessor) getRefreshableView()).setEmptyViewSuper(emptyView);
    }
}
