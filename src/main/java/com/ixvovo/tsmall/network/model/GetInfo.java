/*
 * Invoice record with a number, store name and int amount, all settable. The two string getters
 * turn null into an empty string, and the amount reads 0 until set.
 */
package com.ixvovo.tsmall.network.model;

public class GetInfo {
    private String invoice_no;
    private String store_name;
    private int invoice_amount;

    public int getInvoice_amount() {
        return invoice_amount;
    }

    public String getInvoice_no() {
        // Example: setInvoice_no(null) followed by getInvoice_no() returns "" rather than null.
        if (invoice_no == null) {
            return "";
        }
        return invoice_no;
    }

    public String getStore_name() {
        if (store_name == null) {
            return "";
        }
        return store_name;
    }

    public void setInvoice_amount(int invoice_amount) {
        this.invoice_amount = invoice_amount;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }
}
