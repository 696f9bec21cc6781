/*
 * Stand-in for SecureStorageProvider of the secure-storage library
 * (de.adorsys.android:securestoragelibrary), which is not served. As in the library, it is a
 * content provider that Android creates when the process starts, before the Application, only to
 * hand the library the application context; it serves no data. `a` is that context, under the
 * minified name the app uses. It needs a <provider> entry in the manifest. Robolectric does not
 * create manifest providers by itself: a test does it with
 * Robolectric.setupContentProvider(SecureStorageProvider.class).
 */
package de.adorsys.android.securestoragelibrary;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.lang.ref.WeakReference;

public class SecureStorageProvider extends ContentProvider {
    public static WeakReference<Context> a;

    @Override
    public boolean onCreate() {
        a = new WeakReference<>(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
