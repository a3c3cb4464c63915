/*
 * Holds a credential, a scanned bar code and a channel.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class ScanInvoiceBody {
    private Credential credential;
    private String barCode;
    /**
     * Fixed at 0 for every scan, while the manual invoice body fixes the same field at 1.
     */
    private int addmethod = 0;
    private int channel;

    public ScanInvoiceBody(Credential credential, String barCode, int channel) {
        this.credential = credential;
        this.barCode = barCode;
        this.channel = channel;
    }
}
