/*
 * Stand-in for the app's servers: every outside host that the code names (app-service, jsonstorage,
 * production API, sketches, photo upload, sign-in backend, Google Forms, the Bing image search,
 * the location API and the shop) is pointed at this one HTTP server on 127.0.0.1 by the app's
 * string resource server_url (see tattoo.zentetia.api.ServiceFactory.toServerUrl, which keeps each
 * URL's path). Answers are computed from the data under <stubserver.dir> (default stubs/server):
 * data/*.json, images/, fonts/. Every URL in an answer is absolute, built from baseUrl().
 *
 * Paths ("..." = any leading folders, e.g. /api or /dashboard-app/dashboard/releaseFolder/tattoos5):
 *   GET  .../{filepath}_{page}.json       {page,total_pages,next_page_link,collections:[collection]} (page_size per page, 1-based)
 *   GET  .../tattoos_android.json, .../tattoos_ranged.json   [collection], all of them
 *   GET  .../collection/{id}              {success:true,message:collection}; 404 {success:false,message} if unknown
 *   GET  .../tattoo/search?q=             {success:true,message:[sketch+sketchCollection]}: designs whose name/tags/collection name/tags hold every word
 *   GET  .../similar/tattoo_{id}.json     [sketch]: rest of its collection, then designs elsewhere sharing a tag, each with its collection
 *   POST .../tattoo/like, .../tattoo/dislike  form UUID, tattoo_id -> {success,message:{tattoo_id,likes}}; one like per UUID
 *   GET  /feedback.json                   [{name,url}]
 *   GET  /ab_testing_android.json         {admob_enabled,admob_variant:[{probability,type}]}
 *   GET  /fonts1.json, /fonts1_test.json  [{name,url}] (the test list also has the test_only fonts)
 *   GET  /image_banner_android.json       {backgroundImage,url}
 *   GET  /remote_config.json              app config: url_condition_terms, url_privacy_policy, skip_login_enabled, image_type,
 *                                         azure_key, collections_ids_with_big_images, image_banner_url, dynamic_result_actions_enabled,
 *                                         share_priority:{share_order:[ShareMethod name]}, show_share_preview
 *   GET  /check?access_key=               {latitude,longitude,regionName}, or {error} without a key
 *   GET  /bing/v5.0/images/search?q=&count=  {value:[{name,contentUrl,thumbnailUrl,width,height,thumbnail:{width,height}}]}
 *   POST /p                               multipart "file" + "data" (JSON {UUID,tattooId}) -> {success,message:{id,tattooId,photoUrl,photoPreviewUrl,shareURL}}
 *   POST /forms/d/e/{formId}/formResponse form fields stored; small HTML answer
 *   POST /android, /android-token         form fields stored; {success:true,message:"ok"} (503 while set down)
 *   GET  /shop/products/{handle}.json     {product:{id,handle,title,body_html,images:[{src}],variants:[{id,title,price}]}}
 *   POST /shop/checkouts.json             body {checkout:{line_items:[{variant_id,quantity}],web_return_to_url,web_return_to_label}}
 *                                         -> {checkout:{token,web_url,line_items:[{variant_id,title,price,quantity}],total_price,...}}; 422 if a variant is unknown
 *   GET  /shop/checkouts/{token}          HTML page of that checkout
 *   GET  /images/{name}, /fonts/{name}, /uploads/{id}.jpg (uploaded photos), /share/{id} (HTML), /pages/{name...} (HTML)
 *   anything else: 404
 * A "collection" is {id,en_name,locked,likes,external_url,external_url_title,banner?,tattoos:[sketch]} and a "sketch" is
 * {id,likes,small_url,full_url,type,external_url,external_url_title,similar_count,sketchCollectionId,collectionTitle}.
 *
 * Start: StubServer.start(port) (0 = any free port) or main [port] (default 8089, the port of server_url).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    public static final int DEFAULT_PORT = 8089;

    /** A photo posted to /p. */
    public static final class Upload {
        public final String id;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;
        /** The fields of the "data" part, e.g. UUID and tattooId. */
        public final Map<String, String> fields;

        Upload(String id, String fileName, String contentType, byte[] bytes, Map<String, String> fields) {
            this.id = id;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
            this.fields = fields;
        }
    }

    private static final Pattern PAGE = Pattern.compile("(.*/)([^/]+)_(\\d+)\\.json");
    private static final Pattern COLLECTION = Pattern.compile(".*/collection/(\\d+)");
    private static final Pattern SIMILAR = Pattern.compile(".*/similar/tattoo_(\\d+)\\.json");
    private static final Pattern FORM = Pattern.compile("/forms/d/e/([^/]+)/formResponse");
    private static final Pattern PRODUCT = Pattern.compile("/shop/products/([^/]+)\\.json");
    private static final Pattern FILE = Pattern.compile("/(images|fonts)/([A-Za-z0-9._-]+)");

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final StubData data;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Map<String, String>> lastPosts = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());
    private final Map<String, String> lastBodies = Collections.synchronizedMap(new HashMap<String, String>());
    private final Map<String, Upload> uploads = Collections.synchronizedMap(new LinkedHashMap<String, Upload>());
    private volatile Upload lastUpload;
    private volatile boolean signInBackendDown;

    private StubServer(int port, File dir) throws IOException {
        data = new StubData(dir);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Loads the data from system property stubserver.dir (default stubs/server) and listens on 127.0.0.1. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port, new File(System.getProperty("stubserver.dir", "stubs/server")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("stub server at " + s.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- for tests -------------------------------------------------------------------------------

    /** Adds a collection (same JSON as an entry of data/collections.json), or replaces the one with its id. */
    public void putCollection(String json) {
        data.putCollection(json);
    }

    public void setPageSize(int size) {
        data.setFile("settings", "{\"page_size\":" + size + "}");
    }

    /**
     * Replaces one of the small data files by name (feedback, ab_testing_android, fonts, image_banner,
     * remote_config, location, shop); null makes its path answer 404.
     */
    public void setData(String name, String json) {
        data.setFile(name, json);
    }

    /** Likes of a design: its data-file count plus one per UUID that likes it now; -1 if unknown. */
    public int likeCount(int designId) {
        return data.likeCount(designId);
    }

    /** Form fields of the last POST to that exact path (e.g. "/android"), or null. */
    public Map<String, String> lastPost(String path) {
        return lastPosts.get(path);
    }

    /** Raw body of the last POST to that exact path, or null. */
    public String lastBody(String path) {
        return lastBodies.get(path);
    }

    public Map<String, String> lastFormPost(String formId) {
        return lastPost("/forms/d/e/" + formId + "/formResponse");
    }

    /** Makes the sign-in backend (/android, /android-token) answer 503, as when it is down, or answer again. */
    public void setSignInBackendDown(boolean down) {
        signInBackendDown = down;
    }

    public Upload lastUpload() {
        return lastUpload;
    }

    /** Every request so far as "METHOD /path?query", oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    // ---- answers ---------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            byte[] body = Form.readAll(ex.getRequestBody());
            requests.add(method + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
            Map<String, String> query = Form.urlEncoded(rawQuery);
            if (method.equals("POST")) {
                lastBodies.put(path, new String(body, StandardCharsets.UTF_8));
            }
            if (method.equals("GET")) {
                get(ex, path, query);
            } else if (method.equals("POST")) {
                post(ex, path, body);
            } else {
                send(ex, 405, "text/plain", "method not allowed");
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void get(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        String base = baseUrl();
        Matcher m;
        if ((m = FILE.matcher(path)).matches()) {
            File f = new File(new File(data.dir, m.group(1)), m.group(2));
            if (f.isFile()) {
                send(ex, 200, m.group(1).equals("images") ? "image/png" : "font/ttf", Files.readAllBytes(f.toPath()));
            } else {
                notFound(ex);
            }
        } else if (path.equals("/feedback.json")) {
            json(ex, data.file("feedback", base));
        } else if (path.equals("/ab_testing_android.json")) {
            json(ex, data.file("ab_testing_android", base));
        } else if (path.equals("/fonts1.json") || path.equals("/fonts1_test.json")) {
            json(ex, data.fonts(path.equals("/fonts1_test.json"), base));
        } else if (path.equals("/image_banner_android.json")) {
            json(ex, data.banner(base));
        } else if (path.equals("/remote_config.json")) {
            json(ex, data.file("remote_config", base));
        } else if (path.equals("/check")) {
            location(ex, query.get("access_key"), base);
        } else if (path.equals("/bing/v5.0/images/search")) {
            int count = query.containsKey("count") ? Integer.parseInt(query.get("count")) : 150;
            json(ex, data.imageSearch(query.get("q"), count, base));
        } else if ((m = PRODUCT.matcher(path)).matches()) {
            json(ex, data.product(m.group(1), base));
        } else if (path.startsWith("/shop/checkouts/")) {
            JsonObject c = data.checkout(path.substring("/shop/checkouts/".length()));
            if (c == null) {
                notFound(ex);
            } else {
                html(ex, "Checkout " + c.get("token").getAsString(), "<p>" + c.get("line_items").getAsJsonArray().size()
                        + " item(s), total " + c.get("total_price").getAsString() + "</p>");
            }
        } else if (path.startsWith("/uploads/")) {
            Upload u = uploads.get(path.substring("/uploads/".length()).replaceAll("\\.jpg$", ""));
            if (u == null) {
                notFound(ex);
            } else {
                send(ex, 200, u.contentType, u.bytes);
            }
        } else if (path.startsWith("/share/") && uploads.containsKey(path.substring("/share/".length()))) {
            String id = path.substring("/share/".length());
            html(ex, "Tattoo photo " + id, "<img src=\"" + base + "uploads/" + id + ".jpg\">");
        } else if (path.startsWith("/pages/") && path.length() > "/pages/".length()) {
            String name = path.substring("/pages/".length());
            html(ex, name, "<p>Page " + escape(name) + " of the stand-in server.</p>");
        } else if (path.endsWith("/tattoos_android.json") || path.endsWith("/tattoos_ranged.json")) {
            json(ex, data.allCollections(base));
        } else if ((m = COLLECTION.matcher(path)).matches()) {
            JsonObject c = data.collection(Integer.parseInt(m.group(1)), base);
            if (c == null) {
                json(ex, 404, apiResponse(false, "no collection " + m.group(1)));
            } else {
                json(ex, 200, apiResponse(true, c));
            }
        } else if (path.endsWith("/tattoo/search")) {
            json(ex, 200, apiResponse(true, data.search(query.get("q"), base)));
        } else if ((m = SIMILAR.matcher(path)).matches()) {
            json(ex, data.similar(Integer.parseInt(m.group(1)), base));
        } else if ((m = PAGE.matcher(path)).matches()) {
            int page = Integer.parseInt(m.group(3));
            String next = base + m.group(1).substring(1) + m.group(2) + "_" + (page + 1) + ".json";
            json(ex, data.page(page, next, base));
        } else {
            notFound(ex);
        }
    }

    private void post(HttpExchange ex, String path, byte[] body) throws IOException {
        String base = baseUrl();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m;
        if (path.equals("/p")) {
            upload(ex, body, type, base);
        } else if (path.equals("/shop/checkouts.json")) {
            JsonObject checkout = data.createCheckout(new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject(), base);
            if (checkout == null) {
                json(ex, 422, new JsonParser().parse("{\"errors\":{\"line_items\":[\"unknown variant or no line items\"]}}"));
            } else {
                json(ex, 201, checkout);
            }
        } else {
            Map<String, String> fields = Form.urlEncoded(new String(body, StandardCharsets.UTF_8));
            if (path.endsWith("/tattoo/like") || path.endsWith("/tattoo/dislike")) {
                like(ex, fields, path.endsWith("/tattoo/like"));
            } else if ((m = FORM.matcher(path)).matches()) {
                lastPosts.put(path, fields);
                html(ex, "Form " + m.group(1), "<p>Your response has been recorded.</p>");
            } else if (path.equals("/android") || path.equals("/android-token")) {
                if (signInBackendDown) {
                    json(ex, 503, apiResponse(false, "unavailable"));
                    return;
                }
                lastPosts.put(path, fields);
                json(ex, 200, apiResponse(true, "ok"));
            } else {
                notFound(ex);
            }
        }
    }

    private void like(HttpExchange ex, Map<String, String> fields, boolean like) throws IOException {
        String uuid = fields.get("UUID");
        String id = fields.get("tattoo_id");
        if (uuid == null || uuid.isEmpty() || id == null || !id.matches("\\d+")) {
            json(ex, 400, apiResponse(false, "UUID and tattoo_id are required"));
            return;
        }
        int likes = data.like(Integer.parseInt(id), uuid, like);
        if (likes < 0) {
            json(ex, 404, apiResponse(false, "no tattoo " + id));
            return;
        }
        JsonObject message = new JsonObject();
        message.addProperty("tattoo_id", Integer.parseInt(id));
        message.addProperty("likes", likes);
        json(ex, 200, apiResponse(true, message));
    }

    private void upload(HttpExchange ex, byte[] body, String type, String base) throws IOException {
        Form.Part file = null;
        Map<String, String> fields = new LinkedHashMap<>();
        for (Form.Part part : Form.multipart(body, type)) {
            if ("file".equals(part.name)) {
                file = part;
            } else if ("data".equals(part.name)) {
                JsonElement json = new JsonParser().parse(part.text());
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    fields.put(e.getKey(), e.getValue().getAsString());
                }
            } else if (part.name != null) {
                fields.put(part.name, part.text());
            }
        }
        if (file == null || file.data.length == 0) {
            json(ex, 400, apiResponse(false, "a file part is required"));
            return;
        }
        String id;
        synchronized (uploads) {
            id = "u" + (uploads.size() + 1);
            Upload u = new Upload(id, file.fileName, file.contentType == null ? "application/octet-stream" : file.contentType, file.data, fields);
            uploads.put(id, u);
            lastUpload = u;
        }
        lastPosts.put("/p", fields);
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("tattooId", fields.containsKey("tattooId") && fields.get("tattooId").matches("-?\\d+")
                ? Integer.parseInt(fields.get("tattooId")) : 0);
        message.addProperty("photoUrl", base + "uploads/" + id + ".jpg");
        message.addProperty("photoPreviewUrl", base + "uploads/" + id + ".jpg");
        message.addProperty("shareURL", base + "share/" + id);
        json(ex, 200, apiResponse(true, message));
    }

    private void location(HttpExchange ex, String accessKey, String base) throws IOException {
        if (accessKey == null || accessKey.isEmpty()) {
            json(ex, 200, new JsonParser().parse("{\"error\":{\"code\":101,\"type\":\"missing_access_key\"}}"));
        } else {
            json(ex, data.file("location", base));
        }
    }

    private static JsonObject apiResponse(boolean success, Object message) {
        JsonObject out = new JsonObject();
        out.addProperty("success", success);
        out.add("message", message instanceof JsonElement ? (JsonElement) message : new Gson().toJsonTree(message));
        return out;
    }

    /** 200 with the JSON, or 404 when there is none. */
    private static void json(HttpExchange ex, JsonElement json) throws IOException {
        if (json == null) {
            notFound(ex);
        } else {
            json(ex, 200, json);
        }
    }

    private static void json(HttpExchange ex, int status, JsonElement json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.toString());
    }

    private static void html(HttpExchange ex, String title, String body) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain", "not found: " + ex.getRequestURI().getPath());
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
    }
}
