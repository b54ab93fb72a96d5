/*
 * Stand-in server for YouTube Data API v3, TMDB, the Omtech API and the games API, answering from
 * the JSON files in stubs/server/data.
 *
 * Path prefixes: /youtube/v3/, /tmdb/3/, /omtech/, /games/, and /img/<name>.png for the
 * placeholder image. Every answer is computed from the data files (filter, search, id look-up).
 * Usage: java -cp <gson.jar>:<classes> stubserver.StubServer PORT [DATA_DIR]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class StubServer {

    /** One HTTP answer. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** Body as UTF-8 text (handy in tests). */
        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private static final String JSON = "application/json; charset=UTF-8";
    private static final String IMAGE = "/img/poster.png";
    /** Words the Omtech search ignores. */
    private static final Set<String> FILLER = new HashSet<String>(Arrays.asList(
            "latest", "new", "movies", "movie", "full", "the", "a", "an", "of", "and", "in", "hd",
            "film", "films"));

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Path dataDir;
    private final JsonObject youtube;
    private final JsonObject omtech;
    private final JsonObject tmdb;
    private final JsonObject games;

    public StubServer(Path dataDir) {
        this.dataDir = dataDir;
        this.youtube = load(dataDir.resolve("youtube.json"));
        this.omtech = load(dataDir.resolve("omtech.json"));
        this.tmdb = load(dataDir.resolve("tmdb.json"));
        this.games = load(dataDir.resolve("games.json"));
    }

    private static JsonObject load(Path file) {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file.toAbsolutePath(), e);
        }
    }

    // ------------------------------------------------------------------ dispatch

    /** Answers one request; pathAndQuery like "/tmdb/3/movie/101?api_key=k". */
    public Reply handle(String method, String pathAndQuery, String baseUrl) {
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            return json(405, error("method not allowed"));
        }
        String path = pathAndQuery;
        String query = "";
        int q = pathAndQuery.indexOf('?');
        if (q >= 0) {
            path = pathAndQuery.substring(0, q);
            query = pathAndQuery.substring(q + 1);
        }
        path = path.replaceAll("/{2,}", "/");
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        Map<String, String> params = parseQuery(query);
        String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        try {
            if (path.startsWith("/youtube/v3/")) {
                return youtube(path.substring("/youtube/v3/".length()), params, base);
            } else if (path.startsWith("/omtech/")) {
                return omtech(path.substring("/omtech/".length()), params, base);
            } else if (path.startsWith("/tmdb/3/")) {
                return tmdb(path.substring("/tmdb/3/".length()), params);
            } else if (path.startsWith("/games/")) {
                return games(path.substring("/games/".length()), params, base);
            } else if (path.startsWith("/img/")) {
                return image(path.substring("/img/".length()));
            }
        } catch (RuntimeException e) {
            return json(500, error("stub server error: " + e));
        }
        return notFound();
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                name = URLDecoder.decode(name, "UTF-8");
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception ignored) {
                // keep the raw text if it is not valid percent-encoding
            }
            if (!params.containsKey(name)) {
                params.put(name, value);
            }
        }
        return params;
    }

    // ------------------------------------------------------------------ YouTube Data API v3

    private Reply youtube(String path, Map<String, String> p, String base) {
        if (path.equals("videos")) {
            if (isBlank(p.get("key"))) {
                JsonObject err = new JsonObject();
                err.addProperty("code", 400);
                err.addProperty("message", "API key not valid. Please pass a valid API key.");
                JsonArray errors = new JsonArray();
                JsonObject detail = new JsonObject();
                detail.addProperty("message", "API key not valid. Please pass a valid API key.");
                detail.addProperty("domain", "global");
                detail.addProperty("reason", "badRequest");
                errors.add(detail);
                err.add("errors", errors);
                err.addProperty("status", "INVALID_ARGUMENT");
                JsonObject body = new JsonObject();
                body.add("error", err);
                return json(400, body);
            }
            return youtubeVideos(p, base);
        }
        if (path.equals("i18nRegions")) {
            // i18nRegions and videoCategories answer without checking key, while the YouTube API
            // rejects any request that has neither an API key nor an OAuth token; only videos
            // checks the key here.
            JsonArray items = new JsonArray();
            for (JsonElement e : youtube.getAsJsonArray("regions")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject snippet = new JsonObject();
                snippet.addProperty("gl", str(r, "id"));
                snippet.addProperty("name", str(r, "name"));
                JsonObject item = new JsonObject();
                item.addProperty("kind", "youtube#i18nRegion");
                item.addProperty("id", str(r, "id"));
                item.add("snippet", snippet);
                items.add(item);
            }
            JsonObject body = new JsonObject();
            body.addProperty("kind", "youtube#i18nRegionListResponse");
            body.add("items", items);
            return json(200, body);
        }
        if (path.equals("videoCategories")) {
            String region = upper(p.get("regionCode"), "US");
            Set<String> used = new HashSet<String>();
            for (JsonElement e : youtube.getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject();
                if (contains(v.getAsJsonArray("regions"), region)) {
                    used.add(str(v, "categoryId"));
                }
            }
            // Only categories that some stored video in the region uses are listed, and assignable
            // is always true; the YouTube API lists the region's full category set and marks some
            // categories not assignable.
            JsonArray items = new JsonArray();
            for (JsonElement e : youtube.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (!used.contains(str(c, "id"))) {
                    continue;
                }
                JsonObject snippet = new JsonObject();
                snippet.addProperty("title", str(c, "title"));
                snippet.addProperty("assignable", true);
                JsonObject item = new JsonObject();
                item.addProperty("kind", "youtube#videoCategory");
                item.addProperty("id", str(c, "id"));
                item.add("snippet", snippet);
                items.add(item);
            }
            JsonObject body = new JsonObject();
            body.addProperty("kind", "youtube#videoCategoryListResponse");
            body.add("items", items);
            return json(200, body);
        }
        return notFound();
    }

    private Reply youtubeVideos(Map<String, String> p, String base) {
        String region = upper(p.get("regionCode"), "US");
        String category = p.get("videoCategoryId");
        // maxResults defaults to 5 and is clamped to 0..50, and the cap applies even when ids are
        // given, so a request for eight ids gets five items; the YouTube API does not apply
        // maxResults together with the id filter.
        int max = clamp(parseInt(p.get("maxResults"), 5), 0, 50);
        Set<String> ids = null;
        if (!isBlank(p.get("id"))) {
            ids = new LinkedHashSet<String>(Arrays.asList(p.get("id").split(",")));
        } else if (!"mostPopular".equals(p.get("chart"))) {
            JsonObject err = new JsonObject();
            err.addProperty("code", 400);
            err.addProperty("message", "No filter selected. Expected one of: chart, id");
            JsonObject body = new JsonObject();
            body.add("error", err);
            return json(400, body);
        }
        List<JsonObject> matches = new ArrayList<JsonObject>();
        for (JsonElement e : youtube.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            boolean keep;
            if (ids != null) {
                keep = ids.contains(str(v, "id"));
            } else {
                keep = contains(v.getAsJsonArray("regions"), region)
                        && (isBlank(category) || category.equals(str(v, "categoryId")));
            }
            if (keep) {
                matches.add(v);
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject v : matches.subList(0, Math.min(max, matches.size()))) {
            JsonObject thumbs = new JsonObject();
            // Every thumbnail of every video points at the same base + /img/poster.png URL with
            // fixed nominal sizes, unlike YouTube, where each video has its own images.
            thumbs.add("default", thumb(base, 120, 90));
            thumbs.add("medium", thumb(base, 320, 180));
            thumbs.add("high", thumb(base, 480, 360));
            JsonObject snippet = new JsonObject();
            snippet.addProperty("publishedAt", str(v, "publishedAt"));
            snippet.addProperty("title", str(v, "title"));
            snippet.addProperty("description", str(v, "description"));
            snippet.add("thumbnails", thumbs);
            snippet.addProperty("channelTitle", str(v, "channelTitle"));
            snippet.addProperty("categoryId", str(v, "categoryId"));
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#video");
            item.addProperty("id", str(v, "id"));
            item.add("snippet", snippet);
            items.add(item);
        }
        // No nextPageToken is returned and pageToken is ignored, so only the first max matches can
        // ever be fetched, whereas the YouTube API pages through a chart with tokens; totalResults
        // still counts every match.
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", matches.size());
        pageInfo.addProperty("resultsPerPage", max);
        JsonObject body = new JsonObject();
        body.addProperty("kind", "youtube#videoListResponse");
        body.add("items", items);
        body.add("pageInfo", pageInfo);
        return json(200, body);
    }

    private static JsonObject thumb(String base, int width, int height) {
        JsonObject t = new JsonObject();
        t.addProperty("url", base + IMAGE);
        t.addProperty("width", width);
        t.addProperty("height", height);
        return t;
    }

    // ------------------------------------------------------------------ Omtech API

    private Reply omtech(String path, Map<String, String> p, String base) {
        if (!path.equals("search") && !path.equals("company")) {
            return notFound();
        }
        if (isBlank(p.get("key"))) {
            return json(401, error("missing key"));
        }
        if (path.equals("company")) {
            return json(200, omtech.getAsJsonObject("company"));
        }
        Set<String> wanted = new LinkedHashSet<String>();
        for (String w : words(p.get("q"))) {
            if (!FILLER.contains(w)) {
                wanted.add(w);
            }
        }
        List<JsonObject> ranked = rank(omtech.getAsJsonArray("videos"), wanted, "title", "description");
        JsonArray out = new JsonArray();
        for (JsonObject v : ranked.subList(0, Math.min(50, ranked.size()))) {
            JsonObject thumbnail = new JsonObject();
            thumbnail.addProperty("url", base + IMAGE);
            JsonObject r = new JsonObject();
            r.addProperty("videoId", str(v, "videoId"));
            r.addProperty("title", str(v, "title"));
            r.addProperty("description", str(v, "description"));
            r.addProperty("viewsCount", str(v, "viewsCount"));
            r.addProperty("publishDate", str(v, "publishDate"));
            r.add("thumbnail", thumbnail);
            out.add(r);
        }
        return json(200, out);
    }

    // ------------------------------------------------------------------ TMDB v3

    private Reply tmdb(String path, Map<String, String> p) {
        String[] parts = path.split("/");
        boolean known = (parts.length == 2 && parts[0].equals("search") && parts[1].equals("movie"))
                || (parts.length == 2 && Arrays.asList("movie", "tv", "person").contains(parts[0]));
        if (!known) {
            return tmdbNotFound();
        }
        if (isBlank(p.get("api_key"))) {
            JsonObject body = new JsonObject();
            body.addProperty("status_code", 7);
            body.addProperty("status_message", "Invalid API key: You must be granted a valid key.");
            body.addProperty("success", false);
            return json(401, body);
        }
        if (parts[0].equals("search")) {
            return tmdbSearch(p.get("query"));
        }
        String list = parts[0].equals("movie") ? "movies" : parts[0].equals("tv") ? "tv" : "people";
        // The stored object is returned as it is, and language and append_to_response are ignored,
        // while TMDB adds the requested sub-resources to a detail answer.
        for (JsonElement e : tmdb.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "id").equals(parts[1])) {
                return json(200, o);
            }
        }
        return tmdbNotFound();
    }

    private Reply tmdbSearch(String query) {
        // Every match comes back on page 1 with total_pages 1, and the page parameter is ignored,
        // whereas TMDB splits search results into pages of 20.
        List<JsonObject> ranked = rank(tmdb.getAsJsonArray("movies"), new LinkedHashSet<String>(words(query)), "title", "original_title");
        JsonArray results = new JsonArray();
        for (JsonObject m : ranked) {
            JsonObject r = new JsonObject();
            for (String f : new String[] {"id", "title", "original_title", "overview", "poster_path",
                    "release_date", "vote_average"}) {
                r.add(f, m.get(f));
            }
            JsonArray genreIds = new JsonArray();
            for (JsonElement g : m.getAsJsonArray("genres")) {
                genreIds.add(g.getAsJsonObject().get("id"));
            }
            r.add("genre_ids", genreIds);
            results.add(r);
        }
        JsonObject body = new JsonObject();
        body.addProperty("page", 1);
        body.add("results", results);
        body.addProperty("total_pages", 1);
        body.addProperty("total_results", results.size());
        return json(200, body);
    }

    private Reply tmdbNotFound() {
        JsonObject body = new JsonObject();
        body.addProperty("status_code", 34);
        body.addProperty("status_message", "The resource you requested could not be found.");
        body.addProperty("success", false);
        return json(404, body);
    }

    // ------------------------------------------------------------------ games API

    private Reply games(String path, Map<String, String> p, String base) {
        if (!path.equals("games")) {
            return notFound();
        }
        String appId = p.get("app_id");
        boolean activeOnly = "true".equalsIgnoreCase(p.get("active"));
        JsonArray out = new JsonArray();
        for (JsonElement e : games.getAsJsonArray("games")) {
            JsonObject g = e.getAsJsonObject();
            if (appId == null || !contains(g.getAsJsonArray("apps"), appId)) {
                continue;
            }
            if (activeOnly && !g.get("active").getAsBoolean()) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("name", str(g, "name"));
            r.addProperty("image", base + "/img/" + str(g, "image"));
            r.addProperty("url", str(g, "url"));
            out.add(r);
        }
        JsonObject body = new JsonObject();
        body.add("games", out);
        return json(200, body);
    }

    // ------------------------------------------------------------------ images

    private Reply image(String name) {
        if (!name.matches("[A-Za-z0-9_-]+\\.png")) {
            return notFound();
        }
        Path file = dataDir.resolve("img").resolve(name);
        if (!Files.isRegularFile(file)) {
            return notFound();
        }
        try {
            return new Reply(200, "image/png", Files.readAllBytes(file));
        } catch (IOException e) {
            return json(500, error("cannot read image"));
        }
    }

    // ------------------------------------------------------------------ helpers

    private Reply json(int status, JsonElement body) {
        return new Reply(status, JSON, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private Reply notFound() {
        return json(404, error("not found"));
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    /** Lower-case words of a text (letters and digits). */
    /** The items whose fields share a word with wanted, most shared words first, ties in data order. */
    private static List<JsonObject> rank(JsonArray items, Set<String> wanted, String... fields) {
        final Map<JsonObject, Integer> scores = new LinkedHashMap<JsonObject, Integer>();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            Set<String> have = new HashSet<String>();
            for (String f : fields) {
                have.addAll(words(str(o, f)));
            }
            int score = 0;
            for (String w : wanted) {
                if (have.contains(w)) {
                    score++;
                }
            }
            if (score > 0) {
                scores.put(o, score);
            }
        }
        List<JsonObject> ranked = new ArrayList<JsonObject>(scores.keySet());
        // Collections.sort is stable, so equal scores keep the data order.
        Collections.sort(ranked, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return scores.get(b) - scores.get(a);
            }
        });
        return ranked;
    }

    private static List<String> words(String text) {
        List<String> out = new ArrayList<String>();
        if (text == null) {
            return out;
        }
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!w.isEmpty()) {
                out.add(w);
            }
        }
        return out;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean contains(JsonArray array, String value) {
        if (array == null) {
            return false;
        }
        for (JsonElement e : array) {
            if (e.getAsString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String upper(String s, String fallback) {
        return isBlank(s) ? fallback : s.trim().toUpperCase(Locale.ROOT);
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    // ------------------------------------------------------------------ HTTP wiring

    /** Starts the server on 127.0.0.1:port (0 = any free port) and returns it, already running. */
    public static HttpServer start(int port, Path dataDir) throws IOException {
        final StubServer stub = new StubServer(dataDir);
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    InputStream in = ex.getRequestBody();
                    while (in.read() >= 0) {
                        // drain any request body
                    }
                    String host = ex.getRequestHeaders().getFirst("Host");
                    if (isBlank(host)) {
                        host = "127.0.0.1:" + server.getAddress().getPort();
                    }
                    String method = ex.getRequestMethod();
                    Reply reply = stub.handle(method, ex.getRequestURI().getRawPath()
                            + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()),
                            "http://" + host);
                    ex.getResponseHeaders().set("Content-Type", reply.contentType);
                    boolean head = "HEAD".equals(method);
                    ex.sendResponseHeaders(reply.status, head ? -1 : reply.body.length);
                    if (!head) {
                        OutputStream out = ex.getResponseBody();
                        out.write(reply.body);
                        out.close();
                    }
                } finally {
                    ex.close();
                }
            }
        });
        ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(pool);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: stubserver.StubServer PORT [DATA_DIR]");
            System.exit(2);
        }
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        HttpServer server = start(Integer.parseInt(args[0]), dataDir);
        System.out.println("stub server listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
        System.out.flush();
        // The HTTP dispatcher thread keeps the JVM alive until the process is killed.
    }
}
