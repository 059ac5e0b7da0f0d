/*
 * Collects the fields of one feed item as named values arrive through setField. Relative links are
 * resolved against a base path built from the feed address and from item-level base values. reset
 * clears the per-item fields so the same object can take the next item, while feedBase and
 * channelImage are kept. extractThumbnail fills a missing thumbnail from the first image in HTML
 * content.
 */
package com.mivorio.dev354518.app414500;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class RssEntry {

    boolean hasDate;
    boolean fetched = false;
    String fetchedDate;
    ContentResolver resolver;
    private String feedBase;
    long rowId;
    boolean valid;
    
    String title;
    String description;
    String guid;
    String link;
    String mediaLink;
    String thumbnail;
    String pubDate;
    String updatedDate;
    String content;
    String encoded;
    private String xmlBase;
    String channelImage;
    boolean cacheable = false;
    
    RssEntry(ContentResolver inResolver, long inRowId, boolean inFetched, boolean inCacheable) {
        fetched = inFetched;
        resolver = inResolver;
        rowId = inRowId;
        cacheable = inCacheable;

        // fetchedDate must be set before reset, because reset copies it into pubDate as the
        // default date.
        fetchedDate = DateUtil.getCurrentDate();

        reset();
        feedBase = "";
        channelImage = "";
    }

    public final void reset() {
        title = "";
        guid = "";
        link = "";
        mediaLink = "";
        thumbnail = "";
        description = "";
        content = "";
        // Items without a pubdate field keep the fetch time as their date.
        pubDate = fetchedDate;
        updatedDate = "";
        encoded = "";

        xmlBase = "";
        valid = true;
        hasDate = false;
    }

    /**
     * Field names are compared with ==, so callers must pass the same string instances as these
     * literals. An equal string built separately matches no branch and is ignored.
     */
    public final void setField(String fieldName, String str) {
        if (fieldName == "title") {
            title = str;

        } else if (fieldName == "guid") {
            guid = str;

        } else if (fieldName == "link") {
            //Remove leading slash
            if (str.startsWith("/")) {
                str = str.substring(1);
            }

            if (str != null) {
                if (!xmlBase.equals("") && str.indexOf("://") == -1) {
                    link = xmlBase + "/" + str;
                } else {
                    link = str;
                }
            }

            //Strip null characters
            link = link.replaceAll("\0", "");

            link = link.trim();

        } else if (fieldName == "media_link") {
            //Remove leading slash
            if (str.startsWith("/")) {
                str = str.substring(1);
            }

            if (str != null) {
                if (!xmlBase.equals("") && str.indexOf("://") == -1) {
                    mediaLink = xmlBase + "/" + str;
                } else {
                    mediaLink = str;
                }
            }

            //Strip null characters
            mediaLink = mediaLink.replaceAll("\0", "");

        } else if (fieldName == "description") {
                String normalizedStr = str;

                // Repeated description fields are joined with a space, so "a" followed by "b"
                // gives "a b".
                if (description.equals("")) {
                    description = normalizedStr;
                } else {

                    //Add space to separate the previous line
                    if (!description.equals("")) {
                        normalizedStr = description + " " + normalizedStr;
                    }

                    description = normalizedStr;
                }
        } else if (fieldName == "content") {
                String normalizedStr = str;

                // Content pieces are joined with a space in the same way as description.
                if (content.equals("")) {
                    content = normalizedStr;
                } else {

                    //Add space to separate the previous line
                    if (!content.equals("")) {
                        normalizedStr = content + " " + normalizedStr;
                    }

                    content = normalizedStr;
                }
        } else if (fieldName == "pubdate") {
            // Either date field marks the entry as dated, and the raw string is passed through
            // DateUtil.normalizeDate.
            hasDate = true;
            pubDate = DateUtil.normalizeDate(str);
        } else if (fieldName == "updated") {
            hasDate = true;
            updatedDate = DateUtil.normalizeDate(str);
        } else if (fieldName == "thumb") {
            thumbnail = str;
        } else if (fieldName == "encoded") {
            encoded = str;
        } else if (fieldName == "xmlbase") {
            //Remove leading slash
            if (str.startsWith("/")) {
                str = str.substring(1);
            }

            //Remove ending slash
            if (str.endsWith("/")) {
                str = str.substring(0, str.length() - 1);
            }

            if (str.indexOf("://") != -1) {
                xmlBase = str;
            } else if (xmlBase.equals("")) {
                if (!feedBase.equals("")) {
                    xmlBase = feedBase + "/" + str;
                } else {
                    xmlBase = str;
                }
                
            } else {

                xmlBase = xmlBase + "/" + str;
            }

        } else if (fieldName == "feed_xmlbase") {
            //Strip last filename off of URL

            int lastSlash = str.lastIndexOf("/"); //returns -1 if not found
            if (lastSlash != -1) {
                int extension = str.indexOf(".", lastSlash);
                if (extension != -1) {
                    str = str.substring(0, lastSlash);
                }
            }

            //Remove ending slash
            if (str.endsWith("/")) {
                str = str.substring(0, str.length() - 1);
            }

            feedBase = str;
            
        } else if (fieldName == "channel_image") {
            channelImage = str;
        }
    } //End setField

    final boolean extractThumbnail(String content) {
        // Searches only when no thumbnail is set: it takes the src of the first img element and
        // returns whether a non-empty thumbnail resulted. If a thumbnail was already present, it
        // returns false.
        if (thumbnail == null || thumbnail.equals("")) {
            Document doc = Jsoup.parse(content);
            if (doc == null) {
                doc = Jsoup.parseBodyFragment(content);
            }
            if (doc != null) {
                final Element image = doc.select("img").first();
                if (image != null) {
                    thumbnail = image.attr("src");
                }
            }
            return thumbnail != null && !"".equals(thumbnail);
        }
        return false;
    }
    
}
