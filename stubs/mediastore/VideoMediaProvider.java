package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

/**
 * Stand-in for the device's MediaStore, which the host has no provider for. Registered under
 * MediaStore's authority, it answers a query on MediaStore.Video.Media.EXTERNAL_CONTENT_URI with one
 * row per video file under {@link #folder}, computed from the file: path, file name and size.
 * Duration and resolution can't be read from the file here, so they stay empty.
 */
public class VideoMediaProvider extends ContentProvider {

    /** The folder whose videos this provider lists; the run that registers it names it. */
    public static File folder;

    private static final String[] COLUMNS = {MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION, MediaStore.Video.Media.RESOLUTION};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        if (folder != null) {
            addVideos(cursor, folder);
        }
        return cursor;
    }

    private void addVideos(MatrixCursor cursor, File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                addVideos(cursor, file);
                continue;
            }
            String name = file.getName();
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
            if (type == null || !type.startsWith("video/")) {
                continue;
            }
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add(MediaStore.Video.Media.DATA, file.getAbsolutePath());
            row.add(MediaStore.Video.Media.DISPLAY_NAME, name);
            row.add(MediaStore.Video.Media.SIZE, file.length());
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
