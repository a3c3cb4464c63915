/*
 * Removes a folder tree on AsyncTask's background thread. deleteRecursively goes depth-first,
 * deleting each child before its parent, because File.delete removes only empty folders.
 */
package com.ixvovo.tsmall.edm;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.File;

/**
 * Deletes a downloaded dm's folder, with every file in it, off the UI thread.
 */
class DMDeleteDirInGridTask extends AsyncTask<Void, Void, Void> {
    private final String path;

    DMDeleteDirInGridTask(String path, Activity activity) {
        this.path = path;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        deleteRecursively(new File(path));
        return null;
    }

    private static void deleteRecursively(File file) {
        // listFiles returns null for a plain file or an unreadable path, which ends the recursion
        // there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
