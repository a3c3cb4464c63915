/*
 * Response summarising a member's bonus state. The fields are package-private; the getters turn
 * null strings into "" and a null list into a new empty list, while the primitives fall back to 0
 * or false.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.BonusSummary;

import java.util.ArrayList;
import java.util.List;

public class BonusSummaryResponse extends BaseResponse<BonusSummaryResponse.Results> {

    @Override
    public Results getData() {
        return results != null ? results : new Results();
    }

    public class Results {

        /**
         * Point values are held as strings, not numbers, so a caller must parse them before doing
         * any arithmetic.
         */
        String total_points;

        /**
         * The field name carries the is prefix, so its getter is also named isCanGetGift.
         */
        boolean isCanGetGift;

        String get_gift_points;

        List<BonusSummary> bonus_summary;

        /**
         * Both ints read 0 when the payload omits them; nothing here tells that case apart from a
         * real 0.
         */
        int current_member_level;

        int next_level_gap;

        public List<BonusSummary> getBonus_summary() {
            return bonus_summary == null ? new ArrayList<>() : bonus_summary;
        }

        public int getCurrent_member_level() {
            return current_member_level;
        }

        public String getGet_gift_points() {
            return get_gift_points == null ? "" : get_gift_points;
        }

        public int getNext_level_gap() {
            return next_level_gap;
        }

        public String getTotal_points() {
            return total_points == null ? "" : total_points;
        }

        public boolean isCanGetGift() {
            return isCanGetGift;
        }
    }
}
