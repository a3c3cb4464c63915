/*
 * Carries a list of KeyValueItem entries that can be written to a Parcel and rebuilt from one. The
 * writer puts a marker byte first, then the list only when it exists. The Parcel constructor reads
 * the same byte and takes the list only when the byte is 1. Writing and reading must keep this
 * order, so a null list comes back as null and not as an empty list.
 */
package com.ixvovo.tsmall.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TenderInfo implements Parcelable {
    public List<KeyValueItem> tender_content;

    @Override
    public int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker byte is what lets a null list survive the round trip, because readList alone
        // cannot tell null from empty.
        if (tender_content == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.tender_content);
        }
    }

    /**
     * Required by Parcelable; the platform uses it to rebuild objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<TenderInfo> CREATOR = new Parcelable.Creator<TenderInfo>() {
        @Override
        public TenderInfo createFromParcel(Parcel source) {
            return new TenderInfo(source);
        }

        @Override
        public TenderInfo[] newArray(int size) {
            return new TenderInfo[size];
        }
    };

    public TenderInfo(Parcel in) {
        // Reads the marker written by writeToParcel. It must come first, or the list data would be
        // misread.
        if (in.readByte() == 0x01) {
            tender_content = new ArrayList<>();
            // Uses KeyValueItem's class loader so the list elements can be recreated.
            in.readList(tender_content, KeyValueItem.class.getClassLoader());
        } else {
            tender_content = null;
        }
    }
}
