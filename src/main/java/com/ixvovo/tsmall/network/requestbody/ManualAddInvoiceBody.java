/*
 * Holds a manually entered invoice plus a credential and a channel. The constructor supplies every
 * value except addmethod.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class ManualAddInvoiceBody {
    private Credential credential;
    private String year;
    private String month;
    private String receipt_number;
    /**
     * The amount is kept as a string, so no numeric check or rounding happens here.
     */
    private String amount;
    /**
     * Fixed at 1 for every instance. The scanned-invoice body sets the same field to 0.
     */
    private int addmethod = 1;
    private String rand_code;
    private int channel;

    public ManualAddInvoiceBody(Credential credential, String year, String month,
                                String receipt_number, String amount, String rand_code, int channel) {
        this.credential = credential;
        this.year = year;
        this.month = month;
        this.receipt_number = receipt_number;
        this.amount = amount;
        this.rand_code = rand_code;
        this.channel = channel;
    }
}
