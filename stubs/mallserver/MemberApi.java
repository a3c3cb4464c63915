// Replacement for the mall's three servers (stand-in): the member API of api.mall.example
// (base path /webapi/api/, the paths of network/BaseQuery): accounts, points, tickets, receipts,
// purchase gifts, reward events and park-pay. Used by the README's start command and the tests.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mallserver.MallServer.Refusal;
import mallserver.MallServer.Reply;

import static mallserver.MallServer.ok;
import static mallserver.MallServer.paged;
import static mallserver.MallState.array;
import static mallserver.MallState.bool;
import static mallserver.MallState.list;
import static mallserver.MallState.now;
import static mallserver.MallState.num;
import static mallserver.MallState.obj;
import static mallserver.MallState.str;
import static mallserver.MallState.today;

/**
 * The result codes are the ones Base_API acts on: 1 success; 0 and -400.0001 (a token that is
 * unknown or missing) bring up its forced logout; -401.0003 (store member without an app account),
 * -401.0004 (mobile not verified) and -401.0006 (password must be changed) reach the caller as
 * answers; every other code is an error whose message the app shows.
 */
final class MemberApi implements MallServer.Api {

    static final String RC_ERROR = "-1";
    static final String RC_NEED_LOGOUT = "0";
    static final String RC_NEED_TOKEN = "-400.0001";
    static final String RC_LOGIN_FAILED = "-401.0001";
    static final String RC_UN_BOUND = "-401.0003";
    static final String RC_NEED_VERIFY = "-401.0004";
    static final String RC_NEED_CHANGE_PASSWORD = "-401.0006";
    static final String RC_NO_BONUS = "-401.0304";
    static final String RC_EMPTY_RECEIPT = "-401.0306";
    static final String RC_MAX = "-401.0403";
    static final String RC_NO_FIT_RECEIPTS = "-401.0406";
    static final String RC_EMPTY_TICKET_RECORD = "-402.0202";

    /** Left QR code of a Taiwan e-invoice: number, ROC date, random code, amounts in hex, buyer, seller. */
    private static final Pattern E_INVOICE = Pattern.compile(
            "^([A-Z]{2}\\d{8})(\\d{3})(\\d{2})(\\d{2})(\\d{4})([0-9A-Fa-f]{8})([0-9A-Fa-f]{8})(\\d{8})(\\d{8}).{24}");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9._]{8,20}$");
    private static final Pattern MOBILE = Pattern.compile("^09\\d{8}$");
    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})");

    private final MallState s;

    MemberApi(MallState state) {
        s = state;
    }

    @Override
    public Reply handle(String path, JsonObject b) {
        switch (path) {
            case "User/login": return login(b);
            case "User/logout": return logout(b);
            case "User/UserRegister": return register(b);
            case "User/bound": return bound(b);
            case "User/vipinfo": return ok(one("user_info", userInfo(member(b, false))));
            case "user/update_info": return updateInfo(b);
            case "User/update_password": return updatePassword(b);
            case "User/retrieve_password": return retrievePassword(b);
            case "user/resend_verify_code": return resendVerifyCode(b);
            case "user/verify": return verify(b);
            case "user/edit_phone": return editPhone(b);
            case "user/get_recommended": return ok(one("Recommended_code", str(member(b, false), "recommend_code")));
            case "user/set_recommended": return setRecommended(b);
            case "user/query_bonus_summary": return bonusSummary(b);
            case "user/query_bonus_history": return bonusHistory(b);
            case "user/Query_Consumption_History": return consumptionHistory(b);
            case "user/Invoice_add": return addInvoice(b);
            case "purchase_gift/home": return purchaseGiftHome(b);
            case "purchase_gift/search": return purchaseGiftSearch(b);
            case "purchase_gift/query_invoice": return queryInvoice(b);
            case "purchase_gift/exchange_max_number": return purchaseGiftExchange(b, false);
            case "purchase_gift/exchange": return purchaseGiftExchange(b, true);
            case "rewards/home": return rewardsHome(b);
            case "rewards/search": return rewardsSearch(b);
            case "rewards/query_points": return rewardsPoints(b);
            case "rewards/online/search_gift": return rewardGifts(b, "online");
            case "rewards/offline/search_gift": return rewardGifts(b, "offline");
            case "rewards/online/detail": return rewardDetail(b);
            case "rewards/online/search_gift_detail": return ok(rewardGiftDetail(b));
            case "rewards/online/exchange": return rewardExchange(b);
            case "rewards/code": return rewardCode(b);
            case "rewards/query_history": return rewardHistory(b);
            case "invoice/event": return invoiceEvent(b);
            case "invoice/exchange": return invoiceExchange(b);
            case "parkpay/token": return parkPayToken(b);
            default: break;
        }
        String[] p = path.split("/");
        boolean ticketType = p.length > 2 && (p[p.length - 2].equals("coupon") || p[p.length - 2].equals("voucher"));
        if (p.length == 3 && p[0].equals("Bonus") && ticketType) {
            switch (p[2]) {
                case "Search": return bonusSearch(p[1], b);
                case "detail": return bonusDetail(p[1], b);
                case "exchange": return bonusExchange(p[1], b);
                default: return null;
            }
        }
        if (p.length == 4 && p[0].equals("Ticket") && p[1].equals("v2") && ticketType) {
            switch (p[3]) {
                case "Query": return ticketQuery(p[2], b);
                case "detail": return ticketDetail(p[2], b);
                case "redeem": return ticketRedeem(p[2], b);
                case "redeem_history": return ticketHistory(p[2], b);
                default: return null;
            }
        }
        if (p.length == 3 && p[0].equals("purchase_gift") && (p[1].equals("online") || p[1].equals("offline"))) {
            switch (p[2]) {
                case "search_gift": return searchGift(p[1], b);
                case "search_gift_detail": return searchGiftDetail(p[1], b);
                default: return null;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- accounts

    /**
     * The member whose credential.user_access_token was issued. A missing token and an unknown
     * one both end the app's session; an unverified member gets -401.0004 unless allowed.
     */
    private JsonObject member(JsonObject b, boolean allowUnverified) {
        String token = str(obj(b, "credential"), "user_access_token");
        if (token.isEmpty()) {
            throw new Refusal(RC_NEED_TOKEN, "請先登入會員");
        }
        JsonObject member = s.memberByToken(token);
        if (member == null) {
            throw new Refusal(RC_NEED_LOGOUT, "您的登入已失效，請重新登入");
        }
        if (!allowUnverified && !bool(member, "verified")) {
            throw new Refusal(RC_NEED_VERIFY, "您的手機號碼尚未完成驗證，請先完成驗證",
                    one("user_info", one("mobile", str(member, "mobile"))));
        }
        return member;
    }

    /** A member who has an app account (bound), by ID number or mobile. */
    private JsonObject boundMember(String accountOrMobile) {
        JsonObject member = s.member(accountOrMobile);
        return member != null && bool(member, "bound") ? member : null;
    }

    private Reply login(JsonObject b) {
        JsonObject member = boundMember(str(b, "account").trim());
        if (member == null || !str(member, "password").equals(str(b, "password"))) {
            throw new Refusal(RC_LOGIN_FAILED, "帳號或密碼錯誤，請重新輸入");
        }
        JsonObject results = new JsonObject();
        results.add("user_info", one("mobile", str(member, "mobile")));
        results.addProperty("card_no", str(member, "card_no"));
        results.addProperty("user_access_token", s.issueToken(member));
        results.addProperty("user_id", str(member, "user_id"));
        if (!bool(member, "verified")) {
            return new Reply(RC_NEED_VERIFY, "您的手機號碼尚未完成驗證，請先完成驗證", results);
        }
        if (bool(member, "need_change_password")) {
            return new Reply(RC_NEED_CHANGE_PASSWORD, "為保障您的帳戶安全，請先變更密碼", results);
        }
        return ok("登入成功", results);
    }

    private Reply logout(JsonObject b) {
        member(b, true);
        s.dropToken(str(obj(b, "credential"), "user_access_token"));
        return ok("您已登出", new JsonObject());
    }

    private Reply register(JsonObject b) {
        JsonObject info = obj(b, "user_info");
        String account = str(info, "identifier").trim().toUpperCase();
        String mobile = str(info, "mobile").trim();
        if (account.isEmpty() || str(info, "name").trim().isEmpty()) {
            throw new Refusal(RC_ERROR, "請填寫完整的會員資料");
        }
        checkPassword(str(info, "password"));
        checkMobile(mobile);
        for (JsonObject other : s.all("members")) {
            if (str(other, "account").equals(account)) {
                throw bool(other, "bound")
                        ? new Refusal(RC_ERROR, "此身分證字號已註冊，請直接登入")
                        : new Refusal(RC_UN_BOUND, "您已是本館會員，請使用會員綁定");
            }
        }
        checkMobileFree(mobile, null);
        int id = 10001;
        for (JsonObject other : s.all("members")) {
            id = Math.max(id, num(other, "user_id") + 1);
        }
        JsonObject member = new JsonObject();
        member.addProperty("user_id", String.valueOf(id));
        member.addProperty("account", account);
        member.addProperty("password", str(info, "password"));
        member.addProperty("name", str(info, "name").trim());
        member.addProperty("mobile", mobile);
        member.addProperty("email", str(info, "email"));
        member.addProperty("address", str(info, "address"));
        member.addProperty("zipcode", str(info, "zipcode"));
        member.addProperty("birthday", birthday(info));
        member.addProperty("card_no", "29" + String.format("%08d", id));
        member.addProperty("card_start", today());
        member.addProperty("card_end", (LocalDate.now().getYear() + 5) + "/12/31");
        member.addProperty("level", 1);
        member.addProperty("verified", false);
        member.addProperty("bound", true);
        member.addProperty("accept_benefit", bool(info, "accept_benefit"));
        member.addProperty("recommend_code", "STAR" + id);
        member.addProperty("recommended_by", "");
        array(s.data(), "members").add(member);
        s.sendVerifyCode(member);
        return ok("註冊成功，驗證碼已發送至您的手機", one("user_access_token", s.issueToken(member)));
    }

    /** Gives an existing store member (card holder without an app account) a password. */
    private Reply bound(JsonObject b) {
        JsonObject info = obj(b, "user_info");
        JsonObject member = null;
        for (JsonObject each : s.all("members")) {
            if (str(each, "account").equalsIgnoreCase(str(info, "identifier").trim())) {
                member = each;
            }
        }
        if (member == null) {
            throw new Refusal(RC_ERROR, "查無會員資料，請確認身分證字號");
        }
        if (bool(member, "bound")) {
            throw new Refusal(RC_ERROR, "此會員已綁定，請直接登入");
        }
        if (!str(member, "name").equals(str(info, "name").trim())
                || !str(member, "birthday").equals(birthday(info))
                || !str(member, "mobile").equals(str(info, "mobile").trim())) {
            throw new Refusal(RC_ERROR, "會員資料不符，請確認後再試");
        }
        checkPassword(str(info, "password"));
        member.addProperty("password", str(info, "password"));
        member.addProperty("bound", true);
        member.addProperty("verified", false);
        s.sendVerifyCode(member);
        JsonObject results = new JsonObject();
        results.addProperty("user_access_token", s.issueToken(member));
        results.addProperty("user_id", str(member, "user_id"));
        return ok("綁定成功，驗證碼已發送至您的手機", results);
    }

    private static String birthday(JsonObject info) {
        try {
            return LocalDate.of(Integer.parseInt(str(info, "birth_year")), Integer.parseInt(str(info, "birth_month")),
                    Integer.parseInt(str(info, "birth_day"))).format(MallState.DATE);
        } catch (NumberFormatException | DateTimeException e) {
            return "";
        }
    }

    private JsonObject userInfo(JsonObject member) {
        JsonObject info = new JsonObject();
        info.addProperty("identifier", str(member, "account"));
        info.addProperty("name", str(member, "name"));
        info.addProperty("mobile", str(member, "mobile"));
        info.addProperty("email", str(member, "email"));
        info.addProperty("address", str(member, "address"));
        info.addProperty("zipcode", str(member, "zipcode"));
        String[] birthday = str(member, "birthday").split("/");
        if (birthday.length == 3) {
            info.addProperty("birth_year", birthday[0]);
            info.addProperty("birth_month", birthday[1]);
            info.addProperty("birth_day", birthday[2]);
        }
        info.addProperty("card_no", str(member, "card_no"));
        info.addProperty("accept_benefit", bool(member, "accept_benefit"));
        info.add("cards", card(member));
        return info;
    }

    private static JsonObject card(JsonObject member) {
        JsonObject card = new JsonObject();
        card.addProperty("member_id", str(member, "user_id"));
        card.addProperty("card_number", str(member, "card_no"));
        card.addProperty("card_apply_date", str(member, "card_start"));
        card.addProperty("card_kind", String.valueOf(num(member, "level")));
        card.addProperty("card_name", num(member, "level") >= 2 ? "星耀卡" : "星河卡");
        card.addProperty("card_status", "正常");
        card.addProperty("card_start_date", str(member, "card_start"));
        card.addProperty("card_end_date", str(member, "card_end"));
        return card;
    }

    private Reply updateInfo(JsonObject b) {
        JsonObject member = member(b, false);
        JsonObject info = obj(b, "user_info");
        for (String key : new String[]{"name", "email", "address", "zipcode"}) {
            if (info.has(key) && !info.get(key).isJsonNull()) {
                member.addProperty(key, str(info, key));
            }
        }
        if (info.has("accept_benefit")) {
            member.addProperty("accept_benefit", bool(info, "accept_benefit"));
        }
        return ok("會員資料已更新", new JsonObject());
    }

    private Reply updatePassword(JsonObject b) {
        JsonObject member = member(b, false);
        if (!str(member, "password").equals(str(b, "old_password"))) {
            throw new Refusal(RC_ERROR, "舊密碼錯誤，請重新輸入");
        }
        checkPassword(str(b, "new_password"));
        member.addProperty("password", str(b, "new_password"));
        member.remove("need_change_password");
        return ok("密碼已變更，下次請使用新密碼登入", new JsonObject());
    }

    private Reply retrievePassword(JsonObject b) {
        JsonObject member = boundMember(str(b, "identifier").trim());
        if (member == null) {
            throw new Refusal(RC_ERROR, "查無此會員資料，請確認帳號");
        }
        String password = MallState.randomText("ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789", 8);
        member.addProperty("password", password);
        String mobile = str(member, "mobile");
        s.sendSms(mobile, "您的新密碼為 " + password + "，請登入後儘速至會員資料變更密碼。");
        return ok("新密碼已以簡訊發送至 " + mobile.substring(0, 4) + "***" + mobile.substring(7)
                + "，請使用新密碼登入", new JsonObject());
    }

    private Reply resendVerifyCode(JsonObject b) {
        JsonObject member = member(b, true);
        if (bool(member, "verified")) {
            throw new Refusal(RC_ERROR, "您的手機號碼已完成驗證");
        }
        s.sendVerifyCode(member);
        return ok("驗證碼已重新發送", new JsonObject());
    }

    private Reply verify(JsonObject b) {
        JsonObject member = member(b, true);
        String code = str(b, "code").trim();
        if (code.isEmpty() || !code.equals(str(member, "verify_code"))) {
            throw new Refusal(RC_ERROR, "驗證碼錯誤，請重新輸入");
        }
        member.addProperty("verified", true);
        member.remove("verify_code");
        JsonObject results = new JsonObject();
        results.addProperty("has_set_recommanded", !str(member, "recommended_by").isEmpty());
        JsonArray cards = new JsonArray();
        cards.add(card(member));
        results.add("cards", cards);
        return ok("手機驗證成功", results);
    }

    private Reply editPhone(JsonObject b) {
        JsonObject member = member(b, true);
        String mobile = str(b, "new_mobile").trim();
        checkMobile(mobile);
        checkMobileFree(mobile, member);
        member.addProperty("mobile", mobile);
        member.addProperty("verified", false);
        member.remove("verify_code");
        return ok("手機號碼已更新，請重新驗證", new JsonObject());
    }

    private Reply setRecommended(JsonObject b) {
        JsonObject member = member(b, false);
        String code = str(b, "recommended_code").trim();
        if (!str(member, "recommended_by").isEmpty()) {
            throw new Refusal(RC_ERROR, "您已輸入過推薦碼");
        }
        JsonObject referrer = null;
        for (JsonObject each : s.all("members")) {
            if (!code.isEmpty() && str(each, "recommend_code").equalsIgnoreCase(code)) {
                referrer = each;
            }
        }
        if (referrer == null) {
            throw new Refusal(RC_ERROR, "查無此推薦碼，請確認後再試");
        }
        if (referrer == member) {
            throw new Refusal(RC_ERROR, "不可輸入自己的推薦碼");
        }
        member.addProperty("recommended_by", str(referrer, "recommend_code"));
        int points = Integer.parseInt(s.config("recommend_bonus_point"));
        String store = str(s.store(), "title");
        s.addPoints(referrer, points, "好友推薦", "好友 " + str(member, "name") + " 輸入了您的推薦碼", store);
        s.addPoints(member, points, "好友推薦", "輸入好友推薦碼 " + code, store);
        JsonArray history = array(member, "bonus_history");
        return ok("推薦碼設定成功", one("bonus_history_info", history.get(history.size() - 1)));
    }

    private static void checkPassword(String password) {
        if (!PASSWORD.matcher(password).matches()) {
            throw new Refusal(RC_ERROR, "密碼須為 8-20 碼英文字母、數字、「.」或「_」");
        }
    }

    private static void checkMobile(String mobile) {
        if (!MOBILE.matcher(mobile).matches()) {
            throw new Refusal(RC_ERROR, "手機號碼格式錯誤，請輸入 09 開頭的 10 碼號碼");
        }
    }

    private void checkMobileFree(String mobile, JsonObject self) {
        for (JsonObject other : s.all("members")) {
            if (other != self && str(other, "mobile").equals(mobile)) {
                throw new Refusal(RC_ERROR, "此手機號碼已被其他會員使用");
            }
        }
    }

    // ---------------------------------------------------------------- points

    private Reply bonusSummary(JsonObject b) {
        JsonObject member = member(b, false);
        int total = s.totalPoints(member);
        JsonObject results = new JsonObject();
        results.addProperty("total_points", String.valueOf(total));
        JsonArray summary = new JsonArray();
        for (JsonObject batch : s.pointBatches(member)) {
            if (summary.size() < 2) {
                JsonObject item = new JsonObject();
                item.addProperty("bonus", String.valueOf(num(batch, "points")));
                item.addProperty("end_date", str(batch, "end_date"));
                summary.add(item);
            }
        }
        results.add("bonus_summary", summary);
        int cheapest = Integer.MAX_VALUE;
        for (JsonObject bonus : s.all("bonus")) {
            if (s.active(bonus)) {
                cheapest = Math.min(cheapest, num(bonus, "redeem_point"));
            }
        }
        results.addProperty("isCanGetGift", total >= cheapest);
        results.addProperty("get_gift_points", cheapest == Integer.MAX_VALUE ? "" : String.valueOf(cheapest));
        int level = num(member, "level");
        int spent = 0;
        for (JsonObject receipt : list(member, "receipts")) {
            if (str(receipt, "date").startsWith(String.valueOf(LocalDate.now().getYear()))) {
                spent += num(receipt, "amount");
            }
        }
        results.addProperty("current_member_level", level);
        results.addProperty("next_level_gap", level >= 2 ? 0
                : Math.max(0, Integer.parseInt(s.config("level_up_amount")) - spent));
        return ok(results);
    }

    private Reply bonusHistory(JsonObject b) {
        JsonObject member = member(b, false);
        int type = num(b, "bonus_type");
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject entry : list(member, "bonus_history")) {
            if (type == 0 || num(entry, "bonus_type") == type) {
                entries.add(entry);
            }
        }
        entries.sort(Comparator.comparing((JsonObject e) -> str(e, "transaction_datetime")).reversed());
        return pageInResults("bonus_history", MallState.page(entries, num(b, "offset")));
    }

    private Reply bonusSearch(String type, JsonObject b) {
        JsonObject member = member(b, false);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject bonus : s.all("bonus")) {
            if (str(bonus, "type").equals(type) && s.active(bonus)) {
                items.add(bonus);
            }
        }
        MallState.Page page = MallState.page(items, num(b, "offset"));
        Map<String, JsonArray> sections = new LinkedHashMap<>();
        for (int i = 0; i < page.items.size(); i++) {
            JsonObject bonus = page.items.get(i).getAsJsonObject();
            sections.computeIfAbsent(str(bonus, "section"), k -> new JsonArray()).add(bonusInfo(member, bonus));
        }
        JsonArray sectionList = new JsonArray();
        for (Map.Entry<String, JsonArray> section : sections.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("section_title", section.getKey());
            item.add("bonus_info", section.getValue());
            sectionList.add(item);
        }
        JsonObject results = new JsonObject();
        results.addProperty("total_points", String.valueOf(s.totalPoints(member)));
        results.addProperty("next", page.next);
        results.add("bonus_section", sectionList);
        return ok(results);
    }

    private JsonObject bonusInfo(JsonObject member, JsonObject bonus) {
        int points = s.totalPoints(member);
        int price = num(bonus, "redeem_point");
        int count = s.exchanged(member, str(bonus, "id"));
        boolean max = count >= num(bonus, "max_per_member");
        JsonObject info = new JsonObject();
        info.add("feature_image", s.image(str(bonus, "image")));
        info.addProperty("id", str(bonus, "id"));
        info.addProperty("title", str(bonus, "title"));
        info.addProperty("summary", str(bonus, "summary"));
        info.addProperty("content", str(bonus, "content"));
        info.addProperty("read_count", 0);
        info.addProperty("redeem_point", String.valueOf(price));
        info.addProperty("redeem_count", count);
        info.addProperty("redeem_start_datetime", str(bonus, "start") + " 00:00:00");
        info.addProperty("redeem_end_datetime", str(bonus, "end") + " 23:59:59");
        info.addProperty("redeem_place", str(bonus, "redeem_place"));
        info.addProperty("redeem_store", str(s.store(), "title"));
        info.addProperty("redeem_button_enable", !max && points >= price);
        info.addProperty("redeem_button_title", max ? "已達兌換上限" : points >= price ? "立即兌換" : "點數不足");
        info.addProperty("unmatch_discription", max ? "您已達此禮券的兌換上限"
                : points >= price ? "" : "您的點數不足，尚差 " + (price - points) + " 點");
        info.addProperty("sticky", bool(bonus, "sticky"));
        return info;
    }

    private JsonObject bonusItem(String type, String id) {
        JsonObject bonus = s.byId("bonus", id);
        if (bonus == null || !str(bonus, "type").equals(type) || !s.active(bonus)) {
            throw new Refusal(RC_NO_BONUS, "找不到可用禮券");
        }
        return bonus;
    }

    private Reply bonusDetail(String type, JsonObject b) {
        JsonObject member = member(b, false);
        return ok(one("bonus_info", bonusInfo(member, bonusItem(type, str(b, "id")))));
    }

    private Reply bonusExchange(String type, JsonObject b) {
        JsonObject member = member(b, false);
        JsonObject bonus = bonusItem(type, str(b, "bonus_id"));
        String id = str(bonus, "id");
        if (s.exchanged(member, id) >= num(bonus, "max_per_member")) {
            throw new Refusal(RC_MAX, "已達兌換上限");
        }
        int points = s.totalPoints(member);
        int price = num(bonus, "redeem_point");
        if (points < price) {
            throw new Refusal(RC_ERROR, "您的點數不足，無法兌換（目前 " + points + " 點，需 " + price + " 點）");
        }
        s.spendPoints(member, price, "點數兌換", "兌換「" + str(bonus, "title") + "」");
        s.addTicket(member, type, id, bonus, "點數兌換", num(bonus, "par_value"), 1, null);
        s.logExchange(member, id, 1);
        JsonObject results = new JsonObject();
        results.add("bonus_info", bonusInfo(member, bonus));
        results.addProperty("exchange_time", now());
        results.addProperty("exchange_result", true);
        return ok("兌換成功", results);
    }

    // ---------------------------------------------------------------- tickets

    /** The member's usable records: a coupon by its record id, a voucher by its kind. */
    private List<JsonObject> tickets(JsonObject member, String type, String id) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject ticket : list(member, "tickets")) {
            boolean match = id == null || (type.equals("coupon") ? str(ticket, "record_id") : str(ticket, "kind")).equals(id);
            if (str(ticket, "type").equals(type) && match && num(ticket, "amount") > 0
                    && str(ticket, "redeem_end").compareTo(today()) >= 0) {
                records.add(ticket);
            }
        }
        records.sort(Comparator.comparing(ticket -> str(ticket, "get_datetime")));
        return records;
    }

    private Reply ticketQuery(String type, JsonObject b) {
        JsonObject member = member(b, false);
        String from = date(str(b, "query_start_date"), "0000/00/00");
        String to = date(str(b, "query_end_date"), "9999/99/99");
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject ticket : tickets(member, type, null)) {
            String got = str(ticket, "get_datetime").substring(0, 10);
            if (got.compareTo(from) >= 0 && got.compareTo(to) <= 0) {
                records.add(ticket);
            }
        }
        Collections.reverse(records);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject ticket : records) {
            items.add(ticketItem(ticket));
        }
        return pageInResults("ticket_record", MallState.page(items, num(b, "offset")));
    }

    /** A page whose list and next offset both stand inside results, where those responses read next. */
    private static Reply pageInResults(String name, MallState.Page page) {
        JsonObject results = new JsonObject();
        results.add(name, page.items);
        results.addProperty("next", page.next);
        return ok(results);
    }

    private JsonObject ticketItem(JsonObject ticket) {
        boolean coupon = str(ticket, "type").equals("coupon");
        int amount = num(ticket, "amount");
        int money = num(ticket, "par_value") * amount;
        JsonObject item = new JsonObject();
        item.addProperty("id", coupon ? str(ticket, "record_id") : str(ticket, "kind"));
        item.addProperty("batch_id", str(ticket, "record_id"));
        item.addProperty("active_name", str(ticket, "active_name"));
        item.addProperty("title", str(ticket, "title"));
        item.addProperty("summary", str(ticket, "summary"));
        item.addProperty("content", str(ticket, "content"));
        item.add("feature_image", s.image(str(ticket, "image")));
        item.addProperty("get_datetime", str(ticket, "get_datetime").substring(0, 10));
        item.addProperty("redeem_start_datetime", str(ticket, "redeem_start"));
        item.addProperty("redeem_end_datetime", str(ticket, "redeem_end"));
        item.addProperty("ticket_amount", String.valueOf(amount));
        item.addProperty("money_total", String.valueOf(money));
        JsonArray info = new JsonArray();
        info.add(keyValue("面額", String.valueOf(money)));
        info.add(keyValue("份數", String.valueOf(amount)));
        item.add("redeem_info", info);
        item.add("get_info", ticket.get("get_info"));
        return item;
    }

    private Reply ticketDetail(String type, JsonObject b) {
        JsonObject member = member(b, false);
        String id = str(b, "id");
        List<JsonObject> records = tickets(member, type, id);
        if (records.isEmpty()) {
            throw new Refusal(RC_ERROR, "查無此票券或票券已使用完畢");
        }
        JsonObject first = records.get(0);
        int amount = 0;
        JsonArray info = new JsonArray();
        for (JsonObject ticket : records) {
            amount += num(ticket, "amount");
            if (type.equals("voucher")) {
                info.add(keyValue(str(ticket, "record_id"), str(ticket, "get_datetime").substring(0, 10)
                        + " 取得，剩餘 " + num(ticket, "amount") + " 張"));
            }
        }
        int par = num(first, "par_value");
        if (type.equals("coupon")) {
            info.add(keyValue("面額", String.valueOf(par)));
            info.add(keyValue("份數", String.valueOf(amount)));
            info.add(keyValue("使用期限", str(first, "redeem_end")));
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("id", id);
        detail.addProperty("active_name", str(first, "active_name"));
        detail.addProperty("title", str(first, "title"));
        detail.addProperty("summary", str(first, "summary"));
        detail.addProperty("content", str(first, "content"));
        detail.add("feature_image", s.image(str(first, "image")));
        detail.addProperty("par_value", String.valueOf(par));
        detail.addProperty("redeem_start_datetime", str(first, "redeem_start"));
        detail.addProperty("redeem_end_datetime", str(first, "redeem_end"));
        detail.addProperty("redeem_store", str(first, "redeem_store"));
        detail.addProperty("ticket_amount", String.valueOf(amount));
        detail.addProperty("money_total", String.valueOf(par * amount));
        detail.addProperty("transfer_ticket_amout", "0");
        detail.addProperty("transfer_money_total", "0");
        detail.add("redeem_info", info);
        return ok(detail);
    }

    private Reply ticketRedeem(String type, JsonObject b) {
        JsonObject member = member(b, false);
        int wanted;
        try {
            wanted = Integer.parseInt(str(b, "ticket_amount").trim());
        } catch (NumberFormatException e) {
            wanted = 0;
        }
        if (wanted <= 0) {
            throw new Refusal(RC_ERROR, "使用張數有誤");
        }
        List<JsonObject> records = tickets(member, type, str(b, "ticket_record_id"));
        int available = 0;
        for (JsonObject ticket : records) {
            available += num(ticket, "amount");
        }
        if (available == 0) {
            throw new Refusal(RC_ERROR, "查無此票券或票券已使用完畢");
        }
        if (available < wanted) {
            throw new Refusal(RC_ERROR, "可使用張數不足，目前剩餘 " + available + " 張");
        }
        if (str(records.get(0), "redeem_start").compareTo(today()) > 0) {
            throw new Refusal(RC_ERROR, "此票券尚未開始使用");
        }
        String code = MallState.randomDigits(12);
        int left = wanted;
        for (JsonObject ticket : records) {
            int take = Math.min(left, num(ticket, "amount"));
            if (take == 0) {
                break;
            }
            ticket.addProperty("amount", num(ticket, "amount") - take);
            left -= take;
            JsonObject entry = new JsonObject();
            entry.addProperty("type", type);
            entry.addProperty("record_id", str(ticket, "record_id"));
            entry.addProperty("active_name", str(ticket, "active_name"));
            entry.addProperty("title", str(ticket, "title"));
            entry.addProperty("par_value", String.valueOf(num(ticket, "par_value")));
            entry.addProperty("redeem_num", String.valueOf(take));
            entry.addProperty("status", "2");
            entry.addProperty("store_name", str(ticket, "redeem_store"));
            entry.addProperty("redeem_datetime", now());
            entry.addProperty("obtain_datetime", str(ticket, "get_datetime"));
            entry.addProperty("redeem_end_datetime", str(ticket, "redeem_end"));
            entry.addProperty("redeem_code", code);
            array(member, "ticket_history").add(entry);
        }
        JsonObject results = new JsonObject();
        results.addProperty("current_datetime", now());
        results.addProperty("redeem_datetime", now());
        results.addProperty("redeem_code", code);
        results.addProperty("title", str(records.get(0), "title"));
        return ok("使用成功", results);
    }

    private Reply ticketHistory(String type, JsonObject b) {
        JsonObject member = member(b, false);
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject entry : list(member, "ticket_history")) {
            if (str(entry, "type").equals(type)) {
                entries.add(entry);
            }
        }
        entries.sort(Comparator.comparing((JsonObject e) -> str(e, "redeem_datetime")).reversed());
        int offset = num(b, "offset");
        if (entries.isEmpty() && offset == 0) {
            throw new Refusal(RC_EMPTY_TICKET_RECORD, "找不到電子票券使用紀錄");
        }
        return pageInResults("ticket_history", MallState.page(entries, offset));
    }

    // ---------------------------------------------------------------- receipts

    private Reply consumptionHistory(JsonObject b) {
        JsonObject member = member(b, false);
        String from = date(str(b, "query_start_date"), null);
        String to = date(str(b, "query_end_date"), null);
        if (from == null || to == null) {
            throw new Refusal(RC_ERROR, "查詢日期格式錯誤");
        }
        List<JsonObject> receipts = new ArrayList<>();
        for (JsonObject receipt : list(member, "receipts")) {
            if (str(receipt, "date").compareTo(from) >= 0 && str(receipt, "date").compareTo(to) <= 0) {
                receipts.add(receipt);
            }
        }
        receipts.sort(Comparator.comparing((JsonObject r) -> str(r, "date") + str(r, "time")).reversed());
        JsonArray history = new JsonArray();
        for (JsonObject receipt : receipts) {
            JsonObject item = new JsonObject();
            item.addProperty("transaction_datetime", str(receipt, "date") + " " + str(receipt, "time"));
            item.addProperty("store_name", str(s.store(), "title"));
            item.addProperty("brand_name", merchantName(receipt));
            item.addProperty("consumption_amount", String.valueOf(num(receipt, "amount")));
            item.addProperty("receipt_number", str(receipt, "receipt_number"));
            JsonArray content = new JsonArray();
            content.add(keyValue("付款方式", str(receipt, "tender")));
            content.add(keyValue("金額", String.valueOf(num(receipt, "amount"))));
            JsonArray tender = new JsonArray();
            tender.add(one("tender_content", content));
            item.add("tender_info", tender);
            JsonArray events = new JsonArray();
            for (String eventId : MallState.strings(receipt, "used_events")) {
                events.add(str(s.byId("purchase_gift_events", eventId), "title"));
            }
            item.add("redeemed_event", events);
            item.addProperty("isDiscounted", events.size() > 0);
            history.add(item);
        }
        return ok(one("consumption_history", history));
    }

    /** user/Invoice_add: addmethod 0 is the scanned QR text (barCode), 1 the typed-in fields. */
    private Reply addInvoice(JsonObject b) {
        JsonObject member = member(b, false);
        JsonObject receipt = num(b, "addmethod") == 1 ? manualReceipt(b) : scannedReceipt(str(b, "barCode").trim());
        for (JsonObject other : s.all("members")) {
            for (JsonObject existing : list(other, "receipts")) {
                if (str(existing, "receipt_number").equals(str(receipt, "receipt_number"))) {
                    throw new Refusal(RC_ERROR, "此發票已登錄過");
                }
            }
        }
        receipt.addProperty("time", now().substring(11));
        receipt.add("used_events", new JsonArray());
        array(member, "receipts").add(receipt);
        int amount = num(receipt, "amount");
        int points = amount / Integer.parseInt(s.config("member_bonus_buy"))
                * Integer.parseInt(s.config("member_bonus_point"));
        if (points > 0) {
            s.addPoints(member, points, "消費累點", "發票 " + str(receipt, "receipt_number") + " 消費 " + amount + " 元",
                    merchantName(receipt));
        }
        return ok("發票登錄成功", one("invoice_info", invoice(receipt)));
    }

    private JsonObject scannedReceipt(String text) {
        Matcher qr = E_INVOICE.matcher(text);
        if (!qr.find()) {
            throw new Refusal(RC_ERROR, "無法辨識的發票條碼，請掃描電子發票左側的 QR Code");
        }
        LocalDate date;
        try {
            date = LocalDate.of(Integer.parseInt(qr.group(2)) + 1911, Integer.parseInt(qr.group(3)),
                    Integer.parseInt(qr.group(4)));
        } catch (DateTimeException e) {
            throw new Refusal(RC_ERROR, "發票日期有誤，無法登錄");
        }
        if (date.isAfter(LocalDate.now())) {
            throw new Refusal(RC_ERROR, "發票日期有誤，無法登錄");
        }
        String seller = qr.group(9);
        if (brandBySeller(seller) == null) {
            throw new Refusal(RC_ERROR, "此發票非本館櫃位開立，無法登錄");
        }
        JsonObject receipt = new JsonObject();
        receipt.addProperty("receipt_number", qr.group(1));
        receipt.addProperty("date", date.format(MallState.DATE));
        receipt.addProperty("amount", Integer.parseInt(qr.group(7), 16));
        receipt.addProperty("seller_id", seller);
        receipt.addProperty("rand_code", qr.group(5));
        receipt.addProperty("tender", "電子發票");
        return receipt;
    }

    private static JsonObject manualReceipt(JsonObject b) {
        String number = str(b, "receipt_number").trim().toUpperCase();
        int amount;
        LocalDate date;
        try {
            int year = Integer.parseInt(str(b, "year").trim());
            date = LocalDate.of(year < 1911 ? year + 1911 : year, Integer.parseInt(str(b, "month").trim()), 1);
            amount = Integer.parseInt(str(b, "amount").trim());
        } catch (NumberFormatException | DateTimeException e) {
            throw new Refusal(RC_ERROR, "發票資料有誤，請確認年月與金額");
        }
        if (!number.matches("[A-Z]{2}\\d{8}") || amount <= 0 || date.isAfter(LocalDate.now())) {
            throw new Refusal(RC_ERROR, "發票資料有誤，請確認發票號碼、年月與金額");
        }
        JsonObject receipt = new JsonObject();
        receipt.addProperty("receipt_number", number);
        receipt.addProperty("date", date.format(MallState.DATE));
        receipt.addProperty("amount", amount);
        receipt.addProperty("seller_id", "");
        receipt.addProperty("rand_code", str(b, "rand_code"));
        receipt.addProperty("tender", "手動登錄");
        return receipt;
    }

    private JsonObject brandBySeller(String sellerId) {
        for (JsonObject brand : s.all("brands")) {
            if (str(brand, "seller_id").equals(sellerId)) {
                return brand;
            }
        }
        return null;
    }

    private String merchantName(JsonObject receipt) {
        JsonObject brand = brandBySeller(str(receipt, "seller_id"));
        return brand == null ? "" : str(brand, "title");
    }

    private JsonObject invoice(JsonObject receipt) {
        JsonObject invoice = new JsonObject();
        invoice.addProperty("transaction_datetime", str(receipt, "date") + " " + str(receipt, "time"));
        invoice.addProperty("receipt_number", str(receipt, "receipt_number"));
        invoice.addProperty("seller", merchantName(receipt));
        invoice.addProperty("merchant_id", str(receipt, "seller_id"));
        invoice.addProperty("merchant_name", merchantName(receipt));
        invoice.addProperty("amount", num(receipt, "amount"));
        invoice.addProperty("consumption_amount", num(receipt, "amount"));
        invoice.addProperty("invoice_choice", false);
        invoice.addProperty("rand_code", str(receipt, "rand_code"));
        return invoice;
    }

    // ---------------------------------------------------------------- purchase gifts

    private JsonObject giftEvent(JsonObject b) {
        JsonObject event = s.byId("purchase_gift_events", str(b, "purchase_gift_event_id"));
        if (event == null) {
            throw new Refusal(RC_ERROR, "查無此活動");
        }
        return event;
    }

    /** The member's receipts dated within the event's invoice period and not yet used for it. */
    private List<JsonObject> eligibleReceipts(JsonObject member, JsonObject event) {
        List<JsonObject> receipts = new ArrayList<>();
        for (JsonObject receipt : list(member, "receipts")) {
            String date = str(receipt, "date");
            List<String> used = MallState.strings(receipt, "used_events");
            boolean fits = event == null ? used.isEmpty()
                    : date.compareTo(str(event, "invoice_start")) >= 0 && date.compareTo(str(event, "invoice_end")) <= 0
                    && !used.contains(str(event, "id"));
            if (fits) {
                receipts.add(receipt);
            }
        }
        receipts.sort(Comparator.comparing((JsonObject r) -> str(r, "date") + str(r, "time")).reversed());
        return receipts;
    }

    private static int sum(List<JsonObject> receipts) {
        int sum = 0;
        for (JsonObject receipt : receipts) {
            sum += num(receipt, "amount");
        }
        return sum;
    }

    private List<JsonObject> activeGiftEvents() {
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject event : s.all("purchase_gift_events")) {
            if (s.active(event)) {
                events.add(event);
            }
        }
        return events;
    }

    private JsonObject giftEventItem(JsonObject event) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(event, "id"));
        item.addProperty("title", str(event, "title"));
        item.addProperty("summary", str(event, "summary"));
        item.addProperty("content", str(event, "content"));
        item.addProperty("redeem_start_datetime", str(event, "start"));
        item.addProperty("redeem_end_datetime", str(event, "end"));
        item.add("feature_image", s.image(str(event, "image")));
        return item;
    }

    private Reply purchaseGiftHome(JsonObject b) {
        JsonObject member = member(b, false);
        List<JsonObject> events = activeGiftEvents();
        JsonObject results = new JsonObject();
        results.addProperty("isHasEvent", !events.isEmpty());
        JsonArray items = new JsonArray();
        for (JsonObject event : events) {
            items.add(giftEventItem(event));
        }
        results.add("purchase_gift_event_info", items);
        results.addProperty("next", 0);
        if (!events.isEmpty()) {
            results.addProperty("title", str(events.get(0), "title"));
            results.addProperty("money", String.format("%,d", sum(eligibleReceipts(member, events.get(0)))));
        }
        return ok(results);
    }

    private Reply purchaseGiftSearch(JsonObject b) {
        member(b, false);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject event : activeGiftEvents()) {
            items.add(giftEventItem(event));
        }
        return pageInResults("purchase_gift_event_info", MallState.page(items, num(b, "offset")));
    }

    /** An empty event id asks for all receipts not yet used for any event. */
    private Reply queryInvoice(JsonObject b) {
        JsonObject member = member(b, false);
        boolean all = str(b, "purchase_gift_event_id").isEmpty();
        List<JsonObject> receipts = eligibleReceipts(member, all ? null : giftEvent(b));
        if (receipts.isEmpty() && !all) {
            throw new Refusal(RC_EMPTY_RECEIPT, "找不到可用的發票紀錄，請先登錄發票");
        }
        JsonArray invoices = new JsonArray();
        for (JsonObject receipt : receipts) {
            invoices.add(invoice(receipt));
        }
        JsonObject results = new JsonObject();
        results.add("invoice", invoices);
        results.addProperty("invoice_count", receipts.size());
        results.addProperty("invoice_amount_sum", sum(receipts));
        results.addProperty("next", 0);
        return ok(results);
    }

    private Reply searchGift(String type, JsonObject b) {
        JsonObject member = member(b, false);
        JsonObject event = giftEvent(b);
        Map<String, JsonArray> sections = new LinkedHashMap<>();
        for (JsonObject gift : list(event, "gifts")) {
            if (str(gift, "type").equals(type)) {
                sections.computeIfAbsent(str(gift, "section"), k -> new JsonArray()).add(giftInfo(member, event, gift));
            }
        }
        JsonArray sectionList = new JsonArray();
        for (Map.Entry<String, JsonArray> section : sections.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("section_title", section.getKey());
            item.add("gift_info", section.getValue());
            sectionList.add(item);
        }
        JsonObject results = new JsonObject();
        results.add("gift_section", sectionList);
        results.addProperty("next", 0);
        return ok(results);
    }

    private JsonObject giftInfo(JsonObject member, JsonObject event, JsonObject gift) {
        int sum = sum(eligibleReceipts(member, event));
        int threshold = num(gift, "threshold");
        int count = s.exchanged(member, str(gift, "id"));
        boolean max = count >= num(gift, "max_per_member");
        boolean online = str(gift, "type").equals("online");
        JsonObject info = new JsonObject();
        info.addProperty("id", str(gift, "id"));
        info.addProperty("title", str(gift, "title"));
        info.addProperty("summary", str(gift, "summary"));
        info.addProperty("content", str(gift, "content"));
        info.addProperty("sectionTitle", str(gift, "section"));
        info.add("feature_image", s.image(str(gift, "image")));
        info.addProperty("redeem_start_datetime", str(event, "start"));
        info.addProperty("redeem_end_datetime", str(event, "end"));
        info.addProperty("redeem_limit_time", str(gift, "ticket_end"));
        info.addProperty("redeem_count", count);
        info.addProperty("redeem_button_enable", online && !max && sum >= threshold);
        info.addProperty("redeem_button_title", !online ? "請至服務台兌換"
                : max ? "已達兌換上限" : sum >= threshold ? "立即兌換" : "金額未達門檻");
        info.addProperty("unmatch_discription", max ? "您已達此贈品的兌換上限"
                : sum >= threshold ? "" : "可用發票金額尚差 " + (threshold - sum) + " 元");
        return info;
    }

    private JsonObject gift(JsonObject event, JsonObject b) {
        JsonObject gift = MallState.byId(list(event, "gifts"), str(b, "purchase_gift_id"));
        if (gift == null) {
            throw new Refusal(RC_ERROR, "查無此贈品");
        }
        return gift;
    }

    private Reply searchGiftDetail(String type, JsonObject b) {
        member(b, false);
        JsonObject event = giftEvent(b);
        JsonObject gift = gift(event, b);
        JsonObject results = new JsonObject();
        results.addProperty("id", str(gift, "id"));
        results.addProperty("title", str(gift, "title"));
        results.addProperty("summary", str(gift, "summary"));
        results.addProperty("content", str(gift, "content"));
        results.add("feature_image", s.image(str(gift, "image")));
        results.addProperty("redeem_start_datetime", str(event, "start"));
        results.addProperty("redeem_end_datetime", str(event, "end"));
        return ok(results);
    }

    /**
     * The selected receipts (body "invoice") that fit the event must add up to the gift's
     * threshold; one exchange gives as many gifts as the sum allows, up to the member's limit, and
     * uses the receipts up for this event.
     */
    private Reply purchaseGiftExchange(JsonObject b, boolean exchange) {
        JsonObject member = member(b, false);
        JsonObject event = giftEvent(b);
        JsonObject gift = gift(event, b);
        if (!s.active(event)) {
            throw new Refusal(RC_ERROR, "活動已結束");
        }
        if (!str(gift, "type").equals("online")) {
            throw new Refusal(RC_ERROR, "此贈品請至服務台兌換");
        }
        List<String> chosen = new ArrayList<>();
        for (JsonObject invoice : list(b, "invoice")) {
            chosen.add(str(invoice, "receipt_number"));
        }
        List<JsonObject> selected = new ArrayList<>();
        for (JsonObject receipt : eligibleReceipts(member, event)) {
            if (chosen.contains(str(receipt, "receipt_number"))) {
                selected.add(receipt);
            }
        }
        if (selected.isEmpty()) {
            throw new Refusal(RC_EMPTY_RECEIPT, "找不到符合活動的發票紀錄，請先登錄發票");
        }
        int sum = sum(selected);
        int threshold = num(gift, "threshold");
        if (sum < threshold) {
            throw new Refusal(RC_NO_FIT_RECEIPTS, "所選發票金額共 " + sum + " 元，未達兌換門檻 " + threshold + " 元");
        }
        int left = num(gift, "max_per_member") - s.exchanged(member, str(gift, "id"));
        if (left <= 0) {
            throw new Refusal(RC_MAX, "已達兌換上限");
        }
        int number = Math.min(sum / threshold, left);
        if (!exchange) {
            JsonObject results = new JsonObject();
            results.addProperty("exchange_max_number", String.valueOf(number));
            results.addProperty("exchange_description", "所選 " + selected.size() + " 張發票共 " + sum + " 元，可兌換「"
                    + str(gift, "title") + "」" + number + " 份。兌換後這些發票將不能再用於本活動。");
            return ok(results);
        }
        JsonArray getInfo = new JsonArray();
        for (JsonObject receipt : selected) {
            array(receipt, "used_events").add(str(event, "id"));
            JsonObject info = new JsonObject();
            info.addProperty("invoice_no", str(receipt, "receipt_number"));
            info.addProperty("store_name", merchantName(receipt));
            info.addProperty("invoice_amount", num(receipt, "amount"));
            getInfo.add(info);
        }
        s.addTicket(member, str(gift, "ticket_type"), str(gift, "id"), gift, str(event, "title"),
                num(gift, "par_value"), number, getInfo);
        s.logExchange(member, str(gift, "id"), number);
        JsonObject results = new JsonObject();
        JsonArray gifts = new JsonArray();
        gifts.add(giftInfo(member, event, gift));
        results.add("gift_info_list", gifts);
        results.addProperty("exchange_number", number);
        results.addProperty("exchange_store", str(s.store(), "title"));
        results.addProperty("exchange_time", now());
        return ok("兌換成功", results);
    }

    // ---------------------------------------------------------------- reward events

    private JsonObject rewardEvent(String id) {
        JsonObject event = s.byId("reward_events", id);
        if (event == null) {
            throw new Refusal(RC_ERROR, "查無此活動");
        }
        return event;
    }

    private static int rewardPoints(JsonObject member, JsonObject event) {
        return num(obj(member, "reward_points"), str(event, "id"));
    }

    private Reply rewardsHome(JsonObject b) {
        member(b, false);
        JsonObject results = new JsonObject();
        for (JsonObject event : s.all("reward_events")) {
            if (s.active(event) && !results.has("title")) {
                results.addProperty("title", str(event, "title"));
            }
        }
        results.addProperty("isHasEvent", results.has("title"));
        return ok(results);
    }

    private Reply rewardsSearch(JsonObject b) {
        member(b, false);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject event : s.all("reward_events")) {
            if (s.active(event)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(event, "id"));
                item.addProperty("title", str(event, "title"));
                item.addProperty("type", num(event, "type"));
                item.addProperty("summary", str(event, "summary"));
                item.addProperty("content", str(event, "content"));
                item.addProperty("redeem_start_datetime", str(event, "start"));
                item.addProperty("redeem_end_datetime", str(event, "end"));
                item.add("feature_image", s.image(str(event, "image")));
                items.add(item);
            }
        }
        MallState.Page page = MallState.page(items, num(b, "offset"));
        return paged(one("reward_event_list", page.items), page.next);
    }

    private Reply rewardsPoints(JsonObject b) {
        JsonObject member = member(b, false);
        JsonObject event = rewardEvent(str(b, "reward_event_id"));
        JsonObject results = new JsonObject();
        results.addProperty("available_reward", rewardPoints(member, event));
        results.addProperty("max_reward", num(event, "max_reward"));
        return ok(results);
    }

    private Reply rewardGifts(JsonObject b, String type) {
        JsonObject member = member(b, false);
        JsonObject event = rewardEvent(str(b, "reward_event_id"));
        Map<String, JsonArray> sections = new LinkedHashMap<>();
        for (JsonObject gift : list(event, "gifts")) {
            if (str(gift, "type").equals(type)) {
                JsonObject item = rewardGift(member, event, gift);
                sections.computeIfAbsent(str(gift, "section"), k -> new JsonArray()).add(item);
            }
        }
        JsonArray sectionList = new JsonArray();
        for (Map.Entry<String, JsonArray> section : sections.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("section_title", section.getKey());
            item.add("reward_gift", section.getValue());
            sectionList.add(item);
        }
        JsonObject reward = new JsonObject();
        reward.add("feature_image", s.image(str(event, "image")));
        reward.add("reward_gift_section", sectionList);
        return ok(one("reward", reward));
    }

    /** A reward gift with the member's state: the fields RewardGift and EventGiftDetail share. */
    private JsonObject rewardGift(JsonObject member, JsonObject event, JsonObject gift) {
        int points = rewardPoints(member, event);
        int price = num(gift, "redeem_point");
        int count = s.exchanged(member, str(gift, "id"));
        boolean max = count >= num(gift, "max_per_member");
        boolean online = str(gift, "type").equals("online");
        JsonObject item = new JsonObject();
        item.addProperty("id", str(gift, "id"));
        item.addProperty("title", str(gift, "title"));
        item.addProperty("summary", str(gift, "summary"));
        item.addProperty("content", str(gift, "content"));
        item.add("feature_image", s.image(str(gift, "image")));
        item.addProperty("redeem_point", price);
        item.addProperty("redeem_count", count);
        item.addProperty("redeem_limit_time", str(gift, "ticket_end"));
        item.addProperty("redeem_button_enable", online && !max && points >= price);
        item.addProperty("redeem_button_title", !online ? "請至服務台兌換"
                : max ? "已達兌換上限" : points >= price ? "立即兌換" : "點數不足");
        item.addProperty("unmatch_discription", max ? "您已達此贈品的兌換上限"
                : points >= price ? "" : "您的點數不足，尚差 " + (price - points) + " 點");
        return item;
    }

    private Reply rewardDetail(JsonObject b) {
        member(b, false);
        JsonObject event = rewardEvent(str(b, "event_id"));
        JsonObject detail = new JsonObject();
        detail.addProperty("id", str(event, "id"));
        detail.addProperty("type", num(event, "type"));
        detail.addProperty("title", str(event, "title"));
        detail.addProperty("summary", str(event, "summary"));
        detail.addProperty("content", str(event, "content"));
        detail.addProperty("redeem_place", str(event, "redeem_place"));
        detail.addProperty("redeem_start_datetime", str(event, "start"));
        detail.addProperty("redeem_end_datetime", str(event, "end"));
        detail.add("feature_image", s.image(str(event, "image")));
        return ok(one("reward_event_detail", detail));
    }

    private JsonObject rewardGiftDetail(JsonObject b) {
        JsonObject member = member(b, false);
        JsonObject event = rewardEvent(str(b, "reward_event_id"));
        JsonObject gift = MallState.byId(list(event, "gifts"), str(b, "reward_gift_id"));
        if (gift == null) {
            throw new Refusal(RC_ERROR, "查無此贈品");
        }
        JsonObject detail = rewardGift(member, event, gift);
        detail.addProperty("redeem_start_time", str(event, "start"));
        detail.addProperty("redeem_end_time", str(event, "end"));
        detail.addProperty("redeem_store", str(event, "redeem_place"));
        detail.addProperty("redeem_time", "");
        return detail;
    }

    private Reply rewardExchange(JsonObject b) {
        JsonObject member = member(b, false);
        JsonObject event = rewardEvent(str(b, "reward_event_id"));
        JsonObject gift = MallState.byId(list(event, "gifts"), str(b, "reward_gift_id"));
        if (gift == null || !str(gift, "type").equals("online")) {
            throw new Refusal(RC_ERROR, "此贈品無法線上兌換");
        }
        if (!s.active(event)) {
            throw new Refusal(RC_ERROR, "活動已結束");
        }
        if (s.exchanged(member, str(gift, "id")) >= num(gift, "max_per_member")) {
            throw new Refusal(RC_MAX, "已達兌換上限");
        }
        int points = rewardPoints(member, event);
        int price = num(gift, "redeem_point");
        if (points < price) {
            throw new Refusal(RC_ERROR, "您的點數不足，無法兌換（目前 " + points + " 點，需 " + price + " 點）");
        }
        JsonObject memberPoints = member.has("reward_points") ? member.getAsJsonObject("reward_points") : new JsonObject();
        memberPoints.addProperty(str(event, "id"), points - price);
        member.add("reward_points", memberPoints);
        JsonObject entry = new JsonObject();
        entry.addProperty("event", str(event, "id"));
        entry.addProperty("description", "兌換「" + str(gift, "title") + "」");
        entry.addProperty("rewards_count", price);
        entry.addProperty("rewards_type", 2);
        entry.addProperty("transaction_datetime", now());
        array(member, "reward_history").add(entry);
        s.addTicket(member, "coupon", str(gift, "id"), gift, str(event, "title"), num(gift, "par_value"), 1, null);
        s.logExchange(member, str(gift, "id"), 1);
        JsonObject results = rewardGiftDetail(b);
        results.addProperty("redeem_time", now());
        return ok("兌換成功", results);
    }

    private Reply rewardCode(JsonObject b) {
        JsonObject member = member(b, false);
        JsonObject event = rewardEvent(str(b, "reward_event_id"));
        JsonObject results = new JsonObject();
        results.addProperty("title", str(event, "title"));
        results.addProperty("event_code", str(event, "event_code"));
        results.addProperty("reward_code", str(member, "card_no") + str(event, "id"));
        results.addProperty("available_reward", rewardPoints(member, event));
        results.addProperty("redeem_limit_time", str(event, "end"));
        return ok(results);
    }

    private Reply rewardHistory(JsonObject b) {
        JsonObject member = member(b, false);
        JsonObject event = rewardEvent(str(b, "reward_event_id"));
        int type = num(b, "rewards_type");
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject entry : list(member, "reward_history")) {
            if (str(entry, "event").equals(str(event, "id")) && (type == 0 || num(entry, "rewards_type") == type)) {
                entries.add(entry);
            }
        }
        entries.sort(Comparator.comparing((JsonObject e) -> str(e, "transaction_datetime")).reversed());
        MallState.Page page = MallState.page(entries, num(b, "offset"));
        return paged(one("rewards_history", page.items), page.next);
    }

    // ---------------------------------------------------------------- invoice exchange event

    /** The invoice event whose exchange period has not ended yet, or null. */
    private JsonObject currentInvoiceEvent() {
        for (JsonObject event : s.all("invoice_events")) {
            if (str(event, "exchange_end").compareTo(today()) >= 0) {
                return event;
            }
        }
        return null;
    }

    /** 2 before the invoice period, 3 within it, 4 after it, when the awards can be seen. */
    private static int invoiceState(JsonObject event) {
        String today = today();
        return today.compareTo(str(event, "invoice_start")) < 0 ? 2
                : today.compareTo(str(event, "invoice_end")) <= 0 ? 3 : 4;
    }

    /** invoice/event: state 1 when no event runs. */
    private Reply invoiceEvent(JsonObject b) {
        member(b, false);
        JsonObject event = currentInvoiceEvent();
        JsonObject results = new JsonObject();
        if (event == null) {
            results.addProperty("state", 1);
            return ok(results);
        }
        int state = invoiceState(event);
        long daysLeft = LocalDate.now().until(LocalDate.parse(str(event, "invoice_end"), MallState.DATE),
                java.time.temporal.ChronoUnit.DAYS);
        results.addProperty("active_id", str(event, "id"));
        results.addProperty("state", state);
        results.addProperty("state_description", state == 2 ? "活動尚未開始" : state == 3 ? "發票登錄中" : "查看兌換結果");
        results.addProperty("content", str(event, "content"));
        results.addProperty("invoice_start_date", str(event, "invoice_start"));
        results.addProperty("invoice_end_date", str(event, "invoice_end"));
        results.addProperty("invoice_countdown_day", String.valueOf(Math.max(0, daysLeft)));
        results.addProperty("exchange_start_date", str(event, "exchange_start"));
        results.addProperty("exchange_end_date", str(event, "exchange_end"));
        return ok(results);
    }

    /**
     * invoice/exchange: once the invoice period is over, one award per receipt of that period, the
     * highest tier its amount reaches (state 3; state 1 when none); before that, state 2.
     */
    private Reply invoiceExchange(JsonObject b) {
        JsonObject member = member(b, false);
        JsonObject event = s.byId("invoice_events", str(b, "active_id"));
        if (event == null) {
            throw new Refusal(RC_ERROR, "查無此活動");
        }
        JsonObject results = new JsonObject();
        if (invoiceState(event) != 4) {
            results.addProperty("state", 2);
            return ok(results);
        }
        JsonArray awards = new JsonArray();
        for (JsonObject receipt : eligibleReceipts(member, event)) {
            JsonObject tier = null;
            for (JsonObject each : list(event, "awards")) {
                if (num(receipt, "amount") >= num(each, "min_amount")
                        && (tier == null || num(each, "min_amount") > num(tier, "min_amount"))) {
                    tier = each;
                }
            }
            if (tier != null) {
                JsonObject award = new JsonObject();
                award.add("feature_image", s.image(str(tier, "image")));
                award.addProperty("title", str(tier, "title"));
                award.addProperty("summary", str(receipt, "receipt_number"));
                award.addProperty("way_award", str(tier, "way_award"));
                awards.add(award);
            }
        }
        results.addProperty("state", awards.size() == 0 ? 1 : 3);
        results.add("exchange_result", awards);
        return ok(results);
    }

    // ---------------------------------------------------------------- park pay

    /** The member's ParkPay user id (made once) and a fresh access token. */
    private Reply parkPayToken(JsonObject b) {
        JsonObject member = member(b, false);
        if (!str(b, "sourceMemberInfo").equals(str(member, "user_id"))) {
            throw new Refusal(RC_ERROR, "會員資料不符，無法取得停車繳費授權");
        }
        JsonObject parkPay = obj(member, "parkpay");
        if (str(parkPay, "parkPayUserId").isEmpty()) {
            String sent = str(b, "parkPayUserId");
            parkPay.addProperty("parkPayUserId", sent.isEmpty() ? "PP" + MallState.randomDigits(8) : sent);
        }
        parkPay.addProperty("accessToken", MallState.randomHex(40));
        parkPay.addProperty("sourceId", str(b, "sourceId"));
        member.add("parkpay", parkPay);
        JsonObject results = new JsonObject();
        results.addProperty("parkPayUserId", str(parkPay, "parkPayUserId"));
        results.addProperty("accessToken", str(parkPay, "accessToken"));
        return ok(results);
    }

    // ---------------------------------------------------------------- helpers

    /** "yyyy/MM/dd" from a date written with any separators, else the fallback. */
    private static String date(String text, String fallback) {
        Matcher m = DATE.matcher(text);
        if (!m.find()) {
            return fallback;
        }
        return m.group(1) + "/" + (m.group(2).length() == 1 ? "0" : "") + m.group(2) + "/"
                + (m.group(3).length() == 1 ? "0" : "") + m.group(3);
    }

    static JsonObject keyValue(String key, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("key", key);
        item.addProperty("value", value);
        return item;
    }

    static JsonObject one(String key, com.google.gson.JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    static JsonObject one(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }
}
