package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.net.URLConnection;

/**
 * Stand-in for the platform's media store, which Robolectric does not have: a provider for the
 * authority "media" that answers a query on MediaStore.Files with the image files under a folder
 * (external storage unless one is set), each with its path, name, date modified in seconds, MIME
 * type, width, height and size read from the file. The query's own selection and order are
 * applied by SQLite. Tests and runs register it with Robolectric; the app's manifest does not.
 */
public class MediaStoreProvider extends ContentProvider {

    public static File folder;

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * The uri is ignored, so every URI under this authority gets the same rows; the real store
     * answers each table separately.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Each query rebuilds this table, so a file's _id need not match between queries, unlike
        // the real store's lasting ids.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, date_modified INTEGER,"
                    + " mime_type TEXT, width INTEGER, height INTEGER, _size INTEGER, duration INTEGER, media_type INTEGER)");
            addImages(db, folder != null ? folder : Environment.getExternalStorageDirectory());
            Cursor rows = db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
            MatrixCursor result = new MatrixCursor(rows.getColumnNames());
            while (rows.moveToNext()) {
                Object[] row = new Object[rows.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = rows.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) rows.getLong(i) : rows.getString(i);
                }
                result.addRow(row);
            }
            rows.close();
            return result;
        } finally {
            db.close();
        }
    }

    private static void addImages(SQLiteDatabase db, File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String mimeType = URLConnection.guessContentTypeFromName(file.getName());
            if (file.isDirectory()) {
                addImages(db, file);
            } else if (mimeType != null && mimeType.startsWith("image/")) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
                ContentValues values = new ContentValues();
                values.put("_data", file.getAbsolutePath());
                values.put("_display_name", file.getName());
                values.put("date_modified", file.lastModified() / 1000);
                values.put("mime_type", mimeType);
                values.put("width", bounds.outWidth);
                values.put("height", bounds.outHeight);
                values.put("_size", file.length());
                values.put("duration", 0);
                values.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
                db.insert("files", null, values);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Stores nothing and returns null, where the real insert adds a row and returns its URI.
     */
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
