package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File paths of picked content and copies into the FTP share.
 */
public abstract class FileUtils {

    /**
     * The file path behind a file or media content Uri, or null when it has none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri with no scheme is treated as a plain path.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent.
                // The catch below turns that into a null result.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException ignored) {
            // a provider without a data column has no path
        }
        return null;
    }

    /**
     * Copies the file into the folder under its own name; an existing copy is kept unless
     * overwrite is set.
     */
    public static boolean copyFile(String srcPath, String destDir, boolean overwrite) {
        if (srcPath == null || destDir == null) {
            return false;
        }
        File src = new File(srcPath);
        File dest = new File(destDir, src.getName());
        // An existing file counts as a successful copy even if its contents differ from the
        // source.
        if (dest.exists() && !overwrite) {
            return true;
        }
        try {
            // REPLACE_EXISTING is needed because dest may exist when overwrite is set. A missing
            // destination folder makes the copy fail, which returns false.
            Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(Context context, String path) {
        // Returns false both for a null path and when the delete fails.
        return path != null && new File(path).delete();
    }
}
