/*
 * Carries an int state and a list of ExchangeResultInfo results; both are read-only from outside,
 * and the list may be null.
 */
package com.ixvovo.tsmall.network.model;

import java.util.List;

public class InvoiceResultInfo {
    private int state;
    private List<ExchangeResultInfo> exchange_result;

    public List<ExchangeResultInfo> getExchange_result() {
        return exchange_result;
    }

    public int getState() {
        return state;
    }
}
