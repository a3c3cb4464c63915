/*
 * One DM entry in a list, as parsed data plus download bookkeeping. The string getters turn null
 * fields into "" so callers can display values without checking for null. status uses the three
 * constants and starts as not downloaded. dm and pb_progress are transient and stay out of
 * serialized form; request is not transient.
 */
package com.ixvovo.tsmall.edm;

import com.ixvovo.tsmall.edm.edmnetwork.EDMDetailInfo;

public class EDMListInfo
{
    public static final transient int STATUS_NOT_DOWNLOAD = 0; // 未下載
    public static final transient int STATUS_DOWNLOADING = 1;  // 下載中
    public static final transient int STATUS_FINISHED = 2;     // 已下載

    //图片
    public String image_url;
    public int edm_id;
    public String store_name;
    public String title;
    public String subtitle;
    public int width;
    public int height;
    //目前狀況
    public int status = STATUS_NOT_DOWNLOAD;
    //輔助變數
    public transient EDMDetailInfo dm = null;
    /**
     * Not transient, unlike its neighbours, so it is included whenever this object is serialized.
     */
    public MyBinaryRequest request;
    public transient int pb_progress = 0;
    public String code;

    /**
     * Returns dm or null. The null branch gives the same result as returning dm directly.
     */
    public EDMDetailInfo getDM()
    {
        if (dm == null)
        {
            return null;
        }
        return dm;
    }

    public int getHeight() { return height; }

    /**
     * A missing URL comes back as "", so callers never get null.
     */
    public String getImageUrl()
    {
        if (image_url == null)
        {
            return "";
        }
        return image_url;
    }

    public String getStoreName()
    {
        if (store_name == null)
        {
            return "";
        }
        return store_name;
    }

    public String getSubtitle()
    {
        if (subtitle == null)
        {
            return "";
        }
        return subtitle;
    }

    public String getTitle()
    {
        if (title == null)
        {
            return "";
        }
        return title;
    }

    public int getWidth() { return width; }
}
