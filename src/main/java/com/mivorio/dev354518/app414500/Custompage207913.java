/*
 * Shows one WebView screen whose content comes from one of three sources chosen in onCreate: an
 * asset page named by an intent extra, a restored web view state, or a URL string resource.
 * onCreate sets up the action bar, the web view's clients, JavaScript, storage and zoom settings,
 * then loads the content and attaches the ad container. The lifecycle callbacks pass start, stop,
 * pause, resume and destroy to the ad and analytics helpers, and pause or resume the web view and
 * cookie syncing. These callbacks need onCreate to have run first, because it sets webView and
 * creates the CookieSyncManager instance. The refresh menu item is stored when the menu is built
 * and is shared by the refresh handler and the progress methods.
 */
package com.mivorio.dev354518.app414500;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Allows user to open a web link within the app in a web view
// You can also host pages within the assets folder
public class Custompage207913 extends SherlockActivity {
    /**
     * Static, so one helper serves every instance of this activity; only its shouldUseHomeAsUp
     * answer for the key "list" is used.
     */
    private static HomeAsUpHelper listHelper = new HomeAsUpHelper();

    /**
     * Set in onCreate from the webView1 view; onKeyDown and onSaveInstanceState use it without a
     * null check, so they assume onCreate has already run.
     */
    WebView webView;

    /**
     * Stays null until onCreateOptionsMenu finds the refresh item, so the progress methods do
     * nothing before the menu exists.
     */
    private MenuItem refreshItem;

    /**
     * -1 means no style has been chosen yet; onCreate then asks ActionBarHelper for one, and
     * onStart reapplies the value held here.
     */
    int actionBarStyle = -1;
    private int pendingStyle = -1;
    boolean autoRestore = true;
    /**
     * When true, the spinner appears as soon as onCreateOptionsMenu finds the refresh item.
     */
    boolean showProgressOnStart = false;
    boolean geolocationEnabled = false;
    /**
     * One flag drives four settings in onCreate: built-in zoom controls, zoom support, overview
     * mode and wide viewport.
     */
    private boolean zoomEnabled = true;

    // Calls on a method on the web view using reflection
    private void invokeWebViewMethod(String methodName){
        if (webView != null){
            try{
                // Only a public no-argument method with that name is found; if it is missing or
                // throws, the exception is caught and the lifecycle callback still completes.
                Method m = WebView.class.getMethod(methodName);
                m.invoke(webView);
            }catch (NoSuchMethodException e){
            }catch (IllegalAccessException e){
            }catch (InvocationTargetException e){
            }
        }
    }

    // Shows an indeterminate progress view in the actionbar
    protected final void showProgress(){
        if (refreshItem != null){
            // Swaps the item's icon for the progress layout; hideProgress clears the action view
            // to undo it.
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    // Hides the progress view
    protected final void hideProgress(){
        if (refreshItem != null){
            refreshItem.setActionView(null);
        }
    }


    @Override
    public void onBackPressed(){
        // The ad helper is told first, because the default handling that follows finishes the
        // activity.
        AdHelper.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.custompage207913);

        // Always initialise analytics
        AnalyticsHelper.init(this);

        // Replaced only while still -1, so a style set before onCreate is kept.
        if (actionBarStyle == -1)
            actionBarStyle = ActionBarHelper.getStyle(this);

        ActionBar bar = getSupportActionBar();

        if (bar != null) {
            // Set up the action bar
            ActionBarHelper.setup(bar, false, listHelper.shouldUseHomeAsUp(this, "list"));

            // Set the style of the action bar
            ActionBarHelper.applyStyle(this, bar, actionBarStyle);
        }

        // Has to run here, because onResume and onPause call CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);

        // Load the web view
        this.webView = (WebView)this.findViewById(R.id.webView1);

        this.webView.setWebChromeClient(new PageChromeClientD(this, (byte) 0));

        if (geolocationEnabled)
            this.webView.getSettings().setGeolocationEnabled(true);

        this.webView.setWebViewClient(new PageWebClientD(this, (byte) 0));

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // The databases directory is built from the package name; for a package a.b it gives
        // /data/data/a.b/databases/.
        String paths = "/data/data/" + this.getPackageName() + "/databases/";
        this.webView.getSettings().setDatabasePath(paths);
        this.webView.getSettings().setDomStorageEnabled(true);

        // Plugins are switched on only when SDK_INT is 8 or higher, the first level that has
        // setPluginState.
        if (Build.VERSION.SDK_INT > 7)
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        this.webView.setDownloadListener(new PageDownloadListenerD(this));

        // Starts empty, so a missing intent is handled the same way as a missing extra.
        String navigateToPage = "";

        Intent intent = this.getIntent();

        if (intent != null)
            navigateToPage = intent.getStringExtra("com.mivorio.dev354518.app414500.NAVIGATION_PAGE");

        if ((navigateToPage != null) && (!navigateToPage.equals("")))
            this.webView.loadUrl("file:///android_asset/Custompage207913" + navigateToPage);
        else if (savedInstanceState != null)
            webView.restoreState(savedInstanceState);
        else
            this.webView.loadUrl(getString(R.string.Custompage207913_webview_content));

        AdHelper.attach(this, (LinearLayout) this.findViewById(R.id.contentLayout), AdConfig.NONE, false);

        AppInitializer.initialize(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        // Only id 0 is built here; any other id goes to the default, which returns null for ids it
        // does not know.
        switch(id) {
            case 0:
                dialog = DialogFactory.create(this);

                break;
            default:
                dialog = super.onCreateDialog(id);

                break;
        }

        return dialog;
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Build the menu from XML
        MenuInflater inflater = getSupportMenuInflater();

        inflater.inflate(R.menu.webview_options_menu, menu);

        // The extra items are added after the XML menu, so the refresh lookup sees the complete
        // menu.
        ActionBarHelper.addMenuItems(inflater, menu);

        refreshItem = menu.findItem(R.id.refresh);

        if (showProgressOnStart)
            showProgress();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        AdHelper.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the back key is pressed, check if it should go back on the
        // page or exit the page completely
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // Returning true consumes the key, so the activity stays open; with no history, the
            // default handling runs.
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null)
                    webView.reload();

                // Refresh counts as handled even when webView is null and nothing reloads.
                result = true;
                break;
            default:
                // Every other item goes to ActionBarHelper first and reaches the superclass only
                // when the helper returns false.
                result = ActionBarHelper.handleMenuItem(this, item);

                if (!result)
                    result = super.onOptionsItemSelected(item);

                break;
        }

        return result;
    }

    @Override
    protected void onPause() {
        // The ad helper runs before super.onPause; the web view pause and cookie stop follow, the
        // reverse of onResume.
        AdHelper.onPause(this);
        super.onPause();

        this.invokeWebViewMethod("onPause");

        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);

        switch(id) {
            // Only dialog 0 gets extra preparation, matching the single id that onCreateDialog
            // builds.
            case 0:
                DialogFactory.prepare(dialog);

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The web view resumes first, then cookie syncing, and the ad helper runs last.
        this.invokeWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();

        AdHelper.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The web view's state is written beside the activity's own, and onCreate restores it only
        // when no page extra is given.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        AdHelper.onStart(this);

        ActionBar bar = getSupportActionBar();

        // Reapplies the stored style each time the activity becomes visible.
        ActionBarHelper.updateStyle(bar, this.actionBarStyle);

        AnalyticsHelper.onStart(this, "Custom Page");
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The helpers stop after the superclass, the reverse of onStart, where super runs first.
        AdHelper.onStop(this);

        AnalyticsHelper.onStop(this);
    }
}
