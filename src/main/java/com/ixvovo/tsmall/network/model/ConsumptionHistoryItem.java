/*
 * Purchase record that can cross Android component boundaries as a Parcelable. writeToParcel emits
 * the five strings, a discount byte, then each list behind a presence byte, and the protected
 * constructor reads them back in that same order, with CREATOR wrapping that constructor for the
 * Parcelable framework. Any change to the field order on one side must be mirrored on the other.
 */
package com.ixvovo.tsmall.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionHistoryItem implements Parcelable{
    private static final String TAG = "ConsumptionHistoryItem";
    private String transaction_datetime;
    private String store_name;
    private String brand_name;
    private String consumption_amount;
    private String receipt_number;
    private List<TenderInfo> tender_info;
    private List<String> redeemed_event;
    private boolean isDiscounted;

    protected ConsumptionHistoryItem(Parcel in) {
        transaction_datetime = in.readString();
        store_name = in.readString();
        brand_name = in.readString();
        consumption_amount = in.readString();
        receipt_number = in.readString();
        // Reads the byte written for isDiscounted; any nonzero value counts as true.
        isDiscounted = in.readByte() != 0;
        // A 0x01 flag means a list follows; anything else yields null, so a null list and an empty
        // list stay distinct after a round trip.
        if (in.readByte() == 0x01) {
            Log.d(TAG, "ConsumptionHistoryItem: "+"1");
            tender_info = new ArrayList<>();
            // TenderInfo's class loader lets readList rebuild its elements, which must therefore
            // be types a Parcel can write, such as Parcelable or Serializable.
            in.readList(tender_info, TenderInfo.class.getClassLoader());
        } else {
            Log.d(TAG, "ConsumptionHistoryItem: "+"2");
            tender_info = null;
        }
        if (in.readByte() == 0x01) {
            redeemed_event = new ArrayList<>();
            in.readList(redeemed_event, String.class.getClassLoader());
        } else {
            redeemed_event = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transaction_datetime);
        dest.writeString(store_name);
        dest.writeString(brand_name);
        dest.writeString(consumption_amount);
        dest.writeString(receipt_number);
        dest.writeByte((byte) (isDiscounted ? 1 : 0));
        // Example: tender_info null and redeemed_event holding two strings write 0x00, then 0x01
        // followed by the list, and reading gives tender_info null with a two-entry
        // redeemed_event.
        if (tender_info == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(tender_info);
        }
        if (redeemed_event == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(redeemed_event);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flag is 0.
        return 0;
    }

    public static final Creator<ConsumptionHistoryItem> CREATOR = new Creator<ConsumptionHistoryItem>() {
        @Override
        public ConsumptionHistoryItem createFromParcel(Parcel in) {
            return new ConsumptionHistoryItem(in);
        }

        @Override
        public ConsumptionHistoryItem[] newArray(int size) {
            return new ConsumptionHistoryItem[size];
        }
    };

    public String getBrandName() {
        return brand_name;
    }

    public String getConsumptionAmount() {
        return consumption_amount;
    }

    public boolean isDiscounted() {
        return isDiscounted;
    }

    public String getReceiptNumber() {
        return receipt_number;
    }

    public List<String> getRedeemedEvent() {
        return redeemed_event;
    }

    public String getStoreName() {
        return store_name;
    }

    public String getTransaction_datetime() {
        return transaction_datetime;
    }

    public List<TenderInfo> getTenderContent() {
        return tender_info;
    }
}
