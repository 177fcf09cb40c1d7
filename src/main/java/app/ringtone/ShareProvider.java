/*
 * Publishes one audio file from the share directory as a read-only content URI. query reports the
 * file's name and current size, getType gives a fixed MIME type, and openFile hands out a
 * read-only descriptor, while insert, delete and update change nothing.
 */
package app.ringtone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the app that a share is sent to read the file that shareRingtone writes, through a
 * content URI and the read grant on the share intent. It serves that one file, read-only.
 */
public class ShareProvider extends ContentProvider {

    /**
     * Fixed URI put on share intents; no method here looks at the URI it receives, so any URI of
     * this authority reaches the same file.
     */
    public static final Uri SHARE_URI = Uri.parse("content://speedy.sounds.share/shareaudio.mp3");

    private static final File SHARED_FILE = new File(RingtoneInstaller.shareDir, "shareaudio.mp3");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Always a single row, whatever projection or selection is asked for; a file that doesn't
        // exist yet gives size 0 from File.length.
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        cursor.addRow(new Object[]{SHARED_FILE.getName(), SHARED_FILE.length()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "audio/mp3";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(SHARED_FILE, ParcelFileDescriptor.MODE_READ_ONLY);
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
