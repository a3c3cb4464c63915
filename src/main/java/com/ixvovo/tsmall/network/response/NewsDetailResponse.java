/*
 * Narrows CMSResponse to a single NewsDetailItem, and getData passes the inherited results field
 * through as is.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.CMSResponse;
import com.ixvovo.tsmall.network.model.NewsDetailItem;

public class NewsDetailResponse extends CMSResponse<NewsDetailItem> {

    /**
     * There is no null fallback here, so a missing payload reaches the caller as null.
     */
    @Override
    public NewsDetailItem getData() {
        return results;
    }

}
