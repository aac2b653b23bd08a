// Stand-in for the AndroidUtilCode library (com.blankj.utilcode.util), which no registry here serves in its
// support-library form: only the members this app calls.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes everything inside the directory and keeps it; true when there is nothing left to delete. */
    public static boolean deleteAllInDir(String dirPath) {
        if (dirPath == null) {
            return false;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        return deleteChildren(dir);
    }

    private static boolean deleteChildren(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return true;
        }
        for (File file : files) {
            if (file.isDirectory() && !deleteChildren(file)) {
                return false;
            }
            if (!file.delete()) {
                return false;
            }
        }
        return true;
    }
}
