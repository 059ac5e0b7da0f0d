/*
 * Builds the start screen from a ListBackgroundAdapter and launches the tapped screen by class
 * name through IntentLauncher. The adapter's classNames and titles arrays are read at the tapped
 * position. Each lifecycle callback is forwarded to AdHelper. onStart and onStop also report to
 * AnalyticsHelper under the name "Main Menu".
 */
package com.mivorio.dev354518.app414500;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The app's start: a list of its screens; a tap opens one.
 */
public class MainMenu extends SherlockActivity implements AdapterView.OnItemClickListener {
    /**
     * Kept as a field because onItemClick indexes classNames and titles by the row position, so
     * these arrays are read in the list's row order.
     */
    ListBackgroundAdapter adapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);
        // AnalyticsHelper is set up here, before onStart reports the screen to it.
        AnalyticsHelper.init(this);
        ActionBarHelper.applyStyle(this, getSupportActionBar(), ActionBarHelper.getStyle(this));

        adapter = new ListBackgroundAdapter(this);
        final ListView list = (ListView) findViewById(R.id.menu_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);

        AdHelper.attach(this, (LinearLayout) findViewById(R.id.contentLayout), AdConfig.NONE, false);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        IntentLauncher.launchActivityByName(this, adapter.classNames[position], adapter.titles[position]);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        ActionBarHelper.addMenuItems(getSupportMenuInflater(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdHelper.onStart(this);
        AnalyticsHelper.onStart(this, "Main Menu");
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdHelper.onStop(this);
        AnalyticsHelper.onStop(this);
    }

    @Override
    protected void onPause() {
        // AdHelper hears of the pause before super.onPause, and of the resume after
        // super.onResume, so its calls mirror the activity's own order.
        AdHelper.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdHelper.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // The ad helper is released before super.onDestroy tears the activity down.
        AdHelper.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        AdHelper.onBackPressed(this);
        super.onBackPressed();
    }
}
