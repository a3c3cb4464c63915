/*
 * Carries a list of Card and a boolean flag in Results. getData and getCards swap null for empty
 * values.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.Card;

import java.util.ArrayList;
import java.util.List;

public class VerifyResponse extends BaseResponse<VerifyResponse.Results>{

    @Override
    public VerifyResponse.Results getData() {
        return results != null ? results : new VerifyResponse.Results();
    }

    public class Results{

        /**
         * This field is package-private rather than private, so code in this package can read it
         * without the getter. When unset, it is false.
         */
        boolean has_set_recommanded;
        private List<Card> cards;

        public List<Card> getCards() {
            return cards == null ? new ArrayList<>() : cards;
        }

        public boolean isHas_set_recommanded() {
            return has_set_recommanded;
        }
    }
}
