/*
 * Holds a page of Invoice entries together with a summed amount, a count and a next value. getData
 * and getInvoice swap null for empty objects, and the three int fields read as 0 when unset.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.Invoice;

import java.util.ArrayList;
import java.util.List;

public class QueryInvoiceResponse extends BaseResponse<QueryInvoiceResponse.Results> {

    @Override
    public QueryInvoiceResponse.Results getData() {
        return results != null ? results : new QueryInvoiceResponse.Results();
    }

    public class Results{

        /**
         * The sum and the count are stored fields and are not computed from the invoice list here,
         * so they need not match invoice.size().
         */
        private int invoice_amount_sum;
        private int next;
        private List<Invoice> invoice;
        private int invoice_count;

        public List<Invoice> getInvoice() {
            return invoice == null ? new ArrayList<>() : invoice;
        }

        public int getInvoice_amount_sum() {
            return invoice_amount_sum;
        }

        public int getInvoice_count() {
            return invoice_count;
        }

        public int getNext() {
            return next;
        }

    }

}
