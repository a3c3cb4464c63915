/*
 * Intent extra keys that the push notification code puts on its tap intents.
 */
package com.ixvovo.tsmall;

public class GlobalConstant {

    public static final String FROM_NOTIFICATION = "FROM_NOTIFICATION";
    public static final String NOTIFICATION_TITLE = "NOTIFICATION_TITLE";
}
