/*
 * Carries one key/value pair through a Parcel. writeToParcel writes the two strings, and CREATOR
 * rebuilds an item with the protected Parcel constructor, which reads them back in the same order.
 */
package com.ixvovo.tsmall.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One key/value row of a tender. Parcelable because TenderInfo writes its list of these into a
 * Parcel.
 */
public class KeyValueItem implements Parcelable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    public static final Parcelable.Creator<KeyValueItem> CREATOR = new Parcelable.Creator<KeyValueItem>() {
        @Override
        public KeyValueItem createFromParcel(Parcel source) {
            return new KeyValueItem(source);
        }

        @Override
        public KeyValueItem[] newArray(int size) {
            // Used when a Parcel reads an array of these items; every slot starts as null.
            return new KeyValueItem[size];
        }
    };

    protected KeyValueItem(Parcel in) {
        // Same order as writeToParcel.
        key = in.readString();
        value = in.readString();
    }
}
