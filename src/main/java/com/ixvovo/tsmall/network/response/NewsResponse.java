/*
 * Narrows CMSResponse to a list of NewsItem, and getData returns the inherited results list
 * unchanged.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.CMSResponse;
import com.ixvovo.tsmall.network.model.NewsItem;

import java.util.List;

public class NewsResponse extends CMSResponse<List<NewsItem>> {

    /**
     * The list is not copied or defaulted, so a null payload is returned as null.
     */
    @Override
    public List<NewsItem> getData() {
        return results;
    }

}
