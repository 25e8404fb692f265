// Data of the stand-in for the app's servers (see StubServer): loaded from <stubserver.dir>/data/*.json at
// start, changed by likes, uploads and posts, and turned into answers with absolute URLs on request.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * Files under data/: collections.json (the designs), settings.json (page_size), and one file per
 * small answer: feedback, ab_testing_android, fonts, image_banner, remote_config, location, shop.
 * A string "{server}..." in the data means a URL on this server; image names ("anchor.png") mean
 * images/<name>. Both become absolute URLs only when an answer is built.
 */
final class StubData {

    static final String SERVER = "{server}";

    final File dir;
    /** Small answers by file name without ".json"; a missing name answers 404. */
    private final Map<String, JsonElement> files = new HashMap<>();
    private final List<JsonObject> collections = new ArrayList<>();
    /** Design id -> UUIDs that like it now. */
    private final Map<Integer, Set<String>> likers = new HashMap<>();
    /** Image name -> {width, height}, for the web image search. */
    private final Map<String, int[]> imageSizes = new TreeMap<>();
    private final Map<String, JsonObject> checkouts = new LinkedHashMap<>();

    StubData(File dir) throws IOException {
        this.dir = dir;
        File data = new File(dir, "data");
        File[] jsonFiles = data.listFiles((d, name) -> name.endsWith(".json"));
        if (jsonFiles == null) {
            throw new IOException("no data folder: " + data.getAbsolutePath());
        }
        for (File f : jsonFiles) {
            String name = f.getName().substring(0, f.getName().length() - ".json".length());
            JsonElement json = new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            if (name.equals("collections")) {
                for (JsonElement c : json.getAsJsonArray()) {
                    collections.add(c.getAsJsonObject());
                }
            } else {
                files.put(name, json);
            }
        }
        File[] images = new File(dir, "images").listFiles();
        if (images != null) {
            for (File f : images) {
                BufferedImage img = ImageIO.read(f);
                if (img != null) {
                    imageSizes.put(f.getName(), new int[]{img.getWidth(), img.getHeight()});
                }
            }
        }
    }

    // ---- small answers -------------------------------------------------------------------------

    synchronized JsonElement file(String name, String base) {
        JsonElement json = files.get(name);
        return json == null ? null : expand(json.deepCopy(), base);
    }

    synchronized void setFile(String name, String json) {
        if (json == null) {
            files.remove(name);
        } else {
            files.put(name, new JsonParser().parse(json));
        }
    }

    synchronized int pageSize() {
        JsonElement settings = files.get("settings");
        int size = settings == null ? 2 : settings.getAsJsonObject().get("page_size").getAsInt();
        return Math.max(1, size);
    }

    /** The banner's backgroundImage is an image name or a full URL. */
    synchronized JsonElement banner(String base) {
        JsonElement banner = file("image_banner", base);
        if (banner != null && banner.getAsJsonObject().has("backgroundImage")) {
            JsonObject b = banner.getAsJsonObject();
            b.addProperty("backgroundImage", imageUrl(b.get("backgroundImage").getAsString(), base));
        }
        return banner;
    }

    /** fonts1.json lists the fonts without "test_only"; fonts1_test.json lists all. */
    synchronized JsonArray fonts(boolean test, String base) {
        JsonArray out = new JsonArray();
        JsonElement fonts = files.get("fonts");
        if (fonts == null) {
            return null;
        }
        for (JsonElement e : fonts.getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            if (!test && f.has("test_only") && f.get("test_only").getAsBoolean()) {
                continue;
            }
            JsonObject font = new JsonObject();
            font.addProperty("name", f.get("name").getAsString());
            font.addProperty("url", base + "fonts/" + f.get("file").getAsString());
            out.add(font);
        }
        return out;
    }

    // ---- collections and designs ---------------------------------------------------------------

    synchronized List<Integer> collectionIds() {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject c : collections) {
            ids.add(c.get("id").getAsInt());
        }
        return ids;
    }

    /** Replaces the collection with the same id in place, or appends a new one. */
    synchronized void putCollection(String json) {
        JsonObject c = new JsonParser().parse(json).getAsJsonObject();
        int i = collectionIds().indexOf(c.get("id").getAsInt());
        if (i >= 0) {
            collections.set(i, c);
        } else {
            collections.add(c);
        }
    }

    synchronized int totalPages() {
        return Math.max(1, (collections.size() + pageSize() - 1) / pageSize());
    }

    /** Page numbers start at 1; null when the page does not exist. */
    synchronized JsonObject page(int page, String nextPageLink, String base) {
        int size = pageSize();
        int total = totalPages();
        if (page < 1 || page > total) {
            return null;
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(collections.size(), page * size); i++) {
            list.add(collectionJson(collections.get(i), base));
        }
        JsonObject out = new JsonObject();
        out.addProperty("page", page);
        out.addProperty("total_pages", total);
        out.addProperty("next_page_link", page < total ? nextPageLink : "");
        out.add("collections", list);
        return out;
    }

    synchronized JsonArray allCollections(String base) {
        JsonArray list = new JsonArray();
        for (JsonObject c : collections) {
            list.add(collectionJson(c, base));
        }
        return list;
    }

    synchronized JsonObject collection(int id, String base) {
        for (JsonObject c : collections) {
            if (c.get("id").getAsInt() == id) {
                return collectionJson(c, base);
            }
        }
        return null;
    }

    /**
     * Designs whose name, tags, collection name or collection tags hold every word of the query
     * (case-insensitive), each with its collection. A blank query finds nothing.
     */
    synchronized JsonArray search(String query, String base) {
        JsonArray out = new JsonArray();
        List<String> words = words(query);
        if (words.isEmpty()) {
            return out;
        }
        for (JsonObject c : collections) {
            for (JsonElement e : designs(c)) {
                JsonObject d = e.getAsJsonObject();
                String text = (str(d, "name") + " " + tags(d) + " " + str(c, "en_name") + " " + tags(c)).toLowerCase(Locale.ROOT);
                if (words.stream().allMatch(text::contains)) {
                    out.add(withCollection(c, d, base));
                }
            }
        }
        return out;
    }

    /** The other designs of its collection, then designs elsewhere that share a tag; null for an unknown id. */
    synchronized JsonArray similar(int designId, String base) {
        List<JsonObject[]> similar = similarDesigns(designId);
        if (similar == null) {
            return null;
        }
        JsonArray out = new JsonArray();
        for (JsonObject[] cd : similar) {
            out.add(withCollection(cd[0], cd[1], base));
        }
        return out;
    }

    /** A design that carries its collection (without the designs): the app's Sketch.sketchCollection. */
    private JsonObject withCollection(JsonObject c, JsonObject d, String base) {
        JsonObject sketch = sketchJson(c, d, base);
        JsonObject collection = collectionJson(c, base);
        collection.remove("tattoos");
        sketch.add("sketchCollection", collection);
        return sketch;
    }

    /** Adds or removes the UUID's like; returns the design's like count, or -1 for an unknown design. */
    synchronized int like(int designId, String uuid, boolean like) {
        if (find(designId) == null) {
            return -1;
        }
        Set<String> set = likers.computeIfAbsent(designId, k -> new LinkedHashSet<>());
        if (like) {
            set.add(uuid);
        } else {
            set.remove(uuid);
        }
        return likeCount(designId);
    }

    /** Likes from the data file plus one per UUID that likes it now; -1 for an unknown design. */
    synchronized int likeCount(int designId) {
        JsonObject[] cd = find(designId);
        if (cd == null) {
            return -1;
        }
        Set<String> set = likers.get(designId);
        return num(cd[1], "likes") + (set == null ? 0 : set.size());
    }

    // ---- web image search ----------------------------------------------------------------------

    /** Images whose file name (dashes read as spaces) holds every word of the query. */
    synchronized JsonObject imageSearch(String query, int count, String base) {
        JsonArray value = new JsonArray();
        List<String> words = words(query);
        for (Map.Entry<String, int[]> e : imageSizes.entrySet()) {
            String name = e.getKey().replaceAll("\\.[a-z]+$", "").replace('-', ' ').replace('_', ' ');
            if (words.isEmpty() || value.size() >= count || !words.stream().allMatch(name::contains)) {
                continue;
            }
            int[] size = e.getValue();
            JsonObject thumbnail = new JsonObject();
            thumbnail.addProperty("width", size[0]);
            thumbnail.addProperty("height", size[1]);
            JsonObject image = new JsonObject();
            image.addProperty("name", name);
            image.addProperty("contentUrl", base + "images/" + e.getKey());
            image.addProperty("thumbnailUrl", base + "images/" + e.getKey());
            image.addProperty("width", size[0]);
            image.addProperty("height", size[1]);
            image.addProperty("encodingFormat", "png");
            image.add("thumbnail", thumbnail);
            value.add(image);
        }
        JsonObject out = new JsonObject();
        out.addProperty("_type", "Images");
        out.addProperty("totalEstimatedMatches", value.size());
        out.add("value", value);
        return out;
    }

    // ---- shop ----------------------------------------------------------------------------------

    synchronized JsonObject product(String handle, String base) {
        JsonElement shop = files.get("shop");
        if (shop == null) {
            return null;
        }
        for (JsonElement e : shop.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("handle").getAsString().equals(handle)) {
                JsonObject product = new JsonObject();
                product.addProperty("id", num(p, "id"));
                product.addProperty("handle", handle);
                product.addProperty("title", str(p, "title"));
                product.addProperty("body_html", str(p, "body_html"));
                JsonArray images = new JsonArray();
                JsonObject image = new JsonObject();
                image.addProperty("src", imageUrl(str(p, "image"), base));
                images.add(image);
                product.add("images", images);
                product.add("variants", p.get("variants").deepCopy());
                JsonObject out = new JsonObject();
                out.add("product", product);
                return out;
            }
        }
        return null;
    }

    /**
     * Request {"checkout":{"line_items":[{"variant_id","quantity"}],"web_return_to_url","web_return_to_label"}}.
     * Returns the stored checkout with token, web_url, priced line_items and total_price, or null
     * when a variant is unknown or there are no line items.
     */
    synchronized JsonObject createCheckout(JsonObject request, String base) {
        JsonObject in = request.getAsJsonObject("checkout");
        JsonArray items = in == null ? null : in.getAsJsonArray("line_items");
        if (items == null || items.size() == 0) {
            return null;
        }
        JsonArray lines = new JsonArray();
        long totalCents = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject variant = variant(item.get("variant_id").getAsLong());
            if (variant == null) {
                return null;
            }
            int quantity = item.has("quantity") ? item.get("quantity").getAsInt() : 1;
            totalCents += Math.round(Double.parseDouble(str(variant, "price")) * 100) * quantity;
            JsonObject line = new JsonObject();
            line.addProperty("variant_id", item.get("variant_id").getAsLong());
            line.addProperty("title", str(variant, "title"));
            line.addProperty("price", str(variant, "price"));
            line.addProperty("quantity", quantity);
            lines.add(line);
        }
        String token = "c" + (checkouts.size() + 1);
        JsonObject checkout = new JsonObject();
        checkout.addProperty("token", token);
        checkout.addProperty("web_url", base + "shop/checkouts/" + token);
        checkout.add("line_items", lines);
        checkout.addProperty("total_price", String.format(Locale.ROOT, "%d.%02d", totalCents / 100, totalCents % 100));
        for (String key : Arrays.asList("web_return_to_url", "web_return_to_label")) {
            if (in.has(key)) {
                checkout.add(key, in.get(key));
            }
        }
        checkouts.put(token, checkout);
        JsonObject out = new JsonObject();
        out.add("checkout", checkout);
        return out;
    }

    synchronized JsonObject checkout(String token) {
        return checkouts.get(token);
    }

    // ---- helpers -------------------------------------------------------------------------------

    private JsonObject variant(long id) {
        JsonElement shop = files.get("shop");
        for (JsonElement p : shop == null ? new JsonArray() : shop.getAsJsonArray()) {
            for (JsonElement v : p.getAsJsonObject().getAsJsonArray("variants")) {
                if (v.getAsJsonObject().get("id").getAsLong() == id) {
                    return v.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject collectionJson(JsonObject c, String base) {
        JsonObject out = new JsonObject();
        JsonArray tattoos = new JsonArray();
        int likes = 0;
        for (JsonElement e : designs(c)) {
            JsonObject sketch = sketchJson(c, e.getAsJsonObject(), base);
            likes += sketch.get("likes").getAsInt();
            tattoos.add(sketch);
        }
        out.addProperty("id", num(c, "id"));
        out.addProperty("en_name", str(c, "en_name"));
        out.addProperty("locked", c.has("locked") && c.get("locked").getAsBoolean());
        out.addProperty("likes", likes);
        out.addProperty("external_url", expand(str(c, "external_url"), base));
        out.addProperty("external_url_title", str(c, "external_url_title"));
        if (c.has("banner")) {
            JsonObject banner = expand(c.get("banner").deepCopy(), base).getAsJsonObject();
            banner.addProperty("src", imageUrl(str(banner, "src"), base));
            out.add("banner", banner);
        }
        out.add("tattoos", tattoos);
        return out;
    }

    /** A design as the app's Sketch; link and title fall back to the collection's. */
    private JsonObject sketchJson(JsonObject c, JsonObject d, String base) {
        int id = num(d, "id");
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("likes", likeCount(id));
        out.addProperty("small_url", imageUrl(str(d, "image"), base));
        out.addProperty("full_url", imageUrl(str(d, "image"), base));
        out.addProperty("type", "full_sketch");
        out.addProperty("external_url", expand(d.has("external_url") ? str(d, "external_url") : str(c, "external_url"), base));
        out.addProperty("external_url_title", d.has("external_url_title") ? str(d, "external_url_title") : str(c, "external_url_title"));
        out.addProperty("similar_count", similarDesigns(id).size());
        out.addProperty("sketchCollectionId", num(c, "id"));
        out.addProperty("collectionTitle", str(c, "en_name"));
        return out;
    }

    private List<JsonObject[]> similarDesigns(int designId) {
        JsonObject[] self = find(designId);
        if (self == null) {
            return null;
        }
        List<JsonObject[]> out = new ArrayList<>();
        List<JsonObject[]> byTag = new ArrayList<>();
        Set<String> tags = new LinkedHashSet<>(words(tags(self[1])));
        for (JsonObject c : collections) {
            for (JsonElement e : designs(c)) {
                JsonObject d = e.getAsJsonObject();
                if (num(d, "id") == designId) {
                    continue;
                }
                if (c == self[0]) {
                    out.add(new JsonObject[]{c, d});
                } else if (words(tags(d)).stream().anyMatch(tags::contains)) {
                    byTag.add(new JsonObject[]{c, d});
                }
            }
        }
        out.addAll(byTag);
        return out;
    }

    /** {collection, design} for a design id, or null. */
    private JsonObject[] find(int designId) {
        for (JsonObject c : collections) {
            for (JsonElement e : designs(c)) {
                if (num(e.getAsJsonObject(), "id") == designId) {
                    return new JsonObject[]{c, e.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    static String imageUrl(String name, String base) {
        if (name == null || name.isEmpty()) {
            return name;
        }
        return name.contains("://") || name.startsWith(SERVER) ? expand(name, base) : base + "images/" + name;
    }

    static String expand(String s, String base) {
        return s == null ? null : s.replace(SERVER, base);
    }

    /** Replaces "{server}" in every string of the tree. */
    static JsonElement expand(JsonElement json, String base) {
        if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                e.setValue(expand(e.getValue(), base));
            }
        } else if (json.isJsonArray()) {
            JsonArray a = json.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, expand(a.get(i), base));
            }
        } else if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            return new com.google.gson.JsonPrimitive(expand(json.getAsString(), base));
        }
        return json;
    }

    static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String w : (text == null ? "" : text).toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!w.isEmpty()) {
                words.add(w);
            }
        }
        return words;
    }

    private static JsonArray designs(JsonObject collection) {
        JsonArray tattoos = collection.getAsJsonArray("tattoos");
        return tattoos == null ? new JsonArray() : tattoos;
    }

    private static String tags(JsonObject o) {
        StringBuilder sb = new StringBuilder();
        if (o.has("tags")) {
            for (JsonElement t : o.getAsJsonArray("tags")) {
                sb.append(t.getAsString()).append(' ');
            }
        }
        return sb.toString();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }
}
