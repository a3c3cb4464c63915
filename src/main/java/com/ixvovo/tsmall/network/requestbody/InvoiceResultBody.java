/*
 * Public credential, active id and channel fields, assigned by callers after construction.
 */
package com.ixvovo.tsmall.network.requestbody;

import com.ixvovo.tsmall.network.model.Credential;

public class InvoiceResultBody {
    public Credential credential;
    public String active_id;
    public int channel;
}
