/*
 * Runs on the IntentService worker thread, one intent at a time. download opens an HTTP
 * connection, parse reads the body with a pull parser into RssEntry objects, and store writes them
 * through the ContentResolver keyed by guid. Parsing is a single pass whose state is the current
 * entry, the channel image URL and whether the parser is inside an image element. Every element
 * inside an entry goes to readField, which maps RSS and Atom names onto the same RssEntry fields.
 * Toasts are posted through a main-looper handler, since this worker thread has no looper of its
 * own.
 */
package com.mivorio.dev354518.app414500;

import android.app.IntentService;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Xml;

import org.jsoup.Jsoup;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads a feed, RSS 2.0 or Atom, and stores its entries. A failed download or a body that is
 * no feed is told with a toast, and the stored entries stay. The receiver, if any, hears 0 when
 * the entries were stored, or the message's string id.
 */
public class RssService extends IntentService {
    static final String EXTRA_URL = "com.mivorio.dev354518.app414500.FEED_URL";
    static final String EXTRA_RECEIVER = "com.mivorio.dev354518.app414500.FEED_RECEIVER";

    /**
     * Bound to the main looper when the service is created, so toasts posted from onHandleIntent
     * show on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RssService() {
        super("RssService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        final String url = intent.getStringExtra(EXTRA_URL);
        // message stays 0 only when store ran, and the same value goes to the toast check and to
        // the receiver.
        int message = 0;
        try {
            final List<RssEntry> entries = download(url);
            if (entries == null) {
                message = R.string.feed_not_a_feed;
            } else {
                store(entries);
            }
        } catch (final XmlPullParserException e) {
            message = R.string.feed_not_a_feed;
        } catch (final IOException e) {
            message = R.string.feed_download_failed;
        }
        if (message != 0) {
            handler.post(new ToastRunnable(this, getString(message)));
        }
        // The receiver is told after the toast is posted, on every path that reaches this point,
        // so a waiting refresh header is ended.
        final ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        if (receiver != null) {
            receiver.send(message, null);
        }
    }

    private List<RssEntry> download(final String url) throws IOException, XmlPullParserException {
        // A missing or malformed URL makes new URL throw MalformedURLException, a kind of
        // IOException, so it is reported as a failed download.
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status but 200 counts as a failed download. That includes a redirect
            // HttpURLConnection does not follow itself, such as http to https.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(url + ": " + connection.getResponseCode());
            }
            final InputStream in = connection.getInputStream();
            try {
                return parse(in, url);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The feed's entries, or null when the document is neither RSS nor Atom.
     */
    List<RssEntry> parse(final InputStream in, final String feedUrl) throws IOException, XmlPullParserException {
        final XmlPullParser parser = Xml.newPullParser();
        // Elements are matched by their prefixed names, such as media:thumbnail.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        // A null encoding lets the parser detect the encoding from the XML declaration or the byte
        // order mark.
        parser.setInput(in, null);
        List<RssEntry> entries = null;
        RssEntry entry = null;
        String channelImage = "";
        boolean inImage = false;
        // The loop starts from START_DOCUMENT and sees every event, but only START_TAG and END_TAG
        // events do anything.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // name is null for text events. Those pass the END_TAG and START_TAG tests and reach
            // continue, so a null name is never compared.
            final String name = parser.getName();
            if (event == XmlPullParser.END_TAG) {
                // The thumbnail is looked for first in content:encoded and content joined. The
                // description is tried only if extractThumbnail returns false for them.
                if (entry != null && (name.equals("item") || name.equals("entry"))) {
                    if (!entry.extractThumbnail(entry.encoded + entry.content)) {
                        entry.extractThumbnail(entry.description);
                    }
                    // entries is not null here, because an entry can only start after the root
                    // element created the list.
                    entries.add(entry);
                    entry = null;
                } else if (name.equals("image")) {
                    inImage = false;
                }
            } else if (event != XmlPullParser.START_TAG) {
                continue;
            } else if (entries == null) {
                if (!name.equals("rss") && !name.equals("feed") && !name.equals("rdf:RDF")) {
                    return null;
                }
                entries = new ArrayList<RssEntry>();
            } else if (name.equals("item") || name.equals("entry")) {
                entry = new RssEntry(getContentResolver(), -1, true, false);
                // Each entry gets the feed URL and the channel image seen so far, so an image that
                // comes after the first item reaches only later entries.
                entry.setField("feed_xmlbase", feedUrl);
                entry.setField("channel_image", channelImage);
                setXmlBase(entry, parser);
            } else if (entry != null) {
                setXmlBase(entry, parser);
                readField(entry, name, parser);
            } else if (name.equals("image")) {
                inImage = true;
            } else if (inImage && name.equals("url")) {
                // Only a url element inside an image element outside any entry sets channelImage;
                // within an entry, url goes to readField instead.
                channelImage = parser.nextText().trim();
            }
        }
        return entries;
    }

    private static void setXmlBase(final RssEntry entry, final XmlPullParser parser) {
        final String base = parser.getAttributeValue(null, "xml:base");
        if (base != null) {
            entry.setField("xmlbase", base);
        }
    }

    /**
     * Hands one element of an entry to RssEntry.setField under the name it tests.
     */
    private static void readField(final RssEntry entry, final String name, final XmlPullParser parser)
            throws IOException, XmlPullParserException {
        // The url attribute is read before any nextText call, because nextText moves the parser
        // off the start tag and its attributes.
        final String url = parser.getAttributeValue(null, "url");
        if (name.equals("title")) {
            // A title keeps no markup even when it is Atom xhtml, while description and content
            // keep theirs.
            entry.setField("title", readText(parser, false).trim());
        } else if (name.equals("guid") || name.equals("id")) {
            entry.setField("guid", parser.nextText().trim());
        } else if (name.equals("link")) {
            final String href = parser.getAttributeValue(null, "href");
            final String rel = parser.getAttributeValue(null, "rel");
            // RSS gives the link as element text, while Atom gives it in href. There, a missing
            // rel or alternate is the page and rel enclosure is the media. Any other rel, such as
            // self, is dropped.
            if (href == null) {
                entry.setField("link", parser.nextText());
            } else if (rel == null || rel.equals("alternate")) {
                entry.setField("link", href);
            } else if (rel.equals("enclosure")) {
                entry.setField("media_link", href);
            }
        } else if (name.equals("description") || name.equals("summary")) {
            entry.setField("description", readText(parser, true));
        } else if (name.equals("content")) {
            entry.setField("content", readText(parser, true));
        } else if (name.equals("content:encoded")) {
            entry.setField("encoded", parser.nextText());
        } else if (name.equals("pubDate") || name.equals("dc:date") || name.equals("published")) {
            entry.setField("pubdate", parser.nextText());
        } else if (name.equals("updated")) {
            entry.setField("updated", parser.nextText());
        } else if (name.equals("media:thumbnail") && url != null) {
            entry.setField("thumb", url);
        } else if ((name.equals("media:content") || name.equals("enclosure")) && url != null) {
            entry.setField("media_link", url);
        }
    }

    /**
     * The element's text. Atom's type="xhtml" holds markup instead: its text alone, or with
     * withMarkup the markup inside the element.
     */
    private static String readText(final XmlPullParser parser, final boolean withMarkup)
            throws IOException, XmlPullParserException {
        // Any type but xhtml, including none, html and text, is read as plain element text, so
        // escaped HTML in it arrives decoded by the parser.
        if (!"xhtml".equals(parser.getAttributeValue(null, "type"))) {
            return parser.nextText();
        }
        final StringBuilder text = new StringBuilder();
        // depth counts open elements from the xhtml element itself. The loop stops on that
        // element's own END_TAG and leaves the parser there, as nextText does.
        for (int depth = 1; depth > 0;) {
            final int event = parser.next();
            if (event == XmlPullParser.TEXT) {
                // With markup, text is escaped again, so a character such as < decoded by the
                // parser stays text in the rebuilt HTML.
                text.append(withMarkup ? TextUtils.htmlEncode(parser.getText()) : parser.getText());
            } else if (event == XmlPullParser.START_TAG) {
                depth++;
                if (withMarkup) {
                    text.append('<').append(parser.getName());
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        text.append(' ').append(parser.getAttributeName(i)).append("=\"")
                                .append(TextUtils.htmlEncode(parser.getAttributeValue(i))).append('"');
                    }
                    text.append('>');
                }
            } else if (event == XmlPullParser.END_TAG && --depth > 0 && withMarkup) {
                text.append("</").append(parser.getName()).append('>');
            }
        }
        return text.toString();
    }

    /**
     * Inserts the new entries and updates those stored under the same guid, or link where the
     * feed gives no guid. An entry without a date keeps the date it was first stored with.
     */
    void store(final List<RssEntry> entries) {
        for (final RssEntry entry : entries) {
            // Example: an RSS item with no guid element and link L is stored, and later matched,
            // under L.
            final String guid = entry.guid.equals("") ? entry.link : entry.guid;
            final ContentValues values = new ContentValues();
            values.put(EntryContract.GUID, guid);
            values.put(EntryContract.TITLE, entry.title);
            // SUMMARY is the description's text with the HTML removed by Jsoup. For example, <p>Hi
            // <b>there</b></p> becomes Hi there.
            values.put(EntryContract.SUMMARY, Jsoup.parse(entry.description).text());
            values.put(EntryContract.LINK, entry.link);
            // CONTENT prefers content:encoded, then Atom content, then the description's HTML.
            values.put(EntryContract.CONTENT, !entry.encoded.equals("") ? entry.encoded
                    : !entry.content.equals("") ? entry.content : entry.description);
            values.put(EntryContract.THUMB, entry.thumbnail);
            values.put(EntryContract.MEDIA_LINK, entry.mediaLink);
            final boolean onlyUpdated = !entry.updatedDate.equals("") && entry.pubDate.equals(entry.fetchedDate);
            values.put(EntryContract.PUBDATE, onlyUpdated ? entry.updatedDate : entry.pubDate);
            // One query per entry looks the key up in the GUID column, and a rowId of -1 means
            // that no row is stored under it yet.
            final Cursor cursor = entry.resolver.query(EntryContract.CONTENT_URI, new String[] {EntryContract._ID},
                    EntryContract.GUID + " = ?", new String[] {guid}, null);
            try {
                entry.rowId = cursor.moveToFirst() ? cursor.getLong(0) : -1;
            } finally {
                cursor.close();
            }
            if (entry.rowId == -1) {
                entry.resolver.insert(EntryContract.CONTENT_URI, values);
            } else {
                if (!entry.hasDate) {
                    values.remove(EntryContract.PUBDATE);
                }
                // Updates by row id, so every column in values, apart from a removed PUBDATE,
                // replaces the stored one.
                entry.resolver.update(ContentUris.withAppendedId(EntryContract.CONTENT_URI, entry.rowId), values, null, null);
            }
        }
    }
}
