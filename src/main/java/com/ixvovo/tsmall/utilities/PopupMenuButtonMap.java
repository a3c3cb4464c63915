/*
 * Defines the string keys that name popup-menu functions and three static lookup tables built once
 * when the class loads. The tables map each key to a drawable resource id, to a string resource
 * id, and to the fully qualified name of the activity it opens. PopupItem reads all three tables
 * by key, and MemberHelper builds its default favourite and other function lists from these keys.
 * The icon and title tables each hold all twenty keys, while the activity table has eighteen
 * because it lacks BUSINESS and MANAGER.
 */
package com.ixvovo.tsmall.utilities;

import com.ixvovo.tsmall.R;

import java.util.HashMap;
import java.util.Map;

public class PopupMenuButtonMap {
    /**
     * Keys are saved verbatim in preferences as comma-separated lists, so a key must not contain a
     * comma, and changing a key's text leaves already saved lists pointing at the old text.
     */
    public static final String ACTIVATION = "activation";
    public static final String BRAND_SEARCH = "brand_search";
    public static final String BUSINESS = "business";
    public static final String BUY_RECORD = "buy_record";
    public static final String CALL = "popup_call";
    public static final String EDIT_MEMBER = "edit_member";
    public static final String EDM = "edm";
    public static final String MANAGER = "manager";
    public static final String NEWS = "news";
    public static final String POINT_RECORD = "point_record";
    public static final String SERVICE = "service";
    public static final String LOGIN = "login";
    public static final String SETTING = "setting";
    public static final String STORE_INFO = "store_info";
    public static final String TICKET = "ticket";
    public static final String MESSAGE = "message";
    /**
     * MESSAGE_UNREAD shares MESSAGE's title and activity and differs only in its red-dot icon, so
     * swapping one key for the other changes only the icon shown.
     */
    public static final String MESSAGE_UNREAD = "message_unread";
    public static final String PARK_PAY = "park_pay";
    public static final String GAME = "game";
    public static final String INVOICE = "invoice";

    /**
     * Values are resource ids from R; PopupItem resolves them with ContextCompat.getDrawable and
     * Context.getString.
     */
    public static final Map<String, Integer> iconMap;
    public static final Map<String, Integer> titleMap;
    public static final Map<String, String> activityMap;

    static {
        // Filled in this static block, which runs once when the class is first used, so the maps
        // are complete before any lookup.
        iconMap = new HashMap<>();
        iconMap.put(ACTIVATION, R.drawable.btn_popup_activation);
        iconMap.put(BRAND_SEARCH, R.drawable.btn_popup_brandsearch);
        iconMap.put(BUSINESS, R.drawable.btn_popup_business);
        iconMap.put(BUY_RECORD, R.drawable.btn_popup_buyrecord);
        iconMap.put(CALL, R.drawable.btn_popup_call);
        iconMap.put(EDIT_MEMBER, R.drawable.btn_popup_editmember);
        iconMap.put(EDM, R.drawable.btn_popup_edm);
        iconMap.put(MANAGER, R.drawable.btn_popup_manager);
        iconMap.put(NEWS, R.drawable.btn_popup_news);
        iconMap.put(POINT_RECORD, R.drawable.btn_popup_pointrecord);
        iconMap.put(SERVICE, R.drawable.btn_popup_service);
        iconMap.put(LOGIN, R.drawable.btn_popup_login);
        iconMap.put(SETTING, R.drawable.btn_popup_setting);
        iconMap.put(STORE_INFO, R.drawable.btn_popup_storeinfo);
        iconMap.put(TICKET, R.drawable.btn_popup_wallet);
        iconMap.put(MESSAGE, R.drawable.btn_popup_mailbox);
        iconMap.put(MESSAGE_UNREAD, R.drawable.btn_popup_mailbox_red_dot);
        iconMap.put(PARK_PAY, R.drawable.btn_popup_parkpay);
        iconMap.put(GAME, R.drawable.btn_popup_game);
        iconMap.put(INVOICE, R.drawable.btn_popup_invoice);
        titleMap = new HashMap<>();
        titleMap.put(ACTIVATION, R.string.popup_activation);
        titleMap.put(BRAND_SEARCH, R.string.popup_brand_search);
        titleMap.put(BUSINESS, R.string.popup_business);
        titleMap.put(BUY_RECORD, R.string.popup_buy_record);
        titleMap.put(CALL, R.string.popup_call);
        titleMap.put(EDIT_MEMBER, R.string.popup_edit_member);
        titleMap.put(EDM, R.string.popup_edm);
        titleMap.put(MANAGER, R.string.popup_manage);
        titleMap.put(NEWS, R.string.popup_news);
        titleMap.put(POINT_RECORD, R.string.popup_point_record);
        titleMap.put(SERVICE, R.string.popup_service);
        titleMap.put(LOGIN, R.string.popup_login);
        titleMap.put(SETTING, R.string.popup_setting);
        titleMap.put(STORE_INFO, R.string.popup_store_info);
        titleMap.put(TICKET, R.string.popup_ticket);
        titleMap.put(MESSAGE, R.string.title_message_inbox);
        titleMap.put(MESSAGE_UNREAD, R.string.title_message_inbox);
        titleMap.put(PARK_PAY, R.string.title_park_pay);
        titleMap.put(GAME, R.string.title_game);
        titleMap.put(INVOICE, R.string.title_invoice);

        // Values are class names held as strings rather than Class objects, so a moved or renamed
        // activity shows up only when something tries to load that name.
        activityMap = new HashMap<>();
        activityMap.put(ACTIVATION, "com.ixvovo.tsmall.activity.RegisterActivity");
        activityMap.put(BRAND_SEARCH, "com.ixvovo.tsmall.activity.TsBrandActivity");
        activityMap.put(BUY_RECORD, "com.ixvovo.tsmall.activity.ConsumptionHistoryActivity");
        activityMap.put(CALL, "com.ixvovo.tsmall.activity.TsPopupCallActivity");
        activityMap.put(EDIT_MEMBER, "com.ixvovo.tsmall.activity.MemberInfoActivity");
        activityMap.put(EDM, "com.ixvovo.tsmall.edm.EDMActivity");
        activityMap.put(POINT_RECORD, "com.ixvovo.tsmall.activity.BonusHistoryActivity");
        activityMap.put(NEWS, "com.ixvovo.tsmall.activity.TsNewsActivity");
        activityMap.put(SERVICE, "com.ixvovo.tsmall.activity.TsRelatedServiceActivity");
        activityMap.put(LOGIN, "com.ixvovo.tsmall.activity.MemberLoginActivity");
        activityMap.put(SETTING, "com.ixvovo.tsmall.activity.SettingActivity");
        activityMap.put(STORE_INFO, "com.ixvovo.tsmall.activity.TsStoreActivity");
        activityMap.put(TICKET, "com.ixvovo.tsmall.activity.MyTicketsActivity");
        activityMap.put(MESSAGE, "com.ixvovo.tsmall.activity.MessageInboxActivity");
        activityMap.put(MESSAGE_UNREAD, "com.ixvovo.tsmall.activity.MessageInboxActivity");
        activityMap.put(PARK_PAY, "com.ixvovo.tsmall.activity.TsParkPayActivity");
        activityMap.put(GAME, "com.ixvovo.tsmall.activity.TsGameActivity");
        activityMap.put(INVOICE, "com.ixvovo.tsmall.activity.TsInvoiceExchangeActivity");
    }
}
