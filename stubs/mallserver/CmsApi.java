// Replacement for the mall's three servers (stand-in): the CMS of www.mall.example (base path
// /api/, the paths of network/CMSQuery): store info, banners, news, brands, facilities and e-DM
// flyers; it also serves the image files under /files/. Used by the README's start command and
// the tests.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import mallserver.MallServer.Refusal;
import mallserver.MallServer.Reply;

import static mallserver.MallServer.ok;
import static mallserver.MallServer.paged;
import static mallserver.MallState.bool;
import static mallserver.MallState.list;
import static mallserver.MallState.num;
import static mallserver.MallState.obj;
import static mallserver.MallState.str;

final class CmsApi implements MallServer.Api {

    static final String RC_ERROR = "-1";

    private final MallState s;

    CmsApi(MallState state) {
        s = state;
    }

    @Override
    public Reply handle(String path, JsonObject b) {
        switch (path) {
            case "store": return store();
            case "home_ad/search": return ok(MemberApi.one("home_ad_info", banners(s, "banners")));
            case "news/search": return newsSearch(b);
            case "news/detail": return newsDetail(b);
            case "Brand/Search": return brandSearch(b);
            case "Brand/Detail": return brandDetail(b);
            case "facility/detail": return ok(AppApi.facilities(s));
            case "edm/search": return edmSearch(b);
            default: return null;
        }
    }

    /** The banners (or cover ads) online today. */
    static JsonArray banners(MallState s, String listName) {
        JsonArray items = new JsonArray();
        for (JsonObject banner : s.all(listName)) {
            if (s.active(banner)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", str(banner, "id"));
                item.add("feature_image", s.image(str(banner, "image")));
                item.addProperty("redirect_enable", bool(banner, "redirect_enable"));
                item.addProperty("redirect_url", str(banner, "redirect_url"));
                item.addProperty("online_datetime", str(banner, "start") + " 00:00:00");
                item.addProperty("offline_datetime", str(banner, "end") + " 23:59:59");
                item.addProperty("edit_datetime", str(banner, "start") + " 00:00:00");
                items.add(item);
            }
        }
        return items;
    }

    // ---------------------------------------------------------------- store

    private Reply store() {
        JsonObject store = s.store();
        JsonObject info = new JsonObject();
        info.addProperty("id", str(store, "id"));
        info.addProperty("code", str(store, "code"));
        info.addProperty("title", str(store, "title"));
        info.addProperty("summary", str(store, "summary"));
        info.addProperty("content", str(store, "content"));
        info.addProperty("business_hour", str(store, "business_hour"));
        info.addProperty("email", str(store, "email"));
        info.addProperty("read_count", "0");
        info.addProperty("sorting_rank", 1);
        info.addProperty("publish_statush", "published");
        info.add("tel", MemberApi.one("number", str(store, "tel")));
        info.add("address", obj(store, "address"));
        info.add("location", obj(store, "location"));
        info.add("feature_image", s.image(str(store, "image")));
        JsonObject category = new JsonObject();
        JsonArray news = new JsonArray();
        for (JsonObject newsCategory : s.all("news_categories")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(newsCategory, "id"));
            item.addProperty("title", str(newsCategory, "title"));
            item.addProperty("isContentEmpty", news(str(newsCategory, "id")).isEmpty());
            news.add(item);
        }
        category.add("news", news);
        category.add("brand_floor", brandCategories("floors", "floor"));
        category.add("brand_type", brandCategories("brand_types", "type"));
        info.add("category", category);
        JsonArray stores = new JsonArray();
        stores.add(info);
        return ok(MemberApi.one("store_info", stores));
    }

    /**
     * Floors or brand types as the BrandInfo tabs of the directory; one without brands is empty.
     * Each holds as subcategory the other kind (the types on a floor, the floors of a type), each
     * with its brands as subcategory: the tree the older brand screens read.
     */
    private JsonArray brandCategories(String listName, String brandField) {
        String otherList = listName.equals("floors") ? "brand_types" : "floors";
        String otherField = brandField.equals("floor") ? "type" : "floor";
        JsonArray items = new JsonArray();
        for (JsonObject category : s.all(listName)) {
            boolean empty = true;
            for (JsonObject brand : s.all("brands")) {
                empty &= !str(brand, brandField).equals(str(category, "id"));
            }
            JsonArray groups = new JsonArray();
            for (JsonObject other : s.all(otherList)) {
                JsonArray brands = new JsonArray();
                for (JsonObject brand : s.all("brands")) {
                    if (str(brand, brandField).equals(str(category, "id"))
                            && str(brand, otherField).equals(str(other, "id"))) {
                        brands.add(brandFields(brand));
                    }
                }
                if (brands.size() > 0) {
                    JsonObject group = new JsonObject();
                    group.addProperty("id", str(other, "id"));
                    group.addProperty("title", str(other, "title"));
                    group.addProperty("summary", str(other, "summary"));
                    group.add("subcategory", brands);
                    groups.add(group);
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", str(category, "id"));
            item.addProperty("title", str(category, "title"));
            item.addProperty("summary", str(category, "summary"));
            item.addProperty("isContentEmpty", empty);
            item.add("subcategory", groups);
            items.add(item);
        }
        return items;
    }

    // ---------------------------------------------------------------- news

    /** News online today, of the category (all when empty), pinned first, then the newest. */
    private List<JsonObject> news(String categoryId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject news : s.all("news")) {
            if (s.active(news) && (categoryId.isEmpty() || str(news, "category").equals(categoryId))) {
                items.add(news);
            }
        }
        items.sort(Comparator.comparing((JsonObject n) -> bool(n, "sticky"))
                .thenComparing(n -> str(n, "start")).reversed());
        return items;
    }

    private Reply newsSearch(JsonObject b) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject news : news(str(b, "category_id"))) {
            JsonObject item = newsFields(news);
            item.addProperty("publish_status", true);
            item.addProperty("storeID", str(s.store(), "id"));
            if (bool(b, "full_content")) {
                item.addProperty("content", str(news, "content"));
            }
            items.add(item);
        }
        MallState.Page page = MallState.page(items, num(b, "offset"));
        return paged(page.items, page.next);
    }

    private JsonObject newsFields(JsonObject news) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(news, "id"));
        item.addProperty("title", str(news, "title"));
        item.addProperty("summary", str(news, "summary"));
        item.addProperty("location", str(news, "location"));
        item.addProperty("event_begin", str(news, "event_begin"));
        item.addProperty("event_end", str(news, "event_end"));
        item.addProperty("online_datetime", str(news, "start") + " 00:00:00");
        item.addProperty("offline_datetime", str(news, "end") + " 23:59:59");
        item.addProperty("edit_datetime", str(news, "start") + " 00:00:00");
        item.add("feature_image", s.image(str(news, "image")));
        return item;
    }

    private Reply newsDetail(JsonObject b) {
        JsonObject news = s.byId("news", str(b, "id"));
        if (news == null || !s.active(news)) {
            throw new Refusal(RC_ERROR, "查無此則消息");
        }
        JsonObject item = newsFields(news);
        item.addProperty("content", str(news, "content"));
        item.addProperty("event_datetime", str(news, "event_begin"));
        item.addProperty("publish_status", "published");
        item.addProperty("sticky", bool(news, "sticky"));
        item.addProperty("store_id", str(s.store(), "id"));
        return ok(item);
    }

    // ---------------------------------------------------------------- brands

    private JsonObject brandFields(JsonObject brand) {
        JsonObject item = new JsonObject();
        item.addProperty("id", str(brand, "id"));
        item.addProperty("title", str(brand, "title"));
        item.addProperty("code", str(brand, "code"));
        item.addProperty("summary", str(brand, "summary"));
        item.addProperty("url", str(brand, "url"));
        item.addProperty("floor", str(s.byId("floors", str(brand, "floor")), "title"));
        item.add("tel", MemberApi.one("number", str(brand, "tel")));
        item.add("feature_image", s.image(str(brand, "image")));
        item.addProperty("read_count", num(brand, "read_count"));
        item.addProperty("sticky", false);
        item.addProperty("publish_status", "published");
        item.addProperty("online_datetime", "2020/01/01 00:00:00");
        item.addProperty("edit_datetime", "2020/01/01 00:00:00");
        return item;
    }

    /** By type ids, floor ids (blank entries ignored) and a keyword on name, code and summary. */
    private Reply brandSearch(JsonObject b) {
        List<String> types = MallState.strings(b, "brand_type_category_ids");
        List<String> floors = MallState.strings(b, "brand_floor_category_ids");
        String keyword = str(b, "keyword").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject brand : s.all("brands")) {
            String text = (str(brand, "title") + " " + str(brand, "code") + " " + str(brand, "summary")).toLowerCase(Locale.ROOT);
            if ((types.isEmpty() || types.contains(str(brand, "type")))
                    && (floors.isEmpty() || floors.contains(str(brand, "floor")))
                    && (keyword.isEmpty() || text.contains(keyword))) {
                JsonObject item = brandFields(brand);
                item.addProperty("isContentEmpty", str(brand, "content").isEmpty());
                if (bool(b, "full_content")) {
                    item.addProperty("content", str(brand, "content"));
                }
                items.add(item);
            }
        }
        MallState.Page page = MallState.page(items, num(b, "offset"));
        return paged(MemberApi.one("brand_info", page.items), page.next);
    }

    private Reply brandDetail(JsonObject b) {
        JsonObject brand = s.byId("brands", str(b, "id"));
        if (brand == null) {
            throw new Refusal(RC_ERROR, "查無此品牌");
        }
        brand.addProperty("read_count", num(brand, "read_count") + 1);
        JsonObject item = brandFields(brand);
        item.addProperty("content", str(brand, "content"));
        item.addProperty("share_text", str(brand, "title") + "｜" + str(s.store(), "title") + " " + str(brand, "code"));
        JsonObject categoryInfo = new JsonObject();
        categoryInfo.add("brand_floor", categoryOf("floors", str(brand, "floor")));
        categoryInfo.add("brand_type", categoryOf("brand_types", str(brand, "type")));
        item.add("category_info", categoryInfo);
        return ok(item);
    }

    private JsonArray categoryOf(String listName, String id) {
        JsonArray items = new JsonArray();
        JsonObject category = s.byId(listName, id);
        if (category != null) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("title", str(category, "title"));
            items.add(item);
        }
        return items;
    }

    // ---------------------------------------------------------------- e-DM

    /** Flyers of the store; store id "0" (or none), as the app's other bodies use it, means all. */
    private Reply edmSearch(JsonObject b) {
        String storeId = str(b, "store_id");
        boolean all = storeId.isEmpty() || storeId.equals("0");
        JsonArray items = new JsonArray();
        for (JsonObject edm : s.all("edm")) {
            if (s.active(edm) && (all || str(edm, "store_id").equals(storeId))) {
                JsonArray pages = new JsonArray();
                int page = 1;
                for (String image : MallState.strings(edm, "pages")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", num(edm, "id") * 100 + page++);
                    item.addProperty("edm_id", num(edm, "id"));
                    item.addProperty("store_id", str(edm, "store_id"));
                    item.addProperty("publish_status", "published");
                    item.add("feature_image", s.image(image));
                    pages.add(item);
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", num(edm, "id"));
                item.addProperty("title", str(edm, "title"));
                item.addProperty("summary", str(edm, "summary"));
                item.addProperty("store_id", str(edm, "store_id"));
                item.addProperty("sorting_rank", items.size() + 1);
                item.addProperty("publish_status", "published");
                item.addProperty("online_datetime", str(edm, "start") + " 00:00:00");
                item.addProperty("offline_datetime", str(edm, "end") + " 23:59:59");
                item.addProperty("edit_datetime", str(edm, "start") + " 00:00:00");
                item.add("feature_image", s.image(str(edm, "image")));
                item.add("edm_image_info", pages);
                items.add(item);
            }
        }
        return ok(MemberApi.one("edm_info", items));
    }
}
