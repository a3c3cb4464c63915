/*
 * Response for a bonus search, made of total points as a string, a next value and a list of
 * sections; the object-typed getters never return null.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.BonusSectionItem;

import java.util.ArrayList;
import java.util.List;

public class BonusSearchResponse extends BaseResponse<BonusSearchResponse.Results> {

    @Override
    public Results getData() {
        return results != null ? results : new Results();
    }

    public class Results {

        private String total_points;

        private int next;

        private List<BonusSectionItem> bonus_section;

        /**
         * total_points is kept as a string, so callers get "" rather than a number when it is
         * missing.
         */
        public String getTotalPoints() {
            return total_points == null ? "" : total_points;
        }

        /**
         * Exposed under a different name than the field; it is 0 when unset.
         */
        public int getNextOffset() {
            return next;
        }

        public List<BonusSectionItem> getBonusSectionList() {
            return bonus_section == null ? new ArrayList<>() : bonus_section;
        }
    }
}
