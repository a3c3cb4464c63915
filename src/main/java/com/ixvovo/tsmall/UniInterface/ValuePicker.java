/*
 * Callback interface that hands a single chosen string value back to its caller.
 */
package com.ixvovo.tsmall.UniInterface;

public interface ValuePicker {
    void onPickedValue(String value);
}
