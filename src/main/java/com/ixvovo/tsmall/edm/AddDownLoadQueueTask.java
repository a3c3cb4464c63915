/*
 * Prepares an offline download of a DM's images on a background thread. For each image URL it
 * works out a cache path and a storage path under the store code and edm id, and creates their
 * parent folders. It wraps the three parallel lists in a MyBinaryRequest, stores that on the
 * EDMListInfo, and passes it to the fragment. Afterwards it resets that row's progress to zero.
 * The context and fragment are held weakly, and the task cancels itself if either is gone.
 */
package com.ixvovo.tsmall.edm;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.ixvovo.tsmall.edm.common.EDMConstant;
import com.ixvovo.tsmall.helper.Utility;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

class AddDownLoadQueueTask extends AsyncTask<Void, Void, Void>{
    private static final String TAG = "AddDownLoadQueueTask";
    ArrayList<String> ALImageUrl;
    EDMListInfo currentDmmt;
    /**
     * Weak references let the context and fragment be collected while the task is still pending.
     */
    private final WeakReference<Context> contextWR;
    private final int viewposition;
    private WeakReference<DMOnlinePageFragment> dmOnlinePageFragmentWR;

    AddDownLoadQueueTask(ArrayList<String> ALImageUrl, EDMListInfo currentDmmt, Context context
            , int viewposition
            , DMOnlinePageFragment dmOnlinePageFragment) {
        this.ALImageUrl = ALImageUrl;
        this.currentDmmt = currentDmmt;
        this.contextWR = new WeakReference<>(context);
        this.viewposition = viewposition;
        dmOnlinePageFragmentWR = new WeakReference<>(dmOnlinePageFragment);
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        Context mContext = contextWR.get();
        DMOnlinePageFragment dmfragment = dmOnlinePageFragmentWR.get();
        // With cancel(true), onPostExecute is skipped and the progress bar is not reset.
        if (mContext == null || dmfragment == null){
            cancel(true);
            return null;
        }

        ArrayList<String> ALFileCachePath = new ArrayList<>();
        ArrayList<String> ALFilePath = new ArrayList<>();
        // Shadows the field. The URLs are copied in the same order as the paths are added, so
        // index i refers to the same image in all three lists.
        ArrayList<String> ALImageUrl = new ArrayList<>();
        EDMListInfo tempDMM = currentDmmt;
        int edmId = tempDMM.edm_id;
        String edmtitle = tempDMM.title;
        String downloadPath = Utility.getDMRootPath(mContext) + EDMConstant.gStoreCode + "/" + edmId;
        Log.e(TAG, "download path=" + downloadPath);

        for (String url : this.ALImageUrl){
            String suffix = Utility.getSuffixString(url, "/");
            ALImageUrl.add(url);
            Log.e(TAG, "download image=" + url);
            // With edmId 42, this becomes cacheDir/<store code>/42/<suffix>. The storage path
            // below ends with the same suffix, so both copies of an image share one file name.
            String nextCachePath = mContext.getCacheDir() + "/" +EDMConstant.gStoreCode+ "/" + edmId + "/" +suffix;
            File cacheFile = new File(nextCachePath);
            File cacheFileParent = cacheFile.getParentFile();
            if (!cacheFileParent.exists()){
                cacheFileParent.mkdirs();
            }
            ALFileCachePath.add(nextCachePath);
            String nextPath = downloadPath + "/" + suffix;
            File nextFile = new File(nextPath);
            File parentFile = nextFile.getParentFile();
            if (!parentFile.exists()){
                parentFile.mkdirs();
            }
            ALFilePath.add(nextPath);
            Log.e("", "targetPath =" + nextPath);
        }

        MyBinaryRequest request = new MyBinaryRequest(ALImageUrl,
                ALFilePath, ALFileCachePath, downloadPath);
        currentDmmt.request = request;
        // This call runs on the background thread, not the UI thread.
        dmfragment.addDownloadRequest(request, edmId, edmtitle, viewposition);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        DMOnlinePageFragment dmfragment = dmOnlinePageFragmentWR.get();
        if (dmfragment != null){
            // Runs on the UI thread and sets the progress for this row position to 0.
            dmfragment.updatePB(viewposition, 0);
        }
    }
}
