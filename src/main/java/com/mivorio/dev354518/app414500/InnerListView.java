/*
 * ListView used inside PullToRefreshListView. setEmptyView is redirected to the wrapper, and
 * setEmptyViewSuper lets the wrapper reach ListView's own empty-view handling.
 */
package com.mivorio.dev354518.app414500;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InnerListView
  extends ListView
  implements ListViewAccessor
{
  final PullToRefreshListView pullToRefreshListView;
  
  public InnerListView(PullToRefreshListView pullToRefreshListView, Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.pullToRefreshListView = pullToRefreshListView;
  }
  
  @Override
  public final ContextMenu.ContextMenuInfo getContextMenuInfo()
  {
    // Overriding this protected View method as public lets code outside the view read the context
    // menu info.
    return super.getContextMenuInfo();
  }
  
  @Override
  public final void setEmptyView(View emptyView)
  {
    this.pullToRefreshListView.setEmptyView(emptyView);
  }
  
  @Override
  public final void setEmptyViewSuper(View emptyView)
  {
    super.setEmptyView(emptyView);
  }
}
