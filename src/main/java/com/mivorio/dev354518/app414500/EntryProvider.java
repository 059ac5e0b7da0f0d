/*
 * A ContentProvider over one SQLite table in rss.db. query, update and delete act on the entries
 * table and narrow to one row when the URI carries an id. Every insert, update and delete notifies
 * observers of CONTENT_URI. openFile serves an entry's thumbnail from the cache folder,
 * downloading it on first request with a URL looked up through query. Every other call uses the
 * helper that onCreate makes.
 */
package com.mivorio.dev354518.app414500;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The stored feed entries, newest first. Opening an entry's URI gives its thumbnail image,
 * fetched once from its thumb (or media link) URL and kept in the cache folder.
 */
public final class EntryProvider extends ContentProvider {
    /**
     * Newest pubdate comes first, and on equal dates the higher _id does. This works because
     * stored dates are in a form that sorts as text.
     */
    private static final String SORT_ORDER = EntryContract.PUBDATE + " DESC, " + EntryContract._ID + " DESC";

    private SQLiteOpenHelper helper;

    static final class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(final Context context) {
            // Database version 1; onUpgrade does nothing.
            super(context, "rss.db", null, 1);
        }

        @Override
        public void onCreate(final SQLiteDatabase db) {
            // Every column but _id is TEXT with no constraints, so nulls and repeated guids are
            // both accepted.
            db.execSQL("CREATE TABLE " + EntryContract.TABLE + " ("
                    + EntryContract._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + EntryContract.GUID + " TEXT, "
                    + EntryContract.TITLE + " TEXT, "
                    + EntryContract.SUMMARY + " TEXT, "
                    + EntryContract.LINK + " TEXT, "
                    + EntryContract.CONTENT + " TEXT, "
                    + EntryContract.PUBDATE + " TEXT, "
                    + EntryContract.THUMB + " TEXT, "
                    + EntryContract.MEDIA_LINK + " TEXT)");
        }

        @Override
        public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * The selection of the URI: one entry for an entry's URI, otherwise the caller's.
     */
    private static String where(final Uri uri, final String selection) {
        // For an entry's URI the caller's selection is replaced, not combined, so only the id
        // picks the row.
        return isEntry(uri) ? EntryContract._ID + " = ?" : selection;
    }

    private static String[] whereArgs(final Uri uri, final String[] selectionArgs) {
        // The id is a bound argument: a URI ending in entries/42 gives "_id = ?" with {"42"}.
        return isEntry(uri) ? new String[] {uri.getLastPathSegment()} : selectionArgs;
    }

    private static boolean isEntry(final Uri uri) {
        // Any path deeper than one segment counts as an entry, and only its last segment is used
        // as the id.
        return uri.getPathSegments().size() > 1;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection,
            final String[] selectionArgs, final String sortOrder) {
        final Cursor cursor = helper.getReadableDatabase().query(EntryContract.TABLE, projection,
                where(uri, selection), whereArgs(uri, selectionArgs), null, null, sortOrder != null ? sortOrder : SORT_ORDER);
        // Both list and entry cursors watch CONTENT_URI, so every write through this provider
        // refreshes every open cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), EntryContract.CONTENT_URI);
        return cursor;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        // The URI does not matter here: the row goes into the table and the result is CONTENT_URI
        // with the new row id.
        final long id = helper.getWritableDatabase().insert(EntryContract.TABLE, null, values);
        getContext().getContentResolver().notifyChange(EntryContract.CONTENT_URI, null);
        return ContentUris.withAppendedId(EntryContract.CONTENT_URI, id);
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection,
            final String[] selectionArgs) {
        final int count = helper.getWritableDatabase().update(EntryContract.TABLE, values,
                where(uri, selection), whereArgs(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(EntryContract.CONTENT_URI, null);
        return count;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        final int count = helper.getWritableDatabase().delete(EntryContract.TABLE, where(uri, selection), whereArgs(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(EntryContract.CONTENT_URI, null);
        return count;
    }

    @Override
    public String getType(final Uri uri) {
        // Gives the item type for one entry and the dir type for the table, both ending in vnd.
        // plus the authority.
        return isEntry(uri) ? "vnd.android.cursor.item/vnd." + EntryContract.AUTHORITY
                : "vnd.android.cursor.dir/vnd." + EntryContract.AUTHORITY;
    }

    @Override
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException {
        // The cache name comes from the URI's numeric id, so entry 42 is kept as thumb_42. The
        // mode argument is not read, and the file is opened read-only.
        final File file = new File(getContext().getCacheDir(), "thumb_" + ContentUris.parseId(uri));
        // Once the file exists it is reused without fetching, even if the entry's thumb changes
        // later.
        if (!file.exists()) {
            download(thumbnailUrl(uri), file);
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private String thumbnailUrl(final Uri uri) throws FileNotFoundException {
        final Cursor cursor = query(uri, new String[] {EntryContract.THUMB, EntryContract.MEDIA_LINK}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                final String thumb = cursor.getString(0);
                // A null or empty thumb falls back to the media_link column.
                return thumb != null && !thumb.equals("") ? thumb : cursor.getString(1);
            }
        } finally {
            cursor.close();
        }
        // Reached when no row has this id, so openFile fails without any download.
        throw new FileNotFoundException("No entry " + uri);
    }

    private static void download(final String url, final File file) throws FileNotFoundException {
        // Bytes go to a .part file and are renamed only after a full copy, so an interrupted
        // download leaves nothing that openFile's exists check would accept.
        final File partial = new File(file.getPath() + ".part");
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Any status other than 200 fails the download before anything is written.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new FileNotFoundException(url + ": " + connection.getResponseCode());
                }
                final InputStream in = connection.getInputStream();
                final OutputStream out = new FileOutputStream(partial);
                try {
                    final byte[] buffer = new byte[4096];
                    // The loop ends when read returns -1 at the end of the stream, and also on 0.
                    for (int n; (n = in.read(buffer)) > 0;) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (final IOException e) {
            // Any IOException, the status failure included, removes the partial file and is
            // rethrown as FileNotFoundException, the only checked exception openFile may throw.
            partial.delete();
            throw new FileNotFoundException(url + ": " + e);
        }
        partial.renameTo(file);
    }
}
