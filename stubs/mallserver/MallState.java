// Replacement for the mall's three servers (stand-in): the live state they work on, seeded from
// mall-data.json, with the accessors the tests read it through. Used by the README's start
// command and by the tests.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The seed data as one JSON tree that the endpoints change in place, plus the access tokens
 * issued and the text messages sent. Dates are "yyyy/MM/dd", times "yyyy/MM/dd HH:mm:ss".
 */
public final class MallState {

    static final int PAGE_SIZE = 10;
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonObject data;
    private final String cmsBase;
    private final Map<String, JsonObject> tokens = new LinkedHashMap<>();
    private final List<String> sms = new ArrayList<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private int serial = 1;

    MallState(Path file, String cmsBase) throws IOException {
        this.cmsBase = cmsBase;
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("{cms}", cmsBase)).getAsJsonObject();
        for (JsonObject member : list(data, "members")) {
            // Seeded receipts give their age in days, so they stay within the consumption
            // history's "last N days" windows whenever the server is started.
            for (JsonObject receipt : list(member, "receipts")) {
                if (receipt.has("days_ago")) {
                    receipt.addProperty("date", LocalDate.now().minusDays(num(receipt, "days_ago")).format(DATE));
                    receipt.remove("days_ago");
                }
            }
        }
    }

    // ---- accessors for the tests (the live objects) ----

    /** The whole live state: store, brands, news, members and all the rest of mall-data.json. */
    public synchronized JsonObject data() {
        return data;
    }

    /** The member whose account (ID number) or mobile is given, with points, tickets, receipts... */
    public synchronized JsonObject member(String accountOrMobile) {
        for (JsonObject member : list(data, "members")) {
            if (str(member, "account").equals(accountOrMobile) || str(member, "mobile").equals(accountOrMobile)) {
                return member;
            }
        }
        return null;
    }

    /** The member's total points over all unexpired batches. */
    public synchronized int points(String account) {
        return totalPoints(member(account));
    }

    /** The access token last issued to the member, or null. */
    public synchronized String tokenOf(String account) {
        JsonObject member = member(account);
        String last = null;
        for (Map.Entry<String, JsonObject> entry : tokens.entrySet()) {
            if (entry.getValue() == member) {
                last = entry.getKey();
            }
        }
        return last;
    }

    /** Every text message "sent", as "mobile: text", oldest first. */
    public synchronized List<String> sentSms() {
        return new ArrayList<>(sms);
    }

    /** The last verification code sent to the mobile, or null. */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    // ---- members, tokens and messages ----

    JsonObject memberByToken(String token) {
        return tokens.get(token);
    }

    String issueToken(JsonObject member) {
        String token = randomHex(32);
        tokens.put(token, member);
        return token;
    }

    void dropToken(String token) {
        tokens.remove(token);
    }

    void sendSms(String mobile, String text) {
        sms.add(mobile + ": " + text);
        System.out.println("SMS to " + mobile + ": " + text);
    }

    /** A new random 6-digit code, kept on the member and sent to the member's mobile. */
    void sendVerifyCode(JsonObject member) {
        String code = randomDigits(6);
        member.addProperty("verify_code", code);
        lastCodes.put(str(member, "mobile"), code);
        sendSms(str(member, "mobile"), "您的驗證碼為 " + code + "，請於 App 輸入以完成手機驗證。");
    }

    // ---- points ----

    int totalPoints(JsonObject member) {
        int total = 0;
        for (JsonObject batch : list(member, "points")) {
            if (str(batch, "end_date").compareTo(today()) >= 0) {
                total += num(batch, "points");
            }
        }
        return total;
    }

    /** Unexpired point batches, the earliest expiry first. */
    List<JsonObject> pointBatches(JsonObject member) {
        List<JsonObject> batches = new ArrayList<>();
        for (JsonObject batch : list(member, "points")) {
            if (num(batch, "points") > 0 && str(batch, "end_date").compareTo(today()) >= 0) {
                batches.add(batch);
            }
        }
        batches.sort(Comparator.comparing(batch -> str(batch, "end_date")));
        return batches;
    }

    /** Points earned now expire at the end of next year. */
    void addPoints(JsonObject member, int points, String title, String description, String merchant) {
        String end = (LocalDate.now().getYear() + 1) + "/12/31";
        JsonObject batch = null;
        for (JsonObject each : list(member, "points")) {
            if (str(each, "end_date").equals(end)) {
                batch = each;
            }
        }
        if (batch == null) {
            batch = new JsonObject();
            batch.addProperty("end_date", end);
            batch.addProperty("points", 0);
            array(member, "points").add(batch);
        }
        batch.addProperty("points", num(batch, "points") + points);
        addBonusHistory(member, 1, points, title, description, merchant);
    }

    /** Takes points from the batches that expire first. The caller has checked the total. */
    void spendPoints(JsonObject member, int points, String title, String description) {
        int left = points;
        for (JsonObject batch : pointBatches(member)) {
            int take = Math.min(left, num(batch, "points"));
            batch.addProperty("points", num(batch, "points") - take);
            left -= take;
        }
        addBonusHistory(member, 2, points, title, description, str(store(), "title"));
    }

    private void addBonusHistory(JsonObject member, int type, int count, String title, String description,
                                 String merchant) {
        JsonObject entry = new JsonObject();
        entry.addProperty("mercgant_name", merchant);
        entry.addProperty("transaction_datetime", now());
        entry.addProperty("transaction_time", now().substring(11, 16));
        entry.addProperty("description_title", title);
        entry.addProperty("description", description);
        entry.addProperty("bonus_title", title);
        entry.addProperty("bonus_count", count);
        entry.addProperty("bonus_type", type);
        entry.addProperty("store_name", str(store(), "title"));
        array(member, "bonus_history").add(entry);
    }

    /** How many of the item (a bonus, gift or reward gift id) the member has exchanged. */
    int exchanged(JsonObject member, String itemId) {
        int count = 0;
        for (JsonObject entry : list(member, "exchange_log")) {
            if (str(entry, "item").equals(itemId)) {
                count += num(entry, "count");
            }
        }
        return count;
    }

    void logExchange(JsonObject member, String itemId, int count) {
        JsonObject entry = new JsonObject();
        entry.addProperty("item", itemId);
        entry.addProperty("count", count);
        entry.addProperty("time", now());
        array(member, "exchange_log").add(entry);
    }

    /** A new ticket record in the member's wallet. */
    JsonObject addTicket(JsonObject member, String type, String kind, JsonObject source, String activeName,
                         int parValue, int amount, JsonArray getInfo) {
        JsonObject ticket = new JsonObject();
        ticket.addProperty("record_id", nextId("T"));
        ticket.addProperty("type", type);
        ticket.addProperty("kind", kind);
        ticket.addProperty("title", str(source, "title"));
        ticket.addProperty("active_name", activeName);
        ticket.addProperty("summary", str(source, "summary"));
        ticket.addProperty("content", str(source, "content"));
        ticket.addProperty("image", str(source, "image"));
        ticket.addProperty("par_value", parValue);
        ticket.addProperty("amount", amount);
        ticket.addProperty("get_datetime", now());
        ticket.addProperty("redeem_start", today());
        ticket.addProperty("redeem_end", str(source, "ticket_end").isEmpty() ? str(source, "end") : str(source, "ticket_end"));
        ticket.addProperty("redeem_store", str(store(), "title"));
        ticket.add("get_info", getInfo == null ? new JsonArray() : getInfo);
        array(member, "tickets").add(ticket);
        return ticket;
    }

    // ---- seed data lookups ----

    JsonObject store() {
        return data.getAsJsonObject("store");
    }

    List<JsonObject> all(String name) {
        return list(data, name);
    }

    /** The item with the id in the named list of the seed data, or null. */
    JsonObject byId(String listName, String id) {
        return byId(list(data, listName), id);
    }

    static JsonObject byId(List<JsonObject> items, String id) {
        for (JsonObject item : items) {
            if (str(item, "id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    String config(String key) {
        for (JsonObject item : list(data, "config")) {
            if (str(item, "key").equals(key)) {
                return str(item, "value");
            }
        }
        return "";
    }

    /** An image of the seed data, served by the CMS: {url, width, height}, or null for none. */
    JsonObject image(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        JsonObject image = new JsonObject();
        image.addProperty("url", cmsBase + "/files/" + name + ".png");
        image.addProperty("width", MallServer.IMAGE_WIDTH);
        image.addProperty("height", MallServer.IMAGE_HEIGHT);
        return image;
    }

    /** Whether today lies within the item's start and end dates. */
    boolean active(JsonObject item) {
        String today = today();
        return str(item, "start").compareTo(today) <= 0 && str(item, "end").compareTo(today) >= 0;
    }

    // ---- paging, ids, time ----

    /** The page of items at offset; next is the following offset, or 0 when there is none. */
    static final class Page {
        final JsonArray items = new JsonArray();
        int next;
    }

    static Page page(List<? extends JsonElement> items, int offset) {
        Page page = new Page();
        int start = Math.max(0, offset);
        int end = Math.min(items.size(), start + PAGE_SIZE);
        for (int i = start; i < end; i++) {
            page.items.add(items.get(i));
        }
        page.next = end < items.size() ? end : 0;
        return page;
    }

    String nextId(String prefix) {
        return prefix + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", serial++);
    }

    static String randomText(String chars, int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return text.toString();
    }

    static String randomDigits(int length) {
        return randomText("0123456789", length);
    }

    static String randomHex(int length) {
        return randomText("0123456789abcdef", length);
    }

    static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    static String today() {
        return LocalDate.now().format(DATE);
    }

    // ---- JSON helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
            return 0;
        }
        return e.getAsInt();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The named array of o, created empty when missing. */
    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray created = new JsonArray();
            o.add(key, created);
            return created;
        }
        return e.getAsJsonArray();
    }

    /** The objects of the named array of o (a copy of the list, the live objects). */
    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> items = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonObject()) {
                    items.add(item.getAsJsonObject());
                }
            }
        }
        return items;
    }

    /** The strings of the named array of o; an absent, null or blank entry list gives none. */
    static List<String> strings(JsonObject o, String key) {
        List<String> items = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (!item.isJsonNull() && !item.getAsString().isEmpty()) {
                    items.add(item.getAsString());
                }
            }
        }
        return items;
    }
}
