package app.storage;

import java.io.File;

/**
 * ストレージのパス: MainApplication fills them at start.
 *
 */
public class StoragePaths {

    /** The files dir and its path. */
    public static File storageDir;
    public static String dataName;

    /** The cache dir and its path. */
    public static File dataFile;
    public static String dataExt;
}
