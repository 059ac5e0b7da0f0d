/*
 * List adapter that keeps BaseListAdapter's views and only sets each row's background selector
 * according to the row's place in the list. When panelStyle and panelVariant are both non-zero,
 * rows get top, middle, bottom or single-row panel selectors, or top and middle ones in stretched
 * mode. Otherwise every row gets the default selector.
 */
package com.mivorio.dev354518.app414500;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class ListBackgroundAdapter
  extends BaseListAdapter
{
  private boolean stretched = false;
  private int panelStyle = 0;
  private int panelVariant = 3;
  private int defaultSelector = R.drawable.dash_list_selector_holo_light_000;
  private int topStretchedSelector = R.drawable.selector_panel_list_top_when_stretched_000;
  private int middleStretchedSelector = R.drawable.selector_panel_list_middle_when_stretched_000;
  private int singleSelector = R.drawable.selector_panel_list_single_000;
  private int topSelector = R.drawable.selector_panel_list_top_000;
  private int middleSelector = R.drawable.selector_panel_list_middle_000;
  private int bottomSelector = R.drawable.selector_panel_list_bottom_000;
  
  public ListBackgroundAdapter(Context context)
  {
    super(context);
  }
  
  // Picks a panel background depending on the row's place in the list
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    View view = super.getView(position, convertView, parent);
    if (view != null) {
      if ((this.panelStyle != 0) && (this.panelVariant != 0))
      {
        if (this.stretched)
        {
          // In stretched mode the last row also gets the middle selector, because no bottom piece
          // is used.
          if (position == 0)
          {
            view.setBackgroundResource(this.topStretchedSelector);
            return view;
          }
          view.setBackgroundResource(this.middleStretchedSelector);
          return view;
        }
        if (position == 0)
        {
          // For example, a count of 1 gives the single selector. With 3 rows, positions 0, 1 and 2
          // get top, middle and bottom.
          if (super.getCount() == 1)
          {
            view.setBackgroundResource(this.singleSelector);
            return view;
          }
          view.setBackgroundResource(this.topSelector);
          return view;
        }
        if (position == super.getCount() - 1)
        {
          view.setBackgroundResource(this.bottomSelector);
          return view;
        }
        view.setBackgroundResource(this.middleSelector);
        return view;
      }
      view.setBackgroundResource(this.defaultSelector);
      return view;
    }
    return view;
  }
}
