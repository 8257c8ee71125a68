// Stand-in for the app's backend: the read-only catalogue (studios, designs, albums, news, shows, models) from mall-data.json.
package com.jalledor.mall.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.jalledor.mall.server.MallServer.map;

/**
 * The seed data turned into the JSON shapes the app's entities read. Image and page paths in the
 * data are relative; they are answered as absolute URLs under the server's url (which gives 404).
 */
final class Catalogue {

    static final String[] STUDIO_FLAGS = {"gold", "alive_designer", "contracted", "hometextiles",
            "walanvertified", "recommended", "companyvertified", "handpainted", "noreview"};

    final JsonObject data;
    /** Designs, newest (highest id) first. */
    final Map<Integer, JsonObject> designs = new LinkedHashMap<>();
    final Map<Integer, JsonObject> studios = new LinkedHashMap<>();
    /** Filter id -> its entry, with "group" and "index" added. */
    final Map<String, JsonObject> filterIds = new HashMap<>();

    Catalogue() {
        try (InputStream in = Catalogue.class.getResourceAsStream("/mall-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("mall-data.json is not on the classpath", e);
        }
        for (Map.Entry<String, JsonElement> g : data.getAsJsonObject("filters").entrySet()) {
            JsonArray list = g.getValue().getAsJsonArray();
            for (int i = 0; i < list.size(); i++) {
                JsonObject f = list.get(i).getAsJsonObject();
                f.addProperty("group", g.getKey());
                f.addProperty("index", i);
                filterIds.put(f.get("id").getAsString(), f);
            }
        }
        data.getAsJsonArray("studios").forEach(e -> studios.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject()));
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray("designs").forEach(e -> list.add(e.getAsJsonObject()));
        list.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        list.forEach(d -> designs.put(d.get("id").getAsInt(), d));
    }

    static List<String> tags(JsonObject d) {
        List<String> out = new ArrayList<>();
        d.getAsJsonArray("tags").forEach(e -> out.add(e.getAsString()));
        return out;
    }

    /** Names of the design's tags in one filter group, leaving out the "all" entries. */
    private List<String> tagNames(JsonObject d, String group) {
        List<String> out = new ArrayList<>();
        for (String t : tags(d)) {
            JsonObject f = filterIds.get(t);
            if (f != null && (group == null || group.equals(f.get("group").getAsString())) && f.get("index").getAsInt() > 0) {
                out.add(f.get("name").getAsString());
            }
        }
        return out;
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static int i(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    Map<String, Object> studio(JsonObject s, String base) {
        Map<String, Object> m = map("id", i(s, "id"), "org", s(s, "org"), "org_en_us", s(s, "org_en_us"),
                "avatar", base + s(s, "avatar"), "score_studio", i(s, "score_studio"), "coupons", s.get("coupons"));
        for (String f : STUDIO_FLAGS) {
            m.put("is_" + f, s.getAsJsonArray("flags").contains(new JsonPrimitive(f)));
        }
        return m;
    }

    /**
     * One design in the widest shape (DesignsEntity / DesignsDetailEntity); the narrower entities
     * read a subset of the same keys. Prices, dpi and scores are whole numbers, so int and double
     * fields both take them. Fitting-room model groups are filled in only for the detail.
     */
    Map<String, Object> design(JsonObject d, String base, Set<Integer> favs, boolean detail) {
        int id = i(d, "id"), width = i(d, "width"), height = i(d, "height"), dpi = i(d, "dpi"), source = i(d, "source");
        String img = base + "img/designs/" + id + "/";
        boolean copyright = tags(d).contains("101");
        JsonObject s = studios.get(i(d, "studio"));
        Map<String, Object> m = map("id", id, "name", s(d, "name"), "imageSquare", img + "square.jpg",
                "imageFlow", img + "flow.jpg", "imageLarge", List.of(img + "large1.jpg", img + "large2.jpg"),
                "certImg", copyright ? img + "cert.jpg" : "", "certID", copyright ? "CR-" + id : "", "needprotect", copyright,
                "photokey", "p" + id, "fmt", s(d, "fmt"), "width", width, "height", height,
                "photoWidth", 600, "photoHeight", 600 * height / width,
                "widthCM", Math.round(width * 254.0 / dpi) / 100.0, "heightCM", Math.round(height * 254.0 / dpi) / 100.0,
                "dpi", dpi, "download", i(d, "download"), "mine", i(d, "mine"),
                "downloadAllow", d.get("downloadAllow").getAsBoolean(), "mineAllow", d.get("mineAllow").getAsBoolean(),
                "source", source, "hassource", source > 0 ? 1 : 0, "statusText", String.join(",", tagNames(d, "status")),
                "isFav", favs != null && favs.contains(id), "types", tagNames(d, "content"),
                "designsMore", List.of(), "myfirstdemo", List.of(), "mymodels", List.of(),
                "models", detail ? modelGroups("1", true) : List.of(), "designerUrl", base + "studios/" + i(s, "id"));
        studio(s, base).forEach((k, v) -> m.put("designer_" + k, v));
        return m;
    }

    List<Map<String, Object>> designs(List<JsonObject> list, String base, Set<Integer> favs) {
        List<Map<String, Object>> out = new ArrayList<>();
        list.forEach(d -> out.add(design(d, base, favs, false)));
        return out;
    }

    List<JsonObject> byIds(JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        ids.forEach(e -> out.add(designs.get(e.getAsInt())));
        return out;
    }

    /** The entry of the named list (albums, recommends) with that id, or null. */
    JsonObject byId(String list, String id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (s(e.getAsJsonObject(), "id").equals(id == null ? "" : id.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A store's models by category (StoreModelsEntity), or with cover etc. as a design's ModelGroup. */
    List<Map<String, Object>> modelGroups(String storeID, boolean full) {
        List<Map<String, Object>> out = new ArrayList<>();
        JsonElement store = data.getAsJsonObject("stores").get(storeID.trim());
        for (JsonElement e : store == null ? new JsonArray() : store.getAsJsonArray()) {
            JsonArray models = e.getAsJsonObject().getAsJsonArray("models");
            String category = s(e.getAsJsonObject(), "category");
            out.add(full ? map("category", category, "count", models.size(), "cover", models.get(0), "filterid", category,
                    "hidden", false, "models", models) : map("category", category, "count", models.size(), "models", models));
        }
        return out;
    }

    Map<String, Object> home(String base) {
        List<Object> banners = new ArrayList<>(), studioList = new ArrayList<>(), filters = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            banners.add(map("image", base + s(b, "image"), "link", base + s(b, "link"), "title", s(b, "title")));
        }
        studios.values().forEach(s -> studioList.add(studio(s, base)));
        JsonArray apply = data.getAsJsonObject("filters").getAsJsonArray("apply");
        for (int k = 1; k < apply.size(); k++) {
            filters.add(map("id", i(apply.get(k).getAsJsonObject(), "id"), "name", s(apply.get(k).getAsJsonObject(), "name")));
        }
        List<JsonObject> latest = new ArrayList<>(designs.values()).subList(0, Math.min(6, designs.size()));
        List<Map<String, Object>> albums = albums(null, base);
        return map("banners", banners, "latest_collections", albums.subList(0, Math.min(4, albums.size())), "latest_designers", studioList,
                "latest_designs", designs(latest, base, null),
                "latest_picked", designs(byIds(data.getAsJsonArray("picked")), base, null), "filters", filters);
    }

    /** Albums of one kind (an apply id), all when the kind is null or empty. */
    List<Map<String, Object>> albums(String kind, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("albums")) {
            JsonObject a = e.getAsJsonObject();
            if (kind == null || kind.isEmpty() || kind.equals(s(a, "kind"))) {
                out.add(map("id", i(a, "id"), "title", s(a, "title"), "image", base + s(a, "image"),
                        "width", i(a, "width"), "height", i(a, "height")));
            }
        }
        return out;
    }

    List<JsonObject> studioDesigns(int studioID) {
        List<JsonObject> out = new ArrayList<>(designs.values());
        out.removeIf(d -> i(d, "studio") != studioID);
        return out;
    }

    /**
     * Designs carrying every id of a "-"-joined filter string. The index-0 id of a group ("all")
     * adds no condition, except in the content group whose entries are all real. An unknown id
     * matches nothing. level[0] gets the highest user level the ids need (status ids carry one).
     */
    List<JsonObject> filter(String filters, int[] level) {
        List<JsonObject> out = new ArrayList<>(designs.values());
        for (String t : filters == null ? new String[0] : filters.split("-")) {
            String id = t.trim();
            JsonObject f = filterIds.get(id);
            if (f == null) {
                out.removeIf(d -> !id.isEmpty());
                continue;
            }
            level[0] = Math.max(level[0], f.has("level") ? i(f, "level") : 0);
            if (i(f, "index") > 0 || "content".equals(s(f, "group"))) {
                out.removeIf(d -> !tags(d).contains(id));
            }
        }
        return out;
    }

    /** Designs whose name, studio, tag names or id contain the keyword (a leading "#" is dropped). */
    List<JsonObject> search(String keyword) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT).replaceFirst("^#", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : designs.values()) {
            JsonObject s = studios.get(i(d, "studio"));
            String text = String.join(" ", s(d, "name"), s(s, "org"), s(s, "org_en_us"), s(d, "id"), String.join(" ", tagNames(d, null)));
            if (!k.isEmpty() && text.toLowerCase(Locale.ROOT).contains(k)) {
                out.add(d);
            }
        }
        return out;
    }

    List<Object> news(String categoryid, String base) {
        List<Object> out = new ArrayList<>();
        JsonElement list = data.getAsJsonObject("news").get(categoryid.trim());
        for (JsonElement e : list == null ? new JsonArray() : list.getAsJsonArray()) {
            JsonObject n = e.getAsJsonObject();
            out.add(map("title", s(n, "title"), "coverimage", base + s(n, "coverimage"), "link", base + s(n, "link")));
        }
        return out;
    }

    /** Shows matching each given filter (season, gender, city, brand, type); null, "" and "全部" mean any. */
    List<Object> shows(Map<String, String> filters, String base) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("shows")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            if (filters.entrySet().stream().allMatch(f -> f.getValue() == null || f.getValue().trim().isEmpty()
                    || "全部".equals(f.getValue().trim()) || f.getValue().trim().equals(s(s, f.getKey())))) {
                s.addProperty("image_showah", base + s(s, "image_showah"));
                out.add(s);
            }
        }
        return out;
    }
}
