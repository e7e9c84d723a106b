/*
 * Stand-in for the app's backend. The real server cannot be had, so this small HTTP server answers
 * the same /api/v2/*.php calls the app's APIInterface makes, keeping all state in memory.
 * Its console stands in for the SMS gateway: one-time codes are printed there ("[SMS to ...]").
 * Fixed data (mantras, quotes, badge thresholds, images, audio) is read from the class path
 * under backend/.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class Backend {

    private static final String PREFIX = "/api/v2/";
    private static final String DATA = "backend/";

    private static final class Account {
        String id, username = "", name = "", phone = "", city = "", email = "", country = "",
                password = "", token = "", image = "";
    }

    private static final class Entry {
        final String userId, jaapId;
        final long count;
        final LocalDate date;

        Entry(String userId, String jaapId, long count, LocalDate date) {
            this.userId = userId;
            this.jaapId = jaapId;
            this.count = count;
            this.date = date;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final List<Map<String, String>> mantras;
    private final List<String> quotes;
    private final Map<String, String> settings;

    private final Map<String, Account> accounts = new LinkedHashMap<>(); // by user_id, in creation order
    private final Map<String, String> sessions = new HashMap<>();        // token -> user_id
    private final Map<String, String> otps = new HashMap<>();            // phone -> pending code
    private final Map<String, String> outbox = new HashMap<>();          // phone -> last code "sent"
    private final List<Entry> entries = new ArrayList<>();
    private final Map<String, byte[]> pictures = new HashMap<>();        // file name -> bytes
    private int nextUserId = 1;
    private int nextPicture = 1;
    private Server server;

    public Backend() {
        mantras = readJson("mantras.json", new TypeToken<List<Map<String, String>>>() {});
        quotes = readJson("quotes.json", new TypeToken<List<String>>() {});
        settings = readJson("settings.json", new TypeToken<Map<String, String>>() {});
    }

    public Backend start(int port) {
        try {
            server = new Server(port);
            server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start backend on port " + port, e);
        }
        return this;
    }

    public int port() {
        return server.getListeningPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    public void stop() {
        if (server != null) server.stop();
    }

    /** The stand-in's SMS outbox: the last code printed for that phone, or null. */
    public synchronized String otpSentTo(String phone) {
        return outbox.get(phone);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend backend = new Backend().start(port);
        System.out.println("Backend listening on " + backend.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private final class Server extends NanoHTTPD {
        Server(int port) {
            super("127.0.0.1", port);
        }

        @Override
        public Response serve(IHTTPSession session) {
            try {
                return route(session);
            } catch (Exception e) {
                return json(reply(500, false, "Server error: " + e));
            }
        }
    }

    @SuppressWarnings("deprecation") // getParms() is the 2.3.1 way to read query and form fields
    private NanoHTTPD.Response route(NanoHTTPD.IHTTPSession s) throws Exception {
        String uri = s.getUri();
        if (!uri.startsWith(PREFIX)) return notFound();
        String path = uri.substring(PREFIX.length());
        String host = s.getHeaders().getOrDefault("host", "127.0.0.1:" + port());
        String base = "http://" + host + PREFIX;

        if (path.startsWith("images/")) return resourceFile(path.substring(7));
        if (path.startsWith("pictures/")) return pictureFile(path.substring(9));

        Map<String, String> files = new HashMap<>();
        if (NanoHTTPD.Method.POST.equals(s.getMethod()) || NanoHTTPD.Method.PUT.equals(s.getMethod())) {
            s.parseBody(files);
        }
        Map<String, String> q = s.getParms();
        // The account forms carry a password, so they come as a POST body, never in the URL.
        if (path.matches("signup.php|login.php|update_profile.php") && !NanoHTTPD.Method.POST.equals(s.getMethod())) {
            return json(reply(405, false, "Send the form by POST"));
        }

        switch (path) {
            case "signup.php": return json(signup(q));
            case "getotp.php": return json(getOtp(q.get("phone")));
            case "verifyotp.php": return json(verifyOtp(q.get("phone"), q.get("otp")));
            case "login.php": return json(login(q.get("email"), q.get("password")));
            case "logout.php": return json(logout(q.get("token")));
            case "setting.php": return json(setting(q.get("token")));
            case "getJap.php": return json(getJap(base));
            case "add_count.php": return json(addCount(q.get("user_id"), q.get("jaap_id"), q.get("count")));
            case "get_count.php": return json(getCount());
            case "report_1.php": return json(report1(q.get("jaap_id")));
            case "report_2.php": return json(report2(q.get("jaap_id"), q.get("startdate"), q.get("enddate")));
            case "report_3.php": return json(report3());
            case "report_4.php": return json(report4(q.get("jaap_id")));
            case "user_wise_mantra.php": return json(userWise(q.get("userid"), base));
            case "user_pic.php": return json(userPic(field(q, files, "user_id"), files.get("image"), base));
            case "update_profile.php": return json(updateProfile(q));
            default: return notFound();
        }
    }

    // A form part sent with its own Content-Type (the app's user_id part) is saved as a file.
    private static String field(Map<String, String> q, Map<String, String> files, String name) throws IOException {
        String file = files.get(name);
        return file == null ? q.get(name) : new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
    }

    private NanoHTTPD.Response json(Map<String, Object> body) {
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK,
                "application/json; charset=UTF-8", gson.toJson(body));
    }

    private NanoHTTPD.Response notFound() {
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND,
                "application/json; charset=UTF-8", gson.toJson(reply(404, false, "Not found")));
    }

    // The app reads images with URL.getContent() cast to InputStream; an image/* type would make
    // the JVM return an ImageProducer instead, so binary files go out as application/octet-stream.
    private NanoHTTPD.Response bytes(byte[] data) {
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK,
                "application/octet-stream", new ByteArrayInputStream(data), data.length);
    }

    private NanoHTTPD.Response resourceFile(String name) throws IOException {
        if (name.isEmpty() || name.contains("/") || name.contains("..") || name.endsWith(".json")) return notFound();
        try (InputStream in = Backend.class.getClassLoader().getResourceAsStream(DATA + name)) {
            return in == null ? notFound() : bytes(in.readAllBytes());
        }
    }

    private synchronized NanoHTTPD.Response pictureFile(String name) {
        byte[] data = pictures.get(name);
        return data == null ? notFound() : bytes(data);
    }

    private <T> T readJson(String name, TypeToken<T> type) {
        InputStream in = Backend.class.getClassLoader().getResourceAsStream(DATA + name);
        if (in == null) throw new IllegalStateException("missing class path resource " + DATA + name);
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return gson.fromJson(r, type.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> reply(int status, boolean success, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status_code", status);
        m.put("success", success);
        m.put("message", message);
        return m;
    }

    private static String v(String s) {
        return s == null ? "" : s.trim();
    }

    // ---------------------------------------------------------------- accounts and sessions

    private Map<String, Object> userRecord(Account a) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("user_id", a.id);
        u.put("username", a.username);
        u.put("full_name", a.name);
        u.put("phone", a.phone);
        u.put("city", a.city);
        u.put("email", a.email);
        u.put("country", a.country);
        u.put("token", a.token);
        u.put("image", a.image);
        return u;
    }

    private Map<String, Object> withUser(String message, Account a) {
        Map<String, Object> m = reply(200, true, message);
        m.put("users", userRecord(a));
        return m;
    }

    private Account newAccount() {
        Account a = new Account();
        a.id = String.valueOf(nextUserId++);
        accounts.put(a.id, a);
        return a;
    }

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) if (a.phone.equals(phone)) return a;
        return null;
    }

    private String issueToken(Account a) {
        a.token = UUID.randomUUID().toString();
        sessions.put(a.token, a.id);
        return a.token;
    }

    /** Message naming the first of username / email / phone used by an account other than self. */
    private String taken(String username, String email, String phone, Account self) {
        for (Account a : accounts.values()) {
            if (a == self) continue;
            if (!username.isEmpty() && a.username.equalsIgnoreCase(username)) return "Username already exists";
            if (!email.isEmpty() && a.email.equalsIgnoreCase(email)) return "Email already exists";
            if (!phone.isEmpty() && a.phone.equals(phone)) return "Phone already exists";
        }
        return null;
    }

    private synchronized Map<String, Object> signup(Map<String, String> q) {
        String username = v(q.get("username")), email = v(q.get("email")), phone = v(q.get("phone"));
        String password = v(q.get("password"));
        if (username.isEmpty() || email.isEmpty() || phone.isEmpty() || password.isEmpty()) {
            return reply(400, false, "Username, email, phone and password are required");
        }
        String clash = taken(username, email, phone, null);
        if (clash != null) return reply(409, false, clash);
        Account a = newAccount();
        a.username = username;
        a.name = v(q.get("name"));
        a.phone = phone;
        a.city = v(q.get("city"));
        a.email = email;
        a.country = v(q.get("country"));
        a.password = password;
        return reply(200, true, "Registration successful");
    }

    private synchronized Map<String, Object> getOtp(String phone) {
        phone = v(phone);
        if (phone.isEmpty()) return reply(400, false, "Phone number is required");
        Account a = byPhone(phone);
        if (a == null) newAccount().phone = phone;
        String code = String.format("%04d", random.nextInt(10000));
        otps.put(phone, code);
        outbox.put(phone, code);
        System.out.println("[SMS to " + phone + "] Your OTP is " + code);
        return reply(200, true, "OTP sent to " + phone);
    }

    private synchronized Map<String, Object> verifyOtp(String phone, String otp) {
        phone = v(phone);
        String code = otps.get(phone);
        Account a = byPhone(phone);
        if (code == null || a == null || !code.equals(v(otp))) return reply(401, false, "Invalid OTP");
        otps.remove(phone);
        issueToken(a);
        return withUser("OTP verified", a);
    }

    private synchronized Map<String, Object> login(String email, String password) {
        email = v(email);
        password = v(password);
        if (!email.isEmpty() && !password.isEmpty()) {
            for (Account a : accounts.values()) {
                if (a.email.equalsIgnoreCase(email) && a.password.equals(password)) {
                    issueToken(a);
                    return withUser("Login successful", a);
                }
            }
        }
        return reply(401, false, "Invalid email or password");
    }

    private synchronized Map<String, Object> logout(String token) {
        String id = sessions.remove(v(token));
        if (id == null) return reply(401, false, "Invalid token");
        Account a = accounts.get(id);
        if (a != null && a.token.equals(v(token))) a.token = "";
        return reply(200, true, "Logged out");
    }

    private synchronized Map<String, Object> setting(String token) {
        if (!sessions.containsKey(v(token))) return reply(401, false, "Session expired");
        Map<String, Object> m = reply(200, true, "Settings");
        Map<String, String> s = new LinkedHashMap<>();
        for (String k : new String[]{"gold", "silver", "brons"}) s.put(k, settings.get(k));
        m.put("settings", List.of(s));
        return m;
    }

    private synchronized Map<String, Object> updateProfile(Map<String, String> q) {
        Account a = accounts.get(v(q.get("userID")));
        if (a == null) return reply(404, false, "Invalid user");
        String username = q.get("username") == null ? a.username : v(q.get("username"));
        String email = q.get("email") == null ? a.email : v(q.get("email"));
        String phone = q.get("phone") == null ? a.phone : v(q.get("phone"));
        String clash = taken(username, email, phone, a);
        if (clash != null) return reply(409, false, clash);
        a.username = username;
        a.email = email;
        a.phone = phone;
        if (q.get("name") != null) a.name = v(q.get("name"));
        if (q.get("city") != null) a.city = v(q.get("city"));
        if (q.get("country") != null) a.country = v(q.get("country"));
        if (!v(q.get("password")).isEmpty()) a.password = v(q.get("password"));
        return withUser("Profile updated", a);
    }

    private synchronized Map<String, Object> userPic(String userId, String tempFile, String base) throws IOException {
        Account a = accounts.get(v(userId));
        if (a == null) return reply(404, false, "Invalid user");
        if (tempFile == null) return reply(400, false, "Image is required");
        String name = a.id + "-" + (nextPicture++) + ".jpg";
        pictures.put(name, Files.readAllBytes(Paths.get(tempFile)));
        a.image = base + "pictures/" + name;
        Map<String, Object> m = reply(200, true, "Profile picture updated");
        m.put("image", a.image);
        return m;
    }

    // ---------------------------------------------------------------- mantras and counts

    private Map<String, String> mantra(String id) {
        for (Map<String, String> m : mantras) if (m.get("jaap_id").equals(id)) return m;
        return null;
    }

    private Map<String, Object> getJap(String base) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> m : mantras) {
            if (!"1".equals(m.get("is_active"))) continue;
            Map<String, String> j = new LinkedHashMap<>(m);
            j.put("jaap_image", base + "images/" + m.get("jaap_image"));
            j.put("jaap_url", base + "images/" + m.get("jaap_url"));
            list.add(j);
        }
        Map<String, Object> r = reply(200, true, "Jaap list");
        r.put("jap", list);
        return r;
    }

    private synchronized Map<String, Object> addCount(String userId, String jaapId, String count) {
        if (!accounts.containsKey(v(userId))) return reply(404, false, "Invalid user");
        Map<String, String> m = mantra(v(jaapId));
        // "0" is the list screen's count before a mantra is chosen: it belongs to no mantra
        if (!"0".equals(v(jaapId)) && (m == null || !"1".equals(m.get("is_active")))) return reply(404, false, "Invalid jaap");
        long n;
        try {
            n = Long.parseLong(v(count));
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (n <= 0) return reply(400, false, "Count must be positive");
        entries.add(new Entry(v(userId), v(jaapId), n, LocalDate.now()));
        return reply(200, true, "Jaap count added");
    }

    private synchronized Map<String, Object> getCount() {
        long sum = 0;
        for (Entry e : entries) sum += e.count;
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("user_count", accounts.size());
        counts.put("jap_count", sum);
        Map<String, Object> m = reply(200, true, "Counts");
        m.put("count", counts); // the app's countParser reads them under "count"
        return m;
    }

    // ---------------------------------------------------------------- reports

    /** Positive totals per user over the entries that pass the filter, in account order. */
    private Map<String, Long> totals(Predicate<Entry> filter) {
        Map<String, Long> t = new LinkedHashMap<>();
        for (String id : accounts.keySet()) t.put(id, 0L);
        for (Entry e : entries) if (filter.test(e)) t.merge(e.userId, e.count, Long::sum);
        t.values().removeIf(n -> n <= 0);
        return t;
    }

    /** Rows {UserID, full_name, Total, Number, image}, highest total first (stable for ties). */
    private List<Map<String, Object>> rows(Map<String, Long> totals, Map<String, String> names,
                                           Map<String, String> images) {
        List<Map.Entry<String, Long>> sorted = new ArrayList<>(totals.entrySet());
        sorted.sort(Map.Entry.<String, Long>comparingByValue(Comparator.reverseOrder()));
        List<Map<String, Object>> out = new ArrayList<>();
        int rank = 1;
        for (Map.Entry<String, Long> e : sorted) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("UserID", e.getKey());
            r.put("full_name", names.getOrDefault(e.getKey(), ""));
            r.put("Total", e.getValue());
            r.put("Number", rank++);
            r.put("image", images.getOrDefault(e.getKey(), ""));
            out.add(r);
        }
        return out;
    }

    private Map<String, Object> userReport(String message, Map<String, Long> totals) {
        Map<String, String> names = new HashMap<>(), images = new HashMap<>();
        for (Account a : accounts.values()) {
            names.put(a.id, a.name);
            images.put(a.id, a.image);
        }
        Map<String, Object> m = reply(200, true, message);
        m.put("model", rows(totals, names, images));
        return m;
    }

    private static Map<String, Object> refusedReport(int status, String message) {
        Map<String, Object> m = reply(status, false, message);
        m.put("model", new ArrayList<>());
        return m;
    }

    /** The tier as the app draws it: from each threshold up. */
    private String tier(long total) {
        if (total >= Long.parseLong(settings.get("gold"))) return "gold";
        if (total >= Long.parseLong(settings.get("silver"))) return "silver";
        if (total >= Long.parseLong(settings.get("brons"))) return "bronze";
        return "";
    }

    private synchronized Map<String, Object> report1(String jaapId) {
        String id = v(jaapId);
        if (id.isEmpty() || id.equals("0")) return userReport("Report", totals(e -> true));
        if (id.equals("gold") || id.equals("silver") || id.equals("bronze")) {
            Map<String, Long> t = totals(e -> true);
            t.values().removeIf(n -> !tier(n).equals(id));
            return userReport("Report", t);
        }
        return report4(id);
    }

    private synchronized Map<String, Object> report2(String jaapId, String start, String end) {
        String id = v(jaapId);
        LocalDate from, to;
        try {
            from = LocalDate.parse(v(start));
            to = LocalDate.parse(v(end));
        } catch (DateTimeParseException e) {
            return refusedReport(400, "Invalid date");
        }
        boolean all = id.isEmpty() || id.equals("0");
        if (!all && mantra(id) == null) return refusedReport(404, "Invalid jaap");
        return userReport("Report", totals(e -> (all || e.jaapId.equals(id))
                && !e.date.isBefore(from) && !e.date.isAfter(to)));
    }

    private synchronized Map<String, Object> report4(String jaapId) {
        String id = v(jaapId);
        if (mantra(id) == null) return refusedReport(404, "Invalid jaap");
        return userReport("Report", totals(e -> e.jaapId.equals(id)));
    }

    private synchronized Map<String, Object> userWise(String userId, String base) {
        Account a = accounts.get(v(userId));
        if (a == null) {
            Map<String, Object> m = refusedReport(404, "Invalid user");
            m.put("image", "");
            return m;
        }
        Map<String, Long> perMantra = new LinkedHashMap<>();
        Map<String, String> titles = new HashMap<>(), images = new HashMap<>();
        for (Map<String, String> m : mantras) {
            perMantra.put(m.get("jaap_id"), 0L);
            titles.put(m.get("jaap_id"), m.get("jaap_title"));
            images.put(m.get("jaap_id"), base + "images/" + m.get("jaap_image"));
        }
        for (Entry e : entries) if (e.userId.equals(a.id) && perMantra.containsKey(e.jaapId)) perMantra.merge(e.jaapId, e.count, Long::sum);
        perMantra.values().removeIf(n -> n <= 0);
        Map<String, Object> m = reply(200, true, "Report");
        m.put("model", rows(perMantra, titles, images));
        m.put("image", a.image);
        return m;
    }

    private Map<String, Object> report3() {
        List<Map<String, String>> list = new ArrayList<>();
        int n = quotes.size();
        int first = n == 0 ? 0 : LocalDate.now().getDayOfYear() % n;
        for (int i = 0; i < n; i++) list.add(Map.of("quote", quotes.get((first + i) % n)));
        Map<String, Object> m = reply(200, true, "Quotes");
        m.put("model", list);
        return m;
    }
}
