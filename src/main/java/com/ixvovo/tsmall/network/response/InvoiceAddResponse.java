/*
 * Response that unwraps its Results to the added Invoice.
 */
package com.ixvovo.tsmall.network.response;

import com.ixvovo.tsmall.model.BaseResponse;
import com.ixvovo.tsmall.network.model.Invoice;

public class InvoiceAddResponse extends BaseResponse<InvoiceAddResponse.Results> {

    @Override
    public Invoice getData() {
        return results.getInvoice_info();
    }

    public class Results {

        private Invoice invoice_info;

        /**
         * Gives a new empty Invoice when invoice_info is null.
         */
        public Invoice getInvoice_info() {
            return invoice_info == null ? new Invoice() : invoice_info;
        }
    }
}
