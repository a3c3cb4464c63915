/*
 * Persists the signed-in member's session, profile and several cached lists as key/value entries
 * in one private SharedPreferences file named by MEMBER_PREFS, and reads them back. Plain values
 * are stored directly. Lists, maps and card data are turned into JSON with Gson on save and parsed
 * on read, and the read returns null when the entry is absent or will not parse. Savers that take
 * no Context open the file through TSApplication.getAppContext(), so they reach the same file as
 * the readers that take a Context. setLogout clears the session and profile keys and marks
 * MEMBER_STATUS as LOGOUT, while isLogin only checks whether a token entry exists.
 */
package com.ixvovo.tsmall.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.tsmall.application.TSApplication;
import com.ixvovo.tsmall.network.model.BannerItem;
import com.ixvovo.tsmall.network.model.Card;
import com.ixvovo.tsmall.network.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberHelper {
	/**
	 * Name of the single preferences file every method here reads and writes; all keys below share
	 * it, so two constants with the same text would overwrite each other's entry.
	 */
	private static final String MEMBER_PREFS = "members";
	private static final String USER_TOKEN = "user_token";
	private static final String USER_ID = "pref_user_id";
	private static final String USER_NAME = "pref_user_name";
	private static final String USER_BIRTHDAY = "pref_user_birthday";
	private static final String USER_EMAIL = "pref_user_email";
	private static final String USER_MOBILE_NUMBER = "pref_user_mobile_number";
	private static final String USER_ADDRESS = "pref_user_address";
	private static final String USER_ACCEPT_BENEFIT = "pref_user_accept_benefit";
	private static final String USER_HAD_MESSAGE_UNREAD = "pref_user_message_unread";
	private static final String USER_ACCOUNT = "user_account";
	private static final String PREF_BANNERS = "banner_json";
	/**
	 * Key behind getUserId and saveUserId; USER_ID is a separate entry that holds the profile
	 * identifier read by getUserInfo.
	 */
	private static final String USER_ID2 = "user_id2";
	private static final String CARD_NUMBER = "card_number";
	private static final String MEMBER_CARDS = "member_cards";
	private static final String MEMBER_STATUS = "member_status";
	private static final String CURRENT_BONUS = "current_bonus";
	private static final String NEXT_LEVEL_GAP = "next_level_gap";
	private static final String IS_FIRSTTIME_TYPE_BDAY = "pref_is_firsttime_type_bd";
	private static final String USER_SHOWING_SCAN_INSTRUCTION = "pref_user_showing_scan_instruction";
	/**
	 * These keys are public so code outside this class can refer to the same entries by the same
	 * text.
	 */
	public static final String PREF_SEARCH_HISTORY = "pref_search_history";
	public static final String PREF_NEWS_CALENDER = "pref_news_calendar";
	public static final String PREF_OTHER_FUNCTION = "pref_other_function";
	public static final String PREF_FAV_FUNCTION = "pref_fav_function";
	public static final String PREF_PARKPAYUSERID = "pref_parkPayUserId";
	public static final String PREF_ACCESSTOKEN = "pref_accessToken";
	private static final String PREF_COVER = "cover_json";
	/**
	 * Values stored under MEMBER_STATUS by setLogin and setLogout; LOGOUT equals 0, which is also
	 * what getStatus returns when nothing was stored.
	 */
	public static final int LOGOUT = 0;
	public static final int VERIFIED = 1;
	public static final int UN_VERIFY = 2;

	/**
	 * File names and preference keys for stored barcode and QR images; the two PREF_ keys are
	 * strings that can be passed as the key of saveMemberCardFilePath and getMemberCardFilePath.
	 */
	public static final String MEMBER_BARCODE_IMAGE = "barcode.png";
	public static final String MEMBER_QRCODE_IMAGE = "qrcode.png";
	public static final String PREF_MEMBER_BARCODE_PATH = "pref_barcode_path";
	public static final String PREF_MEMBER_QRCODE_PATH = "pref_qr_path";

	/**
	 * Returns an empty string when no token is stored, so this call cannot tell an absent token
	 * from an empty one; isLogin makes that distinction.
	 */
	public static String getUserToken(Context context){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		return pref.getString(USER_TOKEN, "");
	}
	/**
	 * apply() updates the in-memory value at once, so a following getUserToken sees it, while the
	 * disk write finishes in the background.
	 */
	public static void saveUserToken(String user_token){
		SharedPreferences pref = TSApplication.getAppContext().getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(USER_TOKEN, user_token);
		editor.apply();
	}
	public static String getUserAccount(Context context){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		return pref.getString(USER_ACCOUNT, "");
	}
	public static void saveUserAccount(String user_token){
		SharedPreferences pref = TSApplication.getAppContext().getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(USER_ACCOUNT, user_token);
		editor.apply();
	}
	/**
	 * Reads USER_ID2, not USER_ID; saveUserId and setLogout use the same key.
	 */
	public static String getUserId(Context context){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		return pref.getString(USER_ID2, "");
	}
	public static void saveUserId(String user_id){
		SharedPreferences pref = TSApplication.getAppContext().getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(USER_ID2, user_id);
		editor.apply();
	}
	public static String getCardNumber(Context context){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		return pref.getString(CARD_NUMBER, "");
	}
	public static void saveCardNumber(String cardNumber){
		SharedPreferences pref = TSApplication.getAppContext().getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(CARD_NUMBER, cardNumber);
		editor.apply();
	}

	/**
	 * Rebuilds a UserInfo from the separate profile keys written by saveUserInfo; missing strings
	 * come back empty and accept_benefit defaults to true. The card JSON saved with the profile is
	 * not read here; getMemberCard reads it.
	 */
	public static UserInfo getUserInfo(Context context){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		UserInfo userInfo = new UserInfo();
		userInfo.identifier = pref.getString(USER_ID, "");
		userInfo.name = pref.getString(USER_NAME, "");
		// The birthday is stored as text, going through the UserInfo string accessors on both save
		// and load.
		userInfo.setBirthdayString(pref.getString(USER_BIRTHDAY, ""));
		userInfo.mobile = pref.getString(USER_MOBILE_NUMBER, "");
		userInfo.email = pref.getString(USER_EMAIL, "");
		userInfo.address = pref.getString(USER_ADDRESS, "");
		userInfo.accept_benefit = pref.getBoolean(USER_ACCEPT_BENEFIT, true);
		return userInfo;
	}

	/**
	 * Splits the stored comma-separated function keys into an array. With nothing stored, the
	 * default yields five keys: TICKET, EDM, BRAND_SEARCH, NEWS and STORE_INFO. An explicitly
	 * stored empty string returns null instead of an empty array.
	 */
	public static String[] getFavFunction(Context context){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		String favFunction = pref.getString(PREF_FAV_FUNCTION, PopupMenuButtonMap.TICKET + "," + PopupMenuButtonMap.EDM+ "," + PopupMenuButtonMap.BRAND_SEARCH + "," + PopupMenuButtonMap.NEWS + "," + PopupMenuButtonMap.STORE_INFO);
		if (!TextUtils.isEmpty(favFunction)) {
			return favFunction.split(",");
		} else {
			return null;
		}
	}

	/**
	 * commit() writes to disk synchronously on the calling thread before returning, unlike the
	 * apply() calls elsewhere here. The value must be comma-separated to match the split in
	 * getFavFunction.
	 */
	public static void saveFavFunction(Context context, String favFunction){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(PREF_FAV_FUNCTION, favFunction);
		editor.commit();
	}

	/**
	 * Same scheme as getFavFunction; the default list has eight keys, from EDIT_MEMBER through
	 * GAME.
	 */
	public static String[] getOtherFunction(Context context){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		String otherFunction = pref.getString(PREF_OTHER_FUNCTION, PopupMenuButtonMap.EDIT_MEMBER + "," + PopupMenuButtonMap.BUY_RECORD + "," + PopupMenuButtonMap.POINT_RECORD + "," + PopupMenuButtonMap.SETTING + "," + PopupMenuButtonMap.SERVICE + "," + PopupMenuButtonMap.MESSAGE + "," + PopupMenuButtonMap.PARK_PAY+ "," + PopupMenuButtonMap.GAME);
		if (!TextUtils.isEmpty(otherFunction)) {
			return otherFunction.split(",");
		} else {
			return null;
		}
	}

	/**
	 * Also uses a synchronous commit(); the value must be comma-separated for getOtherFunction.
	 */
	public static void saveOtherFunction(Context context, String otherFunction){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(PREF_OTHER_FUNCTION, otherFunction);
		editor.commit();
	}

	/**
	 * Writes each profile field under its own key and the cards as one Gson JSON string under
	 * MEMBER_CARDS, all in one editor so they are applied together.
	 */
	public static void saveUserInfo(Context context, UserInfo userInfo){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(USER_ID, userInfo.identifier);
		editor.putString(USER_NAME, userInfo.name);
		editor.putString(USER_BIRTHDAY, userInfo.getBirthdayString());
		editor.putString(USER_EMAIL, userInfo.email);
		editor.putString(USER_MOBILE_NUMBER, userInfo.mobile);
		editor.putString(USER_ADDRESS, userInfo.address);
		editor.putBoolean(USER_ACCEPT_BENEFIT, userInfo.accept_benefit);
		Gson gson = new Gson();
		// Gson turns a null cards value into the text "null", which getMemberCard parses back to
		// null.
		String cardsInformationJson = gson.toJson(userInfo.cards);
		editor.putString(MEMBER_CARDS, cardsInformationJson);
		editor.apply();
	}

	public static void saveShowScanInstruction(Context context, boolean isShow){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(USER_SHOWING_SCAN_INSTRUCTION, isShow);
		editor.apply();
	}

	/**
	 * Defaults to true, so the instruction counts as shown until false is saved.
	 */
	public static boolean getShowScanInstruction(Context context){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		return pref.getBoolean(USER_SHOWING_SCAN_INSTRUCTION, true);
	}

	public static void saveMessageUnread(Context context, boolean isUnRead){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(USER_HAD_MESSAGE_UNREAD, isUnRead);
		editor.apply();
	}

	/**
	 * Defaults to false when no unread flag has been saved.
	 */
	public static boolean getMessageUnread(Context context){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		return pref.getBoolean(USER_HAD_MESSAGE_UNREAD, false);
	}

	/**
	 * Serializes the whole list as one JSON array string, replacing any earlier one;
	 * getBannerImages reads it back.
	 */
	public static void saveBannerJson(Context context, List<BannerItem> bannerItems){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		Gson gson = new Gson();
		String bannerJson = gson.toJson(bannerItems);
		editor.putString(PREF_BANNERS, bannerJson);
		editor.apply();
	}

	/**
	 * Read by isFirstTimeTypeBDay; setLogout removes it, which brings that read back to its
	 * default of true.
	 */
	public static void saveIsFirstTimeTypeBday(Context context, boolean isFirstTimeTypeBday){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(IS_FIRSTTIME_TYPE_BDAY, isFirstTimeTypeBday);
		editor.apply();
	}

	/**
	 * The key is supplied by the caller and shares the namespace with every other key here, so a
	 * colliding key overwrites that entry.
	 */
	public static void saveMemberCardFilePath(Context context, String key, String path) {
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key,path);
		editor.apply();
	}

	public static String getMemberCardFilePath(Context context, String key) {
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,Context.MODE_PRIVATE);
		return pref.getString(key,"");
	}

	/**
	 * Stores only the status value; the token and profile are saved by their own methods, and
	 * isLogin does not read this value.
	 */
	public static void setLogin(Context context, int status){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(MEMBER_STATUS, status);
		editor.apply();
	}

	/**
	 * Removes the session, identity, profile, card, birthday-flag and park-pay entries. Keys not
	 * listed, such as CARD_NUMBER, USER_ACCOUNT, CURRENT_BONUS, banners, covers, search history
	 * and function lists, survive logout.
	 */
	public static void setLogout(Context context){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(USER_TOKEN);
		editor.remove(USER_ID);
		editor.remove(USER_ID2);
		editor.remove(USER_NAME);
		editor.remove(USER_BIRTHDAY);
		editor.remove(USER_EMAIL);
		editor.remove(USER_MOBILE_NUMBER);
		editor.remove(USER_ADDRESS);
		editor.remove(USER_ACCEPT_BENEFIT);
		editor.remove(MEMBER_CARDS);
		editor.remove(IS_FIRSTTIME_TYPE_BDAY);
		// Status is written as LOGOUT rather than removed, so getStatus returns 0 either way.
		editor.putInt(MEMBER_STATUS, LOGOUT);
		editor.remove(PREF_PARKPAYUSERID);
		editor.remove(PREF_ACCESSTOKEN);
		editor.apply();
	}

	/**
	 * Returns 0 (LOGOUT) when never set; otherwise it returns whatever int setLogin stored, which
	 * need not be one of the three constants.
	 */
	public static int getStatus(Context context){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		return pref.getInt(MEMBER_STATUS, 0);
	}

	/**
	 * Logged in means a USER_TOKEN entry exists, even an empty one. saveUserToken("") makes this
	 * true, and only the removal in setLogout makes it false again.
	 */
	public static boolean isLogin(Context context){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);

		return pref.getString(USER_TOKEN, null) != null;
	}

	public static boolean isFirstTimeTypeBDay(Context context){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);

		return pref.getBoolean(IS_FIRSTTIME_TYPE_BDAY, true);
	}

	/**
	 * Returns null both when no banners were saved and when the stored text is not valid JSON for
	 * a list of BannerItem.
	 */
	public static List<BannerItem> getBannerImages(Context context){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		String bannerJson = pref.getString(PREF_BANNERS, null);

		if(bannerJson != null){
			Gson gson = new Gson();
			try {
				// The anonymous TypeToken subclass keeps the generic List<BannerItem> type at
				// runtime, so Gson builds BannerItem elements rather than generic maps.
				return (gson.fromJson(bannerJson, new TypeToken<List<BannerItem>>() {
				}.getType()));
			} catch (JsonSyntaxException ex) {
				return null;
			}
		}
		else
		{
			return null;
		}
	}


	/**
	 * Parses the JSON that saveUserInfo stored under MEMBER_CARDS as a single Card; absent or
	 * unparsable data gives null.
	 */
	public static Card getMemberCard(Context context){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		String cardsInformationJson = pref.getString(MEMBER_CARDS, null);
		if(cardsInformationJson != null){
			Gson gson = new Gson();
			try {
				return (gson.fromJson(cardsInformationJson, new TypeToken<Card>() {
				}.getType()));
			} catch (JsonSyntaxException ex) {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Bonus and level gap are kept as strings exactly as passed, and each reads back as an empty
	 * string when unset.
	 */
	public static String getCurrentBonus(Context context){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		return pref.getString(CURRENT_BONUS, "");
	}

	public static void saveCurrentBonus(Context context, String currentBonus){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(CURRENT_BONUS, currentBonus);
		editor.apply();
	}

	public static String getNextLevelGap(Context context){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		return pref.getString(NEXT_LEVEL_GAP, "");
	}

	public static void saveNextLevelGap(Context context, String nextLevelGap){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(NEXT_LEVEL_GAP, nextLevelGap);
		editor.apply();
	}

	/**
	 * Deletes the entry, so getBrandSearchHistoryList returns null afterwards.
	 */
	public static void removeBrandSearchHistoryList(Context context){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(PREF_SEARCH_HISTORY);
		editor.apply();
	}

	/**
	 * Saves the list as one JSON array that replaces any earlier history; order and duplicates are
	 * whatever the caller passes.
	 */
	public static void saveBrandSearchHistoryList(Context context, List<String> searchHistory){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		Gson gson = new Gson();
        String list = gson.toJson(searchHistory);
        editor.putString(PREF_SEARCH_HISTORY, list);
        editor.apply();
	}

	/**
	 * Returns null when nothing is stored or the text fails to parse; a parse failure is also
	 * printed as a stack trace.
	 */
	public static ArrayList<String> getBrandSearchHistoryList(Context context) {
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		String list = pref.getString(PREF_SEARCH_HISTORY, null);
        if (list != null) {
            Gson gson = new Gson();
            try {
                return gson.fromJson(list, new TypeToken<List<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

	/**
	 * The map is stored as a JSON object of string keys to string values.
	 */
	public static void saveNewsCalendarList(Context context, Map<String, String> periodList){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		Gson gson = new Gson();
        String list = gson.toJson(periodList);
        editor.putString(PREF_NEWS_CALENDER, list);
        editor.apply();
	}

	/**
	 * Same null rules as getBrandSearchHistoryList: an absent entry or unparsable text gives null.
	 */
	public static Map<String, String> getNewsCalendarList(Context context) {
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		String list = pref.getString(PREF_NEWS_CALENDER, null);
        if (list != null) {
            Gson gson = new Gson();
            try {
                return gson.fromJson(list, new TypeToken<Map<String, String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return null;
	}
	/**
	 * The park-pay id and access token default to empty strings, and setLogout removes both.
	 */
	public static String getParkPayId(Context context){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		return pref.getString(PREF_PARKPAYUSERID, "");
	}
	public static void saveParkPayId(String parkPayId){
		SharedPreferences pref = TSApplication.getAppContext().getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(PREF_PARKPAYUSERID, parkPayId);
		editor.apply();
	}
	public static String getParkPayToken(Context context){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		return pref.getString(PREF_ACCESSTOKEN, "");
	}
	public static void saveParkPayToken(String parkPayToken){
		SharedPreferences pref = TSApplication.getAppContext().getSharedPreferences(MEMBER_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(PREF_ACCESSTOKEN, parkPayToken);
		editor.apply();
	}

	/**
	 * Same JSON scheme as saveBannerJson but under PREF_COVER, so covers and banners are kept in
	 * separate entries.
	 */
	public static void saveCoverJson(Context context, List<BannerItem> bannerItems){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		Gson gson = new Gson();
		String bannerJson = gson.toJson(bannerItems);
		editor.putString(PREF_COVER, bannerJson);
		editor.apply();
	}

	/**
	 * Returns null when no covers were saved or the stored JSON does not parse as a BannerItem
	 * list.
	 */
	public static List<BannerItem> getCoverImages(Context context){
		SharedPreferences pref = context.getSharedPreferences(MEMBER_PREFS,
				Context.MODE_PRIVATE);
		String bannerJson = pref.getString(PREF_COVER, null);

		if(bannerJson != null){
			Gson gson = new Gson();
			try {
				return (gson.fromJson(bannerJson, new TypeToken<List<BannerItem>>() {
				}.getType()));
			} catch (JsonSyntaxException ex) {
				return null;
			}
		}
		else
		{
			return null;
		}
	}
}
