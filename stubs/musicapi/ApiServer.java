/*
 * Stand-in for the app's music API server, which can't be had here. A small local HTTP server
 * (the JDK's HttpServer on 127.0.0.1) that answers the /api/... paths the app calls, computed from
 * the catalog (stubs/musicapi/catalog.json) and from per-user state kept in memory. It also serves
 * the media behind downoad_links and UrlImage under /media/. SMS verification codes are written to
 * System.out: that log stands in for the SMS gateway.
 */
package musicapi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import okhttp3.MultipartReader;
import okio.Okio;

/**
 * The catalog is read from the class path (musicapi/catalog.json, where a build copies it) or else
 * from the file stubs/musicapi/catalog.json under the working directory (the repo root).
 */
public class ApiServer {
    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    static final long MONTH = 30L * 24 * 3600;

    /** One account or guest; tokens and devices point at it. Maps hold id -> time of the act. */
    static class User {
        int id;
        boolean main;
        String mobile = "", name = "", email = "";
        byte[] avatar;
        final Map<String, String> settings = new LinkedHashMap<>();
        final Map<Integer, Long> liked = new LinkedHashMap<>(), saved = new LinkedHashMap<>(),
                likedNews = new LinkedHashMap<>(), singers = new LinkedHashMap<>(), cats = new LinkedHashMap<>();
    }

    /** One request: its form fields, uploaded files, the base URL it came to and its user. */
    static class Req {
        final Map<String, String> form = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String base, token;
        User user;

        String get(String key, String dflt) {
            String v = form.get(key);
            return v == null ? dflt : v.trim();
        }
    }

    final Map<String, Object> catalog;
    final List<Map<String, Object>> singers, albums, cats, musics, news, messages;
    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>(), accounts = new HashMap<>(), devices = new HashMap<>(), guests = new HashMap<>();
    final Map<String, String> tokenDevice = new HashMap<>(), codes = new HashMap<>();
    final Map<String, Req> registrations = new HashMap<>();
    final List<Map<String, Object>> comments = new ArrayList<>(), feedback = new ArrayList<>();
    final List<long[]> plays = new ArrayList<>(); // {user id, music id, time}
    final Map<String, Integer> searchWords = new LinkedHashMap<>();
    final SecureRandom random = new SecureRandom();
    HttpServer server;

    @SuppressWarnings("unchecked")
    public ApiServer() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("catalog.json");
        byte[] bytes = in != null ? in.readAllBytes() : Files.readAllBytes(new File("stubs/musicapi/catalog.json").toPath());
        catalog = (Map<String, Object>) ints(JSON.fromJson(new String(bytes, StandardCharsets.UTF_8)));
        singers = table("singers");
        albums = table("albums");
        cats = table("categories");
        musics = table("musics");
        news = table("news");
        messages = table("messages");
        for (Object w : (List<?>) catalog.get("search_words")) searchWords.put((String) w, 0);
    }

    /** Starts on 127.0.0.1 at the given port (0 = a free one) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /** The server's base URL, e.g. http://127.0.0.1:40123. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Stops answering; the app then sees the server as unreachable. */
    public void stop() {
        if (server != null) server.stop(0);
    }

    /** Sets the catalog's last_apk_ver and last_apk_force_install, which login/add_device_id hands out. */
    @SuppressWarnings("unchecked")
    public synchronized void setLastApk(int version, int forceInstall) {
        Map<String, Object> setting = (Map<String, Object>) catalog.get("setting");
        setting.put("last_apk_ver", (long) version);
        setting.put("last_apk_force_install", (long) forceInstall);
    }

    /** The last code "sent" by SMS to this number (null when none is pending). */
    public synchronized String smsCode(String mobile) {
        return codes.get(mobile);
    }

    // ---- HTTP ----

    void handle(HttpExchange ex) throws IOException {
        try {
            // TestMusicService's two sample tracks (nbUpload/musics/files/sample-track-N-128.mp3) are the catalog's tracks N.
            String path = ex.getRequestURI().getPath().replaceAll("^/nbUpload/musics/files/sample-track-(\\d+)-(\\d+)\\.mp3$", "/media/musics/$1/$2.mp3");
            Req r = read(ex);
            if (path.startsWith("/media/")) {
                media(ex, path.substring(7));
                return;
            }
            Map<String, Object> answer;
            synchronized (this) {
                answer = path.startsWith("/api/") ? api(r, path.substring(5).replaceAll("/+$", "")) : null;
            }
            System.out.println("[musicapi] " + ex.getRequestMethod() + " " + path + " -> "
                    + (answer == null ? "404" : answer.get("error").equals(true) ? "error " + answer.get("message") : "ok"));
            send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8",
                    JSON.toJson(answer == null ? fail("not_found") : answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = host == null ? url() : "http://" + host;
        urlEncoded(ex.getRequestURI().getRawQuery(), r.form);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            try (MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(ex.getRequestBody())), boundary)) {
                for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                    String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                    String name = disposition.replaceAll(".*\\bname=\"([^\"]*)\".*", "$1");
                    if (disposition.contains("filename=")) r.files.put(name, part.body().readByteArray());
                    else r.form.put(name, part.body().readUtf8());
                }
            }
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            urlEncoded(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), r.form);
        }
        return r;
    }

    static void urlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** musics/{id}/{128|320}.mp3: silent MPEG frames; images/{name}: a solid PNG; avatars/{user}: the upload. */
    void media(HttpExchange ex, String path) throws IOException {
        String[] p = path.split("/");
        if (p[0].equals("musics") && p.length == 3 && find(musics, num(p[1])) != null) {
            int kbps = p[2].startsWith("320") ? 320 : 128, len = 144000 * kbps / 44100;
            byte[] mp3 = new byte[len * 8];
            for (int o = 0; o < mp3.length; o += len) {
                mp3[o] = (byte) 0xFF;
                mp3[o + 1] = (byte) 0xFB;
                mp3[o + 2] = (byte) ((kbps == 320 ? 14 : 9) << 4);
                mp3[o + 3] = (byte) 0xC4;
            }
            send(ex, 200, "audio/mpeg", mp3);
        } else if (p[0].equals("images") && p.length > 1) {
            BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            int colour = java.awt.Color.HSBtoRGB((path.hashCode() & 0xFF) / 255f, 0.5f, 0.8f);
            for (int i = 0; i < 32 * 32; i++) image.setRGB(i % 32, i / 32, colour);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
        } else {
            User owner = null;
            synchronized (this) {
                for (User u : users) if (p[0].equals("avatars") && p.length > 1 && p[1].equals(u.id + ".jpg")) owner = u;
            }
            if (owner != null && owner.avatar != null) send(ex, 200, "image/jpeg", owner.avatar);
            else send(ex, 404, "text/plain", new byte[0]);
        }
    }

    // ---- API ----

    Map<String, Object> api(Req r, String path) {
        if (path.equals("login/add_device_id")) return addDevice(r);
        if (path.equals("app_settings")) return ok("ok", catalog.get("app_settings"));
        r.token = r.get("token", "");
        r.user = tokens.get(r.token);
        if (r.user == null) return fail("token_expired");
        User u = r.user;
        switch (path) {
            case "banners/all": return ok("ok", catalog.get("banners"));
            case "sliders/home/list": return list(r, render(r, musics, m -> num(m, "in_slider_order") > 0, this::track), false);
            case "sliders/singers/list": return list(r, render(r, singers, s -> num(s, "in_slider_order") > 0, this::singer), false);
            case "musics/list": return list(r, render(r, musics, null, this::track), false);
            case "musics/list/get_tops": return list(r, desc(render(r, musics, null, this::track), "plays_count"), true);
            case "musics/list/max_likes_in_last_30days":
                return list(r, byCount(render(r, musics, null, this::track), id -> users.stream()
                        .filter(x -> x.liked.getOrDefault(id, 0L) > now() - MONTH).count()), true);
            case "musics/list/latest_user_played": {
                List<Integer> ids = new ArrayList<>();
                for (int i = plays.size() - 1; i >= 0; i--) {
                    long[] play = plays.get(i);
                    if (play[0] == u.id && !ids.contains((int) play[1])) ids.add((int) play[1]);
                }
                return list(r, ids(r, ids, musics, this::track), true);
            }
            case "musics/list/latest_user_liked": return list(r, withReference(ids(r, latest(u.liked), musics, this::track)), true);
            case "saved/musics": return list(r, withReference(ids(r, latest(u.saved), musics, this::track)), true);
            case "favorites/singers": return list(r, wrap(ids(r, latest(u.singers), singers, this::singer), "singers_reference", u), true);
            case "favorites/categories": return list(r, wrap(ids(r, latest(u.cats), cats, this::category), "singers_musics_categories_reference", u), true);
            case "news/list": return list(r, render(r, news, null, this::newsItem), false);
            case "news/list/get_tops": return list(r, desc(render(r, news, null, this::newsItem), "likes_count"), true);
            case "albums/list": return list(r, render(r, albums, null, this::album), false);
            case "albums/list/get_tops": return list(r, desc(render(r, albums, null, this::album), "musics_plays_count"), true);
            case "singers/list": return list(r, render(r, singers, null, this::singer), false);
            case "singers/list/max_plays_in_last_month":
                return list(r, byCount(render(r, singers, null, this::singer), id -> plays.stream()
                        .filter(p -> p[2] > now() - MONTH && num(find(musics, (int) p[1]), "singer_id") == id).count()), true);
            case "musics_cats/list": return list(r, render(r, cats, c -> num(c, "parent_id") == 0, this::category), false);
            case "search/search_words_list": {
                List<Map<String, Object>> words = new ArrayList<>();
                searchWords.forEach((w, n) -> words.add(map("id", words.size() + 1, "word", w, "count", n)));
                return list(r, desc(words, "count"), true);
            }
            case "profile/get_info": return ok("ok", profile(r, u));
            case "profile/save_info": return saveProfile(r, u);
            case "user_settings/get_settings": return ok("ok", map("settings", settings(u)));
            case "user_settings/save_settings": return saveSettings(r, u);
            case "register": return register(r);
            case "register/send_sms_verify_code": return registrations.containsKey(r.get("mobile", "")) ? sendCode(r.get("mobile", "")) : fail("bad_input");
            case "login": // also the code screen's resend, on the register path too
                return accounts.containsKey(r.get("mobile", "")) || registrations.containsKey(r.get("mobile", "")) ? sendCode(r.get("mobile", "")) : fail("no_account");
            case "register/check_sms_verify_code":
            case "login/check_sms_verify_code": return checkCode(r, path.startsWith("register"));
            case "logout":
                tokens.remove(r.token);
                devices.values().remove(u);
                return ok("logged_out", map("token_for", "guest_user"));
            case "messages/inbox/list":
                return list(r, render(r, messages, m -> num(m, "user_id") == 0 || num(m, "user_id") == u.id, this::message), false);
            case "users_questions/save_question": return saveFeedback(r, "question", "subject", "question");
            case "report_bug/save_report": return saveFeedback(r, "report", "type", "reference_id", "report");
        }
        String[] p = path.split("/", 3);
        if (p.length < 2 || !p[1].matches("\\d+")) return null;
        int id = num(p[1]);
        String action = p.length > 2 ? p[2] : "";
        if (p[0].equals("musics") || p[0].equals("news")) {
            boolean isMusic = p[0].equals("musics");
            Map<String, Object> item = find(isMusic ? musics : news, id);
            if (item == null) return fail("not_found");
            Map<Integer, Long> likes = isMusic ? u.liked : u.likedNews;
            switch (action) {
                case "": return ok("ok", isMusic ? track(r, item) : newsItem(r, item));
                case "like": likes.put(id, now()); return ok("ok", isMusic ? track(r, item) : newsItem(r, item));
                case "unlike": likes.remove(id); return ok("ok", isMusic ? track(r, item) : newsItem(r, item));
                case "related_list": return list(r, render(r, news, n -> num(n, "id") != id, this::newsItem), false);
                case "comments_list":
                    return list(r, render(r, comments, c -> c.get("kind").equals(p[0]) && num(c, "ref_id") == id, this::comment), false);
                case "comment": {
                    String text = r.get("comment", "");
                    if (text.isEmpty()) return fail("bad_input");
                    Map<String, Object> c = map("id", comments.size() + 1, "kind", p[0], "ref_id", id, "user_id", u.id,
                            "comment", text, "created_at", now());
                    comments.add(c);
                    return ok("ok", comment(r, c));
                }
            }
            if (!isMusic) return null;
            switch (action) {
                case "save": u.saved.put(id, now()); return ok("ok", track(r, item));
                case "un_save": u.saved.remove(id); return ok("ok", track(r, item));
                case "play": plays.add(new long[]{u.id, id, now()}); return ok("ok", track(r, item));
            }
            return null;
        }
        if (p[0].equals("albums") && action.equals("musics")) {
            return find(albums, id) == null ? fail("not_found") : list(r, render(r, musics, m -> num(m, "album_id") == id, this::track), false);
        }
        if (p[0].equals("singers")) {
            Map<String, Object> singer = find(singers, id);
            if (singer == null) return fail("not_found");
            switch (action) {
                case "": return ok("ok", singer(r, singer));
                case "musics": return list(r, render(r, musics, m -> num(m, "singer_id") == id, this::track), false);
                case "albums": return list(r, render(r, albums, a -> num(a, "singer_id") == id, this::album), false);
                case "follow": u.singers.put(id, now()); return ok("ok", singer(r, singer));
                case "un_follow": u.singers.remove(id); return ok("ok", singer(r, singer));
            }
        }
        if (p[0].equals("musics_cats")) {
            Map<String, Object> cat = find(cats, id);
            if (cat == null) return fail("not_found");
            switch (action) {
                case "sub_cats/list": return list(r, render(r, cats, c -> num(c, "parent_id") == id, this::category), false);
                case "musics_list": return list(r, render(r, musics, m -> inCategory(m, id), this::track), false);
                case "follow": u.cats.put(id, now()); return ok("ok", category(r, cat));
                case "un_follow": u.cats.remove(id); return ok("ok", category(r, cat));
            }
        }
        return null;
    }

    // ---- accounts ----

    Map<String, Object> addDevice(Req r) {
        String device = r.get("device_id", "");
        User u = devices.get(device);
        if (u == null) u = guests.get(device);
        if (u == null) {
            u = newUser();
            if (!device.isEmpty()) guests.put(device, u);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        tokenDevice.put(token, device);
        Map<String, Object> answer = ok("ok", map("access_token", token, "token_for", u.main ? "main_user" : "guest_user"));
        answer.put("setting", catalog.get("setting"));
        return answer;
    }

    User newUser() {
        User u = new User();
        u.id = users.size() + 1;
        users.add(u);
        return u;
    }

    Map<String, Object> register(Req r) {
        String mobile = r.get("mobile", "");
        if (mobile.isEmpty() || r.get("name", "").isEmpty()) return fail("bad_input");
        if (accounts.containsKey(mobile)) return fail("mobile_taken");
        registrations.put(mobile, r);
        return ok("ok", map("mobile", mobile));
    }

    Map<String, Object> sendCode(String mobile) {
        String code = String.valueOf(10000 + random.nextInt(90000));
        codes.put(mobile, code);
        System.out.println("[musicapi] SMS to " + mobile + ": your verification code is " + code);
        return ok("code_sent", map("mobile", mobile));
    }

    Map<String, Object> checkCode(Req r, boolean registering) {
        String mobile = r.get("mobile", "");
        if (!r.get("code", "").equals(codes.get(mobile))) return fail("bad_code");
        User u;
        if (registering) {
            Req form = registrations.remove(mobile);
            if (form == null || accounts.containsKey(mobile)) return fail("bad_input");
            u = r.user.main ? newUser() : r.user; // a guest keeps what it liked and saved
            u.name = form.get("name", "");
            u.email = form.get("email", "");
            u.avatar = form.files.getOrDefault("image", u.avatar);
        } else {
            u = accounts.get(mobile);
            if (u == null) return fail("no_account");
        }
        codes.remove(mobile);
        guests.values().remove(u);
        u.main = true;
        u.mobile = mobile;
        accounts.put(mobile, u);
        tokens.put(r.token, u);
        String device = tokenDevice.getOrDefault(r.token, "");
        if (!device.isEmpty()) devices.put(device, u);
        return ok("logged_in", map("access_token", r.token, "token_for", "main_user"));
    }

    Map<String, Object> profile(Req r, User u) {
        return map("id", u.id, "name", u.name, "email", u.email, "mobile", u.mobile,
                "UrlImage", u.avatar == null ? "" : r.base + "/media/avatars/" + u.id + ".jpg", "token_for", u.main ? "main_user" : "guest_user");
    }

    Map<String, Object> saveProfile(Req r, User u) {
        if (!u.main) return fail("need_login");
        String mobile = r.get("mobile", u.mobile);
        if (r.get("name", "").isEmpty() || mobile.isEmpty()) return fail("bad_input");
        if (!mobile.equals(u.mobile) && accounts.containsKey(mobile)) return fail("mobile_taken");
        accounts.remove(u.mobile);
        accounts.put(mobile, u);
        u.mobile = mobile;
        u.name = r.get("name", "");
        u.email = r.get("email", "");
        u.avatar = r.files.getOrDefault("image", u.avatar);
        return ok("ok", profile(r, u));
    }

    @SuppressWarnings("unchecked")
    Map<String, String> settings(User u) {
        if (u.settings.isEmpty()) ((Map<String, Object>) catalog.get("user_settings")).forEach((k, v) -> u.settings.put(k, String.valueOf(v)));
        return u.settings;
    }

    Map<String, Object> saveSettings(Req r, User u) {
        Map<String, String> changed = new LinkedHashMap<>(settings(u));
        for (String key : changed.keySet()) {
            String v = r.form.get("nb[" + key + "]");
            if (v == null) continue;
            if (key.equals("music_quality") ? !v.equals("128") && !v.equals("320") : !v.equals("on") && !v.equals("off")) return fail("bad_input");
            changed.put(key, v);
        }
        u.settings.putAll(changed);
        return ok("ok", map("settings", u.settings));
    }

    Map<String, Object> saveFeedback(Req r, String kind, String... fields) {
        String text = r.get(fields[fields.length - 1], "");
        if (text.isEmpty()) return fail("bad_input");
        Map<String, Object> entry = map("id", feedback.size() + 1, "kind", kind, "user_id", r.user.id, "created_at", now());
        for (String f : fields) entry.put(f, r.get(f, ""));
        feedback.add(entry);
        System.out.println("[musicapi] " + kind + " from user " + r.user.id + ": " + text);
        return ok("ok", entry);
    }

    // ---- items ----

    Map<String, Object> track(Req r, Map<String, Object> m) {
        int id = num(m, "id");
        Map<String, Object> singer = find(singers, num(m, "singer_id"));
        Map<String, Object> t = base(r, m, "name", "name_fa", "image", "lyric", "album_id", "singer_id", "in_slider_order");
        t.put("downoad_links", JSON.toJson(map("128", "/media/musics/" + id + "/128.mp3", "320", "/media/musics/" + id + "/320.mp3")));
        t.put("ILiked", r.user.liked.containsKey(id));
        t.put("ISaved", r.user.saved.containsKey(id));
        t.put("likes_count", num(m, "likes") + users.stream().filter(u -> u.liked.containsKey(id)).count());
        t.put("comments_count", comments.stream().filter(c -> c.get("kind").equals("musics") && num(c, "ref_id") == id).count());
        t.put("plays_count", num(m, "plays") + plays.stream().filter(p -> p[1] == id).count());
        t.put("singer_info", singer == null ? map() : base(r, singer, "name", "name_fa"));
        return t;
    }

    Map<String, Object> album(Req r, Map<String, Object> m) {
        int id = num(m, "id");
        Map<String, Object> a = base(r, m, "name", "name_fa", "image", "singer_id");
        sums(r, a, musics.stream().filter(t -> num(t, "album_id") == id).collect(Collectors.toList()));
        Map<String, Object> singer = find(singers, num(m, "singer_id"));
        a.put("singer_info", singer == null ? map() : base(r, singer, "name", "name_fa"));
        return a;
    }

    Map<String, Object> singer(Req r, Map<String, Object> m) {
        int id = num(m, "id");
        Map<String, Object> s = base(r, m, "name", "name_fa", "image", "biography", "in_slider_order");
        sums(r, s, musics.stream().filter(t -> num(t, "singer_id") == id).collect(Collectors.toList()));
        s.put("followers_count", num(m, "followers") + users.stream().filter(u -> u.singers.containsKey(id)).count());
        s.put("IFollow", r.user.singers.containsKey(id));
        return s;
    }

    Map<String, Object> category(Req r, Map<String, Object> m) {
        int id = num(m, "id");
        Map<String, Object> c = base(r, m, "name", "name_fa", "image", "parent_id");
        sums(r, c, musics.stream().filter(t -> inCategory(t, id)).collect(Collectors.toList()));
        c.put("IFollow", r.user.cats.containsKey(id));
        return c;
    }

    Map<String, Object> newsItem(Req r, Map<String, Object> m) {
        int id = num(m, "id");
        Map<String, Object> n = base(r, m, "title", "content", "image");
        n.put("likes_count", num(m, "likes") + users.stream().filter(u -> u.likedNews.containsKey(id)).count());
        n.put("comments_count", comments.stream().filter(c -> c.get("kind").equals("news") && num(c, "ref_id") == id).count());
        n.put("ILiked", r.user.likedNews.containsKey(id));
        n.put("IFavorite", r.user.likedNews.containsKey(id));
        return n;
    }

    Map<String, Object> comment(Req r, Map<String, Object> m) {
        User author = users.get(num(m, "user_id") - 1);
        Map<String, Object> c = base(r, m, "user_id", "comment");
        c.put("music_id", m.get("ref_id"));
        c.put("status", 1);
        c.put("user_info", map("id", author.id, "name", author.name.isEmpty() ? text("guest")[1] : author.name,
                "UrlImage", profile(r, author).get("UrlImage")));
        return c;
    }

    Map<String, Object> message(Req r, Map<String, Object> m) {
        Map<String, Object> msg = base(r, m, "user_id", "subject", "content", "status");
        msg.put("admin_info", map("name", m.get("admin"), "UrlImage", r.base + "/media/images/admins/" + m.get("admin") + ".png"));
        return msg;
    }

    /** The fields every item shares, plus the named catalog fields that are present. */
    Map<String, Object> base(Req r, Map<String, Object> m, String... keys) {
        Map<String, Object> item = map("id", m.get("id"));
        for (String k : keys) if (m.containsKey(k)) item.put(k, m.get(k));
        long created = num(m, "created_at");
        item.put("created_at", created);
        item.put("updated_at", created);
        item.put("created_at_human", LocalDate.ofEpochDay(created / 86400).toString());
        if (m.containsKey("image")) item.put("UrlImage", r.base + "/media/images/" + m.get("image"));
        return item;
    }

    void sums(Req r, Map<String, Object> item, List<Map<String, Object>> tracks) {
        long likes = 0, played = 0;
        for (Map<String, Object> t : tracks) {
            Map<String, Object> rendered = track(r, t);
            likes += (Long) rendered.get("likes_count");
            played += (Long) rendered.get("plays_count");
        }
        item.put("musics_count", tracks.size());
        item.put("musics_likes_count", likes);
        item.put("musics_plays_count", played);
    }

    boolean inCategory(Map<String, Object> track, int catId) {
        for (Object c : (List<?>) track.get("cat_ids")) {
            int id = ((Number) c).intValue();
            if (id == catId || num(find(cats, id), "parent_id") == catId) return true;
        }
        return false;
    }

    // ---- lists ----

    List<Map<String, Object>> render(Req r, List<Map<String, Object>> rows, Predicate<Map<String, Object>> keep,
                                     java.util.function.BiFunction<Req, Map<String, Object>, Map<String, Object>> as) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) if (keep == null || keep.test(row)) out.add(as.apply(r, row));
        return out;
    }

    List<Map<String, Object>> ids(Req r, List<Integer> ids, List<Map<String, Object>> rows,
                                  java.util.function.BiFunction<Req, Map<String, Object>, Map<String, Object>> as) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids) if (find(rows, id) != null) out.add(as.apply(r, find(rows, id)));
        return out;
    }

    /** Liked, saved or followed ids, the latest first. */
    static List<Integer> latest(Map<Integer, Long> acts) {
        List<Integer> ids = new ArrayList<>(acts.keySet());
        Collections.reverse(ids);
        ids.sort(Comparator.comparing((Integer id) -> acts.get(id)).reversed());
        return ids;
    }

    /** Each entry as {id, user_id, <key>: item}; the id is the item's own so the app can open it. */
    static List<Map<String, Object>> wrap(List<Map<String, Object>> items, String key, User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : items) out.add(map("id", item.get("id"), "user_id", u.id, key, item));
        return out;
    }

    /**
     * Each track's fields at the top level, as MainFragment.parseMusics and SongListFragment read them, and
     * the track again under singers_musics_reference, as the Home sync (SavedMusicsCallback, LikedMusicsCallback) reads it.
     */
    static List<Map<String, Object>> withReference(List<Map<String, Object>> tracks) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> track : tracks) {
            Map<String, Object> entry = new LinkedHashMap<>(track);
            entry.put("singers_musics_reference", track);
            out.add(entry);
        }
        return out;
    }

    static List<Map<String, Object>> desc(List<Map<String, Object>> items, String key) {
        items.sort((a, b) -> compare(b.get(key), a.get(key)));
        return items;
    }

    static List<Map<String, Object>> byCount(List<Map<String, Object>> items, Function<Integer, Long> count) {
        items.sort(Comparator.comparing((Map<String, Object> m) -> count.apply(num(m, "id"))).reversed());
        return items;
    }

    /** Filters by `search`, sorts by `sort`/`sort_type` unless the path has its own order, pages by `page`/`limit`. */
    Map<String, Object> list(Req r, List<Map<String, Object>> items, boolean ownOrder) {
        String search = r.get("search", "").toLowerCase();
        int page = Math.max(1, num(r.get("page", "1"))), limit = Math.max(1, num(r.get("limit", "30")));
        if (!search.isEmpty()) {
            String word = r.get("search", "");
            for (String known : searchWords.keySet()) if (known.equalsIgnoreCase(word)) word = known;
            if (page == 1) searchWords.merge(word, 1, Integer::sum);
            items.removeIf(m -> !(m.getOrDefault("name", "") + " " + m.getOrDefault("name_fa", "") + " "
                    + m.getOrDefault("title", "")).toLowerCase().contains(search));
        }
        String sort = r.get("sort", "");
        if (!ownOrder && !items.isEmpty() && items.get(0).containsKey(sort)) {
            items.sort((a, b) -> compare(a.get(sort), b.get(sort)));
            if (r.get("sort_type", "DESC").equalsIgnoreCase("DESC")) Collections.reverse(items);
        }
        int from = Math.min(items.size(), (page - 1) * limit);
        return ok("ok", map("data", new ArrayList<>(items.subList(from, Math.min(items.size(), from + limit))),
                "total", items.size(), "current_page", page, "last_page", Math.max(1, (items.size() + limit - 1) / limit)));
    }

    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    // ---- helpers ----

    Map<String, Object> ok(String text, Object result) {
        Map<String, Object> answer = map("error", false, "message", text(text)[0], "message_fa", text(text)[1]);
        answer.put("result", result);
        return answer;
    }

    Map<String, Object> fail(String text) {
        return map("error", true, "message", text(text)[0], "message_fa", text(text)[1], "result", map());
    }

    @SuppressWarnings("unchecked")
    String[] text(String key) {
        List<Object> pair = ((Map<String, List<Object>>) catalog.get("texts")).get(key);
        return new String[]{(String) pair.get(0), (String) pair.get(1)};
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> table(String name) {
        return (List<Map<String, Object>>) catalog.get(name);
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, int id) {
        for (Map<String, Object> row : rows) if (num(row, "id") == id) return row;
        return null;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static int num(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Moshi reads every number as a Double: whole ones become Longs, so they are written back as ints. */
    @SuppressWarnings("unchecked")
    static Object ints(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return ((Double) v).longValue();
        if (v instanceof Map) ((Map<String, Object>) v).replaceAll((k, x) -> ints(x));
        if (v instanceof List) ((List<Object>) v).replaceAll(ApiServer::ints);
        return v;
    }
}
