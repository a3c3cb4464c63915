/*
 * Groups ticket records under one voucher entry, sums their face values and quantities, and turns
 * a year/month/day sort string into epoch milliseconds for ordering. Both sums walk
 * getTicket_record and read each TicketItem through its own getDollar and getQty.
 */
package com.ixvovo.tsmall.network.model;

import com.annimon.stream.Stream;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class VoucherInfo {

    private String activeName;
    private String date;
    private String id;
    private String sortedDate;
    private String title;
    private String type;
    private List<TicketItem> ticket_record;

    public List<TicketItem> getTicket_record() {
        return ticket_record == null ? new ArrayList<>() : ticket_record;
    }

    /**
     * Creates the list on the first add, because getTicket_record's empty fallback is never
     * stored.
     */
    public void addTicket_record(TicketItem item) {
        if (ticket_record == null) {
            ticket_record = new ArrayList<>();
        }
        ticket_record.add(item);
    }

    /**
     * Tickets with dollar values "100" and "50" sum to "150". A value that is not a decimal
     * integer makes Integer.valueOf throw NumberFormatException.
     */
    public String getTotalDollar() {
        return String.valueOf(Stream.of(getTicket_record())
                .mapToInt(item -> Integer.valueOf(item.getDollar()))
                .sum());
    }

    public String getQty() {
        return String.valueOf(Stream.of(getTicket_record())
                .mapToInt(TicketItem::getQty)
                .sum());
    }

    /**
     * Parses in the default time zone, so the result is local midnight of that day. A string whose
     * start cannot be parsed as yyyy/MM/dd raises ParseException, which is printed and turned into
     * 0.
     */
    public long getSortedDateTime() {
        try {
            return new SimpleDateFormat("yyyy/MM/dd").parse(sortedDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getActiveName() {
        return activeName == null ? "" : activeName;
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSortedDate(String sortedDate) {
        this.sortedDate = sortedDate;
    }

    public void setTicket_record(List<TicketItem> ticket_record) {
        this.ticket_record = ticket_record;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
