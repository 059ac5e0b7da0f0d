/*
 * Names shared by the entry provider and its callers: the authority, the content URI, the table
 * and its nine columns. EntryProvider treats a URI with a second path segment after entries as one
 * row, taking that segment as the _id.
 */
package com.mivorio.dev354518.app414500;

import android.net.Uri;

/**
 * The feed entries' table and its content URI; an entry's URI is CONTENT_URI with its _id.
 */
public final class EntryContract {
    public static final String AUTHORITY = "com.mivorio.dev354518.app414500.entries";
    /**
     * The path is the single segment "entries", which EntryProvider reads as the whole table.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/entries");

    public static final String TABLE = "entries";
    public static final String _ID = "_id";
    public static final String GUID = "guid";
    public static final String TITLE = "title";
    public static final String SUMMARY = "summary";
    public static final String LINK = "link";
    public static final String CONTENT = "content";
    public static final String PUBDATE = "pubdate";
    public static final String THUMB = "thumb";
    public static final String MEDIA_LINK = "media_link";

    private EntryContract() {
    }
}
