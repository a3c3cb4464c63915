/*
 * Converts the config_info entries of a response into new ConfigInfoItem copies. getData exposes
 * that list, although the declared payload type is the Results wrapper.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BcgmsResponse;
import com.ixvovo.tsmall.network.model.ConfigInfoItem;

import java.util.ArrayList;
import java.util.List;

public class ConfigResponse extends BcgmsResponse<ConfigResponse.Results> {

    /**
     * Delegates to getConfigInfoList, so repeated calls give distinct lists of distinct copies.
     */
    @Override
    public List<ConfigInfoItem> getData() {
        return getConfigInfoList();
    }

    /**
     * Copies seven fields per entry (edit time, image, key, sorting rank, title, type and value)
     * and keeps the original order. A null results or config_info yields an empty list. For
     * example, three entries give three new items.
     */
    private ArrayList<ConfigInfoItem> getConfigInfoList() {
        ArrayList<ConfigInfoItem> configInfoItemArrayList = new ArrayList<>();
        if (results != null
                && results.config_info != null) {
            for (int i = 0; i < results.config_info.size(); i++) {
                ConfigInfoItem configInfoItem = results.config_info.get(i);
                ConfigInfoItem configInfoItemNew = new ConfigInfoItem();
                configInfoItemNew.setEdit_datetime(configInfoItem.getEdit_datetime());
                configInfoItemNew.setImage(configInfoItem.getImage());
                configInfoItemNew.setKey(configInfoItem.getKey());
                configInfoItemNew.setSorting_rank(configInfoItem.getSorting_rank());
                configInfoItemNew.setTitle(configInfoItem.getTitle());
                configInfoItemNew.setType(configInfoItem.getType());
                configInfoItemNew.setValue(configInfoItem.getValue());
                configInfoItemArrayList.add(configInfoItemNew);
            }
        }
        return configInfoItemArrayList;
    }

    public class Results {

        /**
         * Read only through getConfigInfoList.
         */
        private List<ConfigInfoItem> config_info;
    }
}
