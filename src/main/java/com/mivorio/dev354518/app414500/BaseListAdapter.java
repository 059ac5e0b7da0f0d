/*
 * Builds the main menu list from two parallel resource arrays. Titles set the row count and each
 * row's text, and classNames supply each row's item. Row views are recycled, and each icon is
 * requested from an IconLoader backed by an LruDrawableCache. The count comes from titles alone,
 * so classNames must be at least as long.
 */
package com.mivorio.dev354518.app414500;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The main menu's rows: one a screen, with its title and its icon from activity_000_icons,
 * loaded through the IconLoader into its row.
 */
public class BaseListAdapter extends BaseAdapter {
    final String[] titles;
    final String[] classNames;
    final IconLoader iconLoader;
    private final LayoutInflater inflater;

    public BaseListAdapter(final Context context) {
        titles = context.getResources().getStringArray(R.array.activity_000_titles);
        classNames = context.getResources().getStringArray(R.array.activity_000_classes);
        iconLoader = new IconLoader(new LruDrawableCache(context), context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(final int position) {
        // The row's item is its screen's class name string, not its title.
        return classNames[position];
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final View view = convertView != null ? convertView
                : inflater.inflate(R.layout.main_menu_row, parent, false);
        ((TextView) view.findViewById(R.id.menu_title)).setText(titles[position]);
        final ImageView icon = (ImageView) view.findViewById(R.id.menu_icon);
        // Clearing the old drawable and tagging the view with its new position keep a recycled row
        // from showing another row's icon while this one loads.
        icon.setImageDrawable(null);
        icon.setTag(Integer.valueOf(position));
        iconLoader.loadIcon(position, new ImageViewTarget(icon, position));
        return view;
    }
}
