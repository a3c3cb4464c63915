/*
 * Downloads a list of files one after another as a RoboSpice request, skipping any whose name
 * already exists in the dm folder. The three lists are parallel: entry i of urlAL is streamed to
 * cachePathAL entry i, then copied to targetPATHAL entry i, and the cache copy is deleted.
 * Progress is published after each entry. isComplete becomes true once the loop ends. Every return
 * path yields null. Exceptions are logged and rethrown, which stops the remaining downloads.
 */
package com.ixvovo.tsmall.edm;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.octo.android.robospice.request.SpiceRequest;
import com.ixvovo.tsmall.helper.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.IOUtils;

import roboguice.util.temp.Ln;

class MyBinaryRequest extends SpiceRequest<InputStream> {

    private static final int BUF_SIZE = 4096;

    /**
     * Set only after every URL was handled without cancellation or exception.
     */
    public boolean isComplete = false;
    protected ArrayList<String> urlAL;
    protected ArrayList<String> targetPATHAL;
    protected ArrayList<String> cachePathAL;
    protected String dmPath;

    public MyBinaryRequest(ArrayList<String> urlAL, ArrayList<String> targetPATHAL, ArrayList<String> cachePathAL, String dmPath) {
        super(InputStream.class);
        this.urlAL = urlAL;
        this.targetPATHAL = targetPATHAL;
        this.cachePathAL = cachePathAL;
        this.dmPath = dmPath;
    }

    // ============================================================================================
    // LOAD FROM NETWORK
    // ============================================================================================
    @Override
    public final InputStream loadDataFromNetwork() throws Exception {
        // Counts positions in urlAL so the parallel lists can be indexed.
        int next = 0;
        for (String url : urlAL) {
            Log.d("MyBinaryRequest", "loadDataFromNetwork: "+url);
            // Each URL uses the target and cache paths at its own position in the list.
            int index = next++;
            try {
                // Checked before each file; returning here leaves isComplete false.
                if (isCancelled()) return null;
                // ------------------------------------------------------------------------
                // SKIP FILES ALREADY IN THE DM FOLDER
                File dm = new File(dmPath);
                // The folder is listed again on each pass, so a file written by an earlier pass
                // also counts.
                String[] fileNameList = new String[0];
                if(dm.isDirectory()){
                    fileNameList = dm.list();
                }
                String fileName = targetPATHAL.get(index);
                fileName = Utility.getSuffixString(fileName, "/");

                // Only the last path segment is compared. Either way, progress then reports
                // (index+1)/size, so the second of four URLs gives 0.5.
                if (!Arrays.asList(fileNameList).contains(fileName)) {
                    // Encoding everything and then restoring the URL delimiters escapes other
                    // characters; a space becomes "+". "%25" is restored last, so an existing
                    // "%20" (encoded to "%2520") comes back as "%20". Done first, an existing
                    // "%3A" would turn into ":".
                    String path = URLEncoder.encode(url, "UTF-8");
                    path = path.replace("%3A", ":");
                    path = path.replace("%2F", "/");
                    path = path.replace("%3F", "?");
                    path = path.replace("%3D", "=");
                    path = path.replace("%26", "&");
                    path = path.replace("%25", "%");
                    URL u = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                    // -1 when the server sends no length; the space check then needs -10 bytes and
                    // passes.
                    int contentLength = conn.getContentLength();
                    InputStream inputStream = conn.getInputStream();
                    processStream(contentLength, inputStream, index);
                }
                // ------------------------------------------------------------------------
                // REALTIME MONITOR
                publishProgress((float) (1.0*index+1.0)/urlAL.size());
                // ------------------------------------------------------------------------
            } catch (MalformedURLException e) {
                Ln.e(e, "Unable to create URL", new Object[0]);
                // Rethrowing ends the loop, so later URLs are not attempted.
                throw e;
            } catch (IOException e) {
                Ln.e(e, "Unable to download binary", new Object[0]);
                throw e;
            } catch (OutOfSpaceException osEx) {
                Ln.e(osEx, osEx.getMessage(), new Object[0]);
                throw osEx;
            }
        }
        isComplete = true;
        return null;
    }

    /**
     * Writes the downloaded stream to the cache file at the given index, then copies
     * the cache file to the target file and deletes the cache file.
     */
    public InputStream processStream(final int contentLength, final InputStream is, final int index) throws Exception {
        // ===================================================================================
        // CHECK FREE SPACE SIZE
        if (checkSDCardSpace(contentLength) == false) {
            // The stream is closed here because readBytes, which would close it, never runs.
            IOUtils.closeQuietly(is);
            throw new OutOfSpaceException("sdcard space is low");
        }
        // CACHE FILE
        File cacheFile = new File(cachePathAL.get(index));
        // READING SERVER DATA
        // TO CACHE FILE
        OutputStream out = null;
        try {
            // This fails for a cache file that does not exist yet; the failure is only logged.
            boolean success = cacheFile.setLastModified(System.currentTimeMillis());
            if (success == false) {
                Ln.d("Modification time of file %s could not be changed normally ", cacheFile.getAbsolutePath());
            }
            out = new FileOutputStream(cacheFile);
            readBytes(is, out);
        } finally {
            IOUtils.closeQuietly(out);
        }
        // ===================================================================================
        // SECOND CHECK FREE SPACE SIZE
        if (checkSDCardSpace(contentLength) == false) {
            // Checked again after the cache file has taken space, before the second copy is
            // written.
            throw new OutOfSpaceException("sdcard space is low");
        }
        // CACHE FILE
        final InputStream fis = new FileInputStream(cacheFile);
        // ===================================================================================
        // TARGET FILE
        File targetFile = new File(targetPATHAL.get(index));
        // READING CACHE FILE DATA
        try {
            readBytes(fis, new FileOutputStream(targetFile));
        } catch (Exception e) {
            IOUtils.closeQuietly(fis);
            // Removing the partial target keeps the name check in loadDataFromNetwork from
            // treating it as downloaded.
            targetFile.delete();
            throw e;
        }
        // DELETE CACHE FILE
        cacheFile.delete();
        return null;
    }
    /**
     * Check if sdcard space is enough for image
     * @param contentLength
     * @return
     */
    private boolean checkSDCardSpace(int contentLength) {
        // Passes when free space on the external storage directory is at least ten times
        // contentLength; for example, 300,000 bytes requires 3,000,000.
        boolean result = true;
        File sdcard = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(sdcard.getPath());
        // ================================================================
        // CHECK
        // ================================================================
        double sdAvailSize = (double) stat.getAvailableBlocks() * stat.getBlockSize();
        // ================================================================
        // CAL
        int needSize = contentLength * 10;
        // ------------------------------------------------------------------------
        if (sdAvailSize >= needSize) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    protected void readBytes(InputStream is, OutputStream os) throws IOException {
        byte[] buf = new byte[BUF_SIZE];
        try {
            int i;
            // Copies until read returns 0 or -1, flushing each chunk. The finally block closes
            // both streams, so callers must not reuse them.
            while ((i = is.read(buf)) > 0) {
                os.write(buf, 0, i);
                os.flush();
            }
        } finally {
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(os);
        }
    }

}
