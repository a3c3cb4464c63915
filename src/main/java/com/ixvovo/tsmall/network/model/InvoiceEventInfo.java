/*
 * Holds an invoice event's id, content, date strings, a countdown string and an int state with its
 * description. All fields are private, and state is the only one with a setter. So after the
 * object is filled, state is the only value callers can change.
 */
package com.ixvovo.tsmall.network.model;

public class InvoiceEventInfo {
    private String active_id;
    private String content;
    private String exchange_end_date;
    private String exchange_start_date;
    /**
     * Kept as a string, so a caller that needs a number must parse it.
     */
    private String invoice_countdown_day;
    private String invoice_end_date;
    private String invoice_start_date;
    /**
     * An int code whose text counterpart is state_description. setState changes only this field,
     * so the two can drift apart.
     */
    private int state;
    private String state_description;

    public String getActive_id() {
        return active_id;
    }

    public String getContent() {
        return content;
    }

    public String getExchange_end_date() {
        return exchange_end_date;
    }

    public String getExchange_start_date() {
        return exchange_start_date;
    }

    public String getInvoice_countdown_day() {
        return invoice_countdown_day;
    }

    public String getInvoice_end_date() {
        return invoice_end_date;
    }

    public String getInvoice_start_date() {
        return invoice_start_date;
    }

    public int getState() {
        return state;
    }

    public String getState_description() {
        return state_description;
    }

    public void setState(int state) {
        this.state = state;
    }
}
