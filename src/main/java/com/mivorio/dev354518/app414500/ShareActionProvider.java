/*
 * Builds a share submenu from the intent history kept under the history file name. Each time the
 * submenu is prepared, it is cleared and refilled with one item per activity in the history, with
 * the label and icon loaded through the package manager. setShareIntent passes the intent to the
 * same history, which is looked up on every call by context and file name. No action view is
 * created, so the provider works through the submenu.
 */
package com.mivorio.dev354518.app414500;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * A Share submenu with one item a target of the share intent, most chosen first; the choices are
 * kept in a history file.
 */
public class ShareActionProvider extends ActionProvider {
    static final String DEFAULT_HISTORY_FILE_NAME = "share_history.xml";

    final Context context;
    String historyFileName = DEFAULT_HISTORY_FILE_NAME;
    ShareAvailability shareAvailability;

    public ShareActionProvider(final Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateActionView() {
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    @Override
    public void onPrepareSubMenu(final SubMenu subMenu) {
        // This runs each time the submenu opens, so clearing first keeps items from piling up.
        subMenu.clear();
        final IntentHistory history = IntentHistory.getInstance(context, historyFileName);
        final PackageManager packageManager = context.getPackageManager();
        for (int i = 0; i < history.getActivityCount(); i++) {
            final ResolveInfo target = history.getActivity(i);
            // The index is both the item id and its order, so items keep the history's order.
            subMenu.add(0, i, i, target.loadLabel(packageManager))
                    .setIcon(target.loadIcon(packageManager))
                    .setOnMenuItemClickListener(new ShareItemClickListener(this, (byte) 0));
        }
    }

    public void setShareIntent(final Intent shareIntent) {
        IntentHistory.getInstance(context, historyFileName).setIntent(shareIntent);
    }
}
