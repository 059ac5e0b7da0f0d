/*
 * Gives every screen the same action bar and shared menu items. getActionBar finds the bar on any
 * of the three Sherlock activity kinds, and setup sets its display flags. applyStyle and
 * updateStyle paint the bar with the colour that getStyle reads from resources. addMenuItems
 * inflates the common menu and handleMenuItem answers it. Every method is static and no state is
 * kept, but setup and the style calls need a bar from getActionBar.
 */
package com.mivorio.dev354518.app414500;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Sets up every screen's action bar and the menu items that all screens share.
 */
final class ActionBarHelper {
    private ActionBarHelper() {
    }

    /**
     * The style is the bar's colour.
     */
    static int getStyle(final Activity activity) {
        return activity.getResources().getColor(R.color.action_bar);
    }

    /**
     * Returns null for an activity that is none of the three Sherlock types, so callers of setup
     * must have a bar first.
     */
    static ActionBar getActionBar(final Activity activity) {
        if (activity instanceof SherlockActivity) {
            return ((SherlockActivity) activity).getSupportActionBar();
        }
        if (activity instanceof SherlockFragmentActivity) {
            return ((SherlockFragmentActivity) activity).getSupportActionBar();
        }
        if (activity instanceof SherlockPreferenceActivity) {
            return ((SherlockPreferenceActivity) activity).getSupportActionBar();
        }
        return null;
    }

    /**
     * Home and title are always on; for example useLogo true with homeAsUp false gives
     * DISPLAY_SHOW_HOME | DISPLAY_SHOW_TITLE | DISPLAY_USE_LOGO. setDisplayOptions with one
     * argument replaces the whole flag set, so any flag not listed here is cleared.
     */
    static void setup(final ActionBar bar, final boolean useLogo, final boolean homeAsUp) {
        int options = ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE;
        if (useLogo) {
            options |= ActionBar.DISPLAY_USE_LOGO;
        }
        if (homeAsUp) {
            options |= ActionBar.DISPLAY_HOME_AS_UP;
        }
        bar.setDisplayOptions(options);
    }

    /**
     * Only hands the bar and colour on to updateStyle.
     */
    static void applyStyle(final Activity activity, final ActionBar bar, final int style) {
        updateStyle(bar, style);
    }

    /**
     * A null bar, such as getActionBar gives for other activity types, is passed over.
     */
    static void updateStyle(final ActionBar bar, final int style) {
        if (bar != null) {
            bar.setBackgroundDrawable(new ColorDrawable(style));
        }
    }

    static void addMenuItems(final MenuInflater inflater, final Menu menu) {
        inflater.inflate(R.menu.common_options_menu, menu);
    }

    /**
     * Home goes back to the main menu and Settings opens the settings screen; any other item is
     * left to the caller.
     */
    static boolean handleMenuItem(final Activity activity, final MenuItem item) {
        final Intent intent;
        switch (item.getItemId()) {
            case android.R.id.home:
                intent = new Intent(activity, MainMenu.class);
                // CLEAR_TOP brings an existing MainMenu in the task to the top and finishes the
                // screens above it, instead of stacking a second main menu.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case R.id.settings:
                intent = new Intent(activity, SettingsActivity.class);
                break;
            default:
                // False leaves the item to the calling screen or the framework.
                return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
