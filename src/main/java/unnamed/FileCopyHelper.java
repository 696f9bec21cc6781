package unnamed;

import android.content.Context;

import com.BSIN2NSavings17749.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Keeps copies of the app's photos in its picture folder. */
public final class FileCopyHelper {
    private FileCopyHelper() {
    }

    /**
     * Copies the file at path into the app's picture folder (external files, folder
     * external_storage_directory_name) under name, replacing a copy of that name. Throws when
     * there is no file at path.
     */
    public static File copyFile(Context context, String path, String name) throws IOException {
        File folder = new File(context.getExternalFilesDir(null), context.getString(R.string.external_storage_directory_name));
        folder.mkdirs();
        File copy = new File(folder, name);
        Files.copy(new File(path).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return copy;
    }
}
