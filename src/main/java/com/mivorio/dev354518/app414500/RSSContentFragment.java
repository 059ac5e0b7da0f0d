/*
 * Builds one pager page only from its argument Bundle, so the fragment can be recreated from the
 * arguments alone. Its WebView gets a ContentWebViewClient. showProgress and hideProgress switch
 * the host activity's indeterminate spinner, which the activity requested as a window feature.
 */
package com.mivorio.dev354518.app414500;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * One entry: its title, its date and its content as HTML, or its link where the content
 * settings say OPEN_LINK_IN_APP.
 */
public class RSSContentFragment extends SherlockFragment {
    boolean loading = false;

    static RSSContentFragment newInstance(final String title, final String link, final String content,
            final String dateText, final LinkAction contentSettings) {
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("link", link);
        args.putString("content", content);
        args.putString("date", dateText);
        // The enum is stored as its ordinal, and onCreateView compares it with OPEN_LINK_IN_APP's
        // ordinal.
        args.putInt("link_action", contentSettings.ordinal());
        final RSSContentFragment fragment = new RSSContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final View view = inflater.inflate(R.layout.rss_content, container, false);
        ((TextView) view.findViewById(R.id.content_title)).setText(Html.fromHtml(args.getString("title")));
        ((TextView) view.findViewById(R.id.content_date)).setText(args.getString("date"));
        final WebView webView = (WebView) view.findViewById(R.id.content_web_view);
        webView.setWebViewClient(new ContentWebViewClient(this, (byte) 0));
        // OPEN_LINK_IN_APP loads the entry's web page itself. Any other setting renders the stored
        // content with the link as base URL, so relative links and images in it resolve against
        // the entry's page.
        if (args.getInt("link_action") == LinkAction.OPEN_LINK_IN_APP.ordinal()) {
            webView.loadUrl(args.getString("link"));
        } else {
            webView.loadDataWithBaseURL(args.getString("link"), args.getString("content"), "text/html", "utf-8", null);
        }
        return view;
    }

    void showProgress() {
        setProgressShown(true);
    }

    void hideProgress() {
        setProgressShown(false);
    }

    private void setProgressShown(final boolean shown) {
        final SherlockFragmentActivity activity = getSherlockActivity();
        // getSherlockActivity is null once the fragment is detached, which a load that ends after
        // the page is gone can reach.
        if (activity != null) {
            activity.setSupportProgressBarIndeterminateVisibility(shown);
        }
    }
}
