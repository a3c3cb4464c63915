// Replacement for the mall's three servers (stand-in): the app API of appapi.mall.example (base
// path /api/, the paths of network/BcgmsQuery): config, push tokens and push history, cover ad,
// recommended products, attractions map and facility queue numbers. Used by the README's start
// command and the tests.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import mallserver.MallServer.Refusal;
import mallserver.MallServer.Reply;

import static mallserver.MallServer.ok;
import static mallserver.MallServer.paged;
import static mallserver.MallState.array;
import static mallserver.MallState.bool;
import static mallserver.MallState.list;
import static mallserver.MallState.num;
import static mallserver.MallState.obj;
import static mallserver.MallState.str;

/**
 * Bcgms_API counts only RC 1 as success. The member is named by client_token, the member's
 * user_access_token; token is the device's push token.
 */
final class AppApi implements MallServer.Api {

    static final String RC_ERROR = "-1";

    private final MallState s;

    AppApi(MallState state) {
        s = state;
    }

    @Override
    public Reply handle(String path, JsonObject b) {
        switch (path) {
            case "config": return config();
            case "push/add_member_token": return addPushToken(b);
            case "push/unbind_member_token": return unbindPushToken(b);
            case "push/push_history": return pushHistory(b);
            case "push/push_public_history": return publicPushHistory(b);
            case "push/read": return markRead(b);
            case "Home_ad/WholeSearch": return ok(MemberApi.one("home_ad_whole_info", CmsApi.banners(s, "cover_ads")));
            case "recommend/category": return recommendCategories();
            case "recommend/search": return recommendSearch(b);
            case "recommend/detail": return recommendDetail(b);
            case "attractions/map": return attractions();
            case "facility/detail": return ok(facilities(s));
            case "facility/getMyList": return myNumbers(b);
            case "facility/updateMyNum": return updateMyNumber(b);
            default: return null;
        }
    }

    private JsonObject member(JsonObject b) {
        JsonObject member = s.memberByToken(str(b, "client_token"));
        if (member == null) {
            throw new Refusal(RC_ERROR, "請先登入會員");
        }
        return member;
    }

    private Reply config() {
        JsonArray items = new JsonArray();
        int rank = 1;
        for (JsonObject entry : s.all("config")) {
            JsonObject item = new JsonObject();
            item.addProperty("key", str(entry, "key"));
            item.addProperty("value", str(entry, "value"));
            item.addProperty("title", str(entry, "title"));
            item.addProperty("type", "text");
            item.addProperty("sorting_rank", rank++);
            item.addProperty("edit_datetime", str(entry, "edit_datetime"));
            items.add(item);
        }
        return ok(MemberApi.one("config_info", items));
    }

    // ---------------------------------------------------------------- push

    private Reply addPushToken(JsonObject b) {
        JsonObject member = member(b);
        String token = str(b, "token");
        if (!token.isEmpty()) {
            JsonArray tokens = array(member, "push_tokens");
            for (JsonObject each : list(member, "push_tokens")) {
                if (str(each, "token").equals(token)) {
                    return ok(new JsonObject());
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("token", token);
            entry.addProperty("platform", str(b, "platform"));
            tokens.add(entry);
        }
        return ok(new JsonObject());
    }

    private Reply unbindPushToken(JsonObject b) {
        member(b).add("push_tokens", new JsonArray());
        return ok(new JsonObject());
    }

    private static JsonObject message(JsonObject message, boolean read) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(message, "id"));
        item.addProperty("title", str(message, "title"));
        item.addProperty("body", str(message, "body"));
        item.addProperty("uri", str(message, "uri"));
        item.addProperty("push_datetime", str(message, "push_datetime"));
        item.addProperty("is_read", read);
        return item;
    }

    private static Reply messages(List<JsonObject> items, int offset) {
        int unread = 0;
        for (JsonObject item : items) {
            unread += bool(item, "is_read") ? 0 : 1;
        }
        MallState.Page page = MallState.page(items, offset);
        Reply reply = paged(page.items, page.next);
        reply.extra.addProperty("not_read_count", String.valueOf(unread));
        return reply;
    }

    private Reply pushHistory(JsonObject b) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject message : sortedByTime(list(member(b), "push_messages"))) {
            items.add(message(message, bool(message, "read")));
        }
        return messages(items, num(b, "offset"));
    }

    private Reply publicPushHistory(JsonObject b) {
        JsonArray read = readList(b);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject message : sortedByTime(s.all("push_public"))) {
            if (str(message, "push_datetime").compareTo(MallState.now()) <= 0) {
                items.add(message(message, read != null && read.contains(message.get("id"))));
            }
        }
        return messages(items, num(b, "offset"));
    }

    private static List<JsonObject> sortedByTime(List<JsonObject> messages) {
        messages.sort(Comparator.comparing((JsonObject m) -> str(m, "push_datetime")).reversed());
        return messages;
    }

    /** Which public messages were read: kept per member, or per device when nobody is logged in. */
    private JsonArray readList(JsonObject b) {
        JsonObject member = s.memberByToken(str(b, "client_token"));
        if (member != null) {
            return array(member, "read_public");
        }
        String device = str(b, "token");
        if (device.isEmpty()) {
            return null;
        }
        JsonObject devices = s.data().has("device_reads") ? s.data().getAsJsonObject("device_reads") : new JsonObject();
        s.data().add("device_reads", devices);
        return array(devices, device);
    }

    private Reply markRead(JsonObject b) {
        String id = str(b, "id");
        JsonObject member = s.memberByToken(str(b, "client_token"));
        JsonObject personal = member == null ? null : MallState.byId(list(member, "push_messages"), id);
        if (personal != null) {
            personal.addProperty("read", true);
            return ok(new JsonObject());
        }
        JsonObject message = s.byId("push_public", id);
        if (message == null) {
            throw new Refusal(RC_ERROR, "查無此訊息");
        }
        JsonArray read = readList(b);
        if (read != null && !read.contains(message.get("id"))) {
            read.add(id);
        }
        return ok(new JsonObject());
    }

    // ---------------------------------------------------------------- recommended products

    private Reply recommendCategories() {
        JsonArray items = new JsonArray();
        for (JsonObject category : s.all("recommend_categories")) {
            boolean empty = true;
            for (JsonObject product : s.all("recommend_products")) {
                empty &= !str(product, "category").equals(str(category, "id"));
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", str(category, "id"));
            item.addProperty("title", str(category, "title"));
            item.addProperty("summary", str(category, "summary"));
            item.addProperty("isContentEmpty", empty);
            items.add(item);
        }
        return ok(items);
    }

    private JsonObject product(JsonObject product, boolean content) {
        JsonObject brand = s.byId("brands", str(product, "brand"));
        JsonObject floor = s.byId("floors", str(brand, "floor"));
        JsonObject item = new JsonObject();
        item.addProperty("id", str(product, "id"));
        item.addProperty("title", str(product, "title"));
        item.addProperty("cost", str(product, "cost"));
        item.add("feature_image", s.image(str(product, "image")));
        item.addProperty("brand_title", str(brand, "title"));
        item.addProperty("brand_code", str(brand, "code"));
        item.addProperty("brand_floor", str(floor, "title"));
        item.addProperty("brand_floor_title", str(floor, "title"));
        item.add("brand_feature_image", s.image(str(brand, "image")));
        if (content) {
            item.addProperty("content", str(product, "content"));
        }
        return item;
    }

    /** Products of the given categories (none given or only blanks: all), paged. */
    private Reply recommendSearch(JsonObject b) {
        List<String> categories = MallState.strings(b, "recommend_product_category_ids");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject product : s.all("recommend_products")) {
            if (categories.isEmpty() || categories.contains(str(product, "category"))) {
                items.add(product(product, bool(b, "full_content")));
            }
        }
        MallState.Page page = MallState.page(items, num(b, "offset"));
        return paged(MemberApi.one("product_list", page.items), page.next);
    }

    private Reply recommendDetail(JsonObject b) {
        JsonObject product = s.byId("recommend_products", str(b, "id"));
        if (product == null) {
            throw new Refusal(RC_ERROR, "查無此商品");
        }
        return ok(MemberApi.one("product_info", product(product, true)));
    }

    // ---------------------------------------------------------------- map, facilities

    private Reply attractions() {
        JsonArray categories = new JsonArray();
        for (JsonObject category : s.all("attractions")) {
            JsonArray attractions = new JsonArray();
            for (JsonObject place : list(category, "places")) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(place, "id"));
                item.addProperty("name", str(place, "name"));
                item.addProperty("business_hour", str(place, "business_hour"));
                item.addProperty("content", str(place, "content"));
                item.add("tel", MemberApi.one("number", str(place, "tel")));
                item.add("address", obj(place, "address"));
                item.add("location", obj(place, "location"));
                item.add("feature_image", s.image(str(place, "image")));
                attractions.add(item);
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", str(category, "id"));
            item.addProperty("category_name", str(category, "category_name"));
            item.add("attraction_info", attractions);
            categories.add(item);
        }
        return ok(MemberApi.one("attraction_map", categories));
    }

    /**
     * The facilities with their queue: the number now called and how many wait, the seeded
     * walk-in queue plus the members holding a number not yet called.
     */
    static JsonArray facilities(MallState s) {
        JsonArray items = new JsonArray();
        for (JsonObject facility : s.all("facilities")) {
            String id = str(facility, "id");
            int current = num(facility, "current_num");
            int waiting = num(facility, "waiting");
            for (JsonObject member : s.all("members")) {
                waiting += num(obj(member, "facility_numbers"), id) > current ? 1 : 0;
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("title", str(facility, "name"));
            detail.addProperty("floor", str(facility, "floor"));
            detail.addProperty("content", str(facility, "content"));
            detail.add("feature_image", s.image(str(facility, "image")));
            JsonObject item = new JsonObject();
            item.addProperty("facility_id", id);
            item.addProperty("facility_name", str(facility, "name"));
            item.addProperty("facility_summary", str(facility, "summary"));
            item.addProperty("facility_current_num", String.valueOf(current));
            item.addProperty("facility_people_num", String.valueOf(waiting));
            item.add("feature_image", s.image(str(facility, "image")));
            item.add("facility_detail", detail);
            items.add(item);
        }
        return items;
    }

    /** The numbers the member took; nobody logged in holds none. */
    private Reply myNumbers(JsonObject b) {
        JsonArray items = new JsonArray();
        JsonObject member = s.memberByToken(str(b, "client_token"));
        JsonObject numbers = obj(member, "facility_numbers");
        for (String id : numbers.keySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("facility_id", id);
            item.addProperty("facility_my_num", str(numbers, id));
            items.add(item);
        }
        return ok(items);
    }

    private Reply updateMyNumber(JsonObject b) {
        JsonObject member = member(b);
        JsonObject facility = s.byId("facilities", str(b, "facility_id"));
        if (facility == null) {
            throw new Refusal(RC_ERROR, "查無此設施");
        }
        int number;
        try {
            number = Integer.parseInt(str(b, "facility_my_num").trim());
        } catch (NumberFormatException e) {
            throw new Refusal(RC_ERROR, "請輸入號碼牌上的數字");
        }
        if (number <= num(facility, "current_num")) {
            throw new Refusal(RC_ERROR, "此號碼已叫過，請確認您的號碼牌");
        }
        JsonObject numbers = obj(member, "facility_numbers");
        numbers.addProperty(str(facility, "id"), String.valueOf(number));
        member.add("facility_numbers", numbers);
        return ok(new JsonObject());
    }
}
