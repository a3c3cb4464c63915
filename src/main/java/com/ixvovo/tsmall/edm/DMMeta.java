/*
 * Plain holder for one DM entry: string fields for its image and store data, a download status
 * that starts as not downloaded, and helper fields kept out of serialized form by transient.
 */
package com.ixvovo.tsmall.edm;

public class DMMeta
{
    public static final transient int STATUS_NOT_DOWNLOAD = 0; // 未下載
    public static final transient int STATUS_DOWNLOADING = 1;  // 下載中
    public static final transient int STATUS_FINISHED = 2;     // 已下載

    //图片
    public String Image_Url;
    public String Dm_ID;
    public String APP_Store;
    public String APP_Main_Name;
    public String APP_Month_Start;
    public String APP_Month_End;

    //目前狀況
    public int status = STATUS_NOT_DOWNLOAD;

    //輔助變數
    public transient DM dm = null;
    /**
     * Helper value that sits next to status and is not serialized.
     */
    public transient int pb_progress = 0;
}
