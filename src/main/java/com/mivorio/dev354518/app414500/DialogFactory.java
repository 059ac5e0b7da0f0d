/*
 * Builds the about dialog and refreshes it. create makes an AlertDialog with the app name, the
 * about text and an OK button that only dismisses it, and prepare sets the message again before
 * each showing. prepare casts to AlertDialog, so it takes only dialogs made by create.
 */
package com.mivorio.dev354518.app414500;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Dialog 0 of the screens: the app's about box.
 */
final class DialogFactory {
    private DialogFactory() {
    }

    static Dialog create(final Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.about_text))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    static void prepare(final Dialog dialog) {
        ((AlertDialog) dialog).setMessage(dialog.getContext().getString(R.string.about_text));
    }
}
