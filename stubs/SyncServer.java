/*
 * SyncServer: a STAND-IN for the POS sync server, which is not available. It is not the real
 * server: it was written only from the calls the app makes in SyncRepository and its callers
 * (actions register, register_status, pair, status, pull, push, invite, reset_request, photo_up,
 * photo), and it answers with exactly the keys the app reads, the blank key "" included (every
 * answer carries "": true on success, every pulled or accepted row carries "": its id).
 * JDK only, one file.
 *
 *   java stubs/SyncServer.java PORT [DATA_DIR]     serve on 127.0.0.1:PORT (DATA_DIR keeps state
 *                                                  and photos; a fresh temp dir when omitted)
 *   java stubs/SyncServer.java approve DATA_DIR KEY
 *                                                  the operator approves the business registered
 *                                                  with KEY (also: GET /admin/approve?key=KEY)
 *
 * The app's server address (Ajustes, or the register/connect forms) must end in a path, e.g.
 * http://127.0.0.1:8080/pos_api/ : the app appends the action right after it, then "&" and the
 * parameters (".../pos_apipull&table=users&since=0"); the stub takes the action from the end of
 * the last path segment.
 *
 * Companies: register stores the business and its admin user (a row of "users") under a new key;
 * once approved, register_status hands the registering phone a device token, and any phone pairs
 * with that key (or a one-time invite code) and gets its own token. Each of the 8 tables keeps its
 * rows by id with a change sequence: push stores rows (newer updatedAt wins) and answers them as
 * accepted; pull returns the rows changed after the cursor "since", 500 at a time. The
 * X-User-Token header is Base64("username:password"), checked against the users table's PBKDF2
 * hash; a valid one gives the user's role (push answers it, invite needs it).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Handles each request in handle, which holds the class lock while it reads the body, picks the
 * longest action name that ends the last path segment (or a query value there) and passes it to
 * act. A Fail becomes its own status, and any other exception becomes a 400; both are answered as
 * JSON with "" set to false. Companies, tokens and invites all live in the one state map, which
 * save rewrites whole to state.json. An approval made from the command line only leaves a file
 * under approved, and approved copies it into the company the next time it checks.
 */
public class SyncServer {
    static final List<String> TABLES = List.of("users", "categories", "products", "stock_movements",
            "cash_sessions", "sales", "sale_items", "settings");
    static final List<String> ACTIONS = List.of("register", "register_status", "pair", "status", "pull",
            "push", "invite", "reset_request", "photo_up", "photo");
    static final int PAGE = 500;
    static final SecureRandom RANDOM = new SecureRandom();

    static Path dataDir;
    /** companies: key -> {name, approved, seq, tables: {table: {id: {seq, row}}}}; tokens, invites: -> key. */
    static Map<String, Object> state;

    public static void main(String[] args) throws Exception {
        if (args.length == 3 && args[0].equals("approve")) {
            Path marks = Path.of(args[1], "approved");
            Files.createDirectories(marks);
            Files.writeString(marks.resolve(safe(args[2])), "approved\n");
            System.out.println("Approved " + args[2]);
            return;
        }
        if (args.length < 1) {
            System.err.println("usage: java stubs/SyncServer.java PORT [DATA_DIR] | approve DATA_DIR KEY");
            System.exit(2);
        }
        dataDir = args.length > 1 ? Path.of(args[1]) : Files.createTempDirectory("sync-stub");
        Files.createDirectories(dataDir);
        Path saved = dataDir.resolve("state.json");
        state = Files.exists(saved) ? obj(new Json(Files.readString(saved)).value()) : new LinkedHashMap<>();
        for (String k : List.of("companies", "tokens", "invites")) state.putIfAbsent(k, new LinkedHashMap<>());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", SyncServer::handle);
        server.start();
        System.out.println("Sync stub on http://127.0.0.1:" + args[0] + "/pos_api/ , data in " + dataDir);
    }

    static void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object answer;
        byte[] bytes = null;
        try {
            synchronized (SyncServer.class) {
                String target = ex.getRequestURI().getRawPath()
                        + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery());
                byte[] body = ex.getRequestBody().readAllBytes();
                if (target.startsWith("/admin/approve")) {
                    String key = params(target.substring(target.indexOf('?') + 1)).get("key");
                    if (!ex.getRemoteAddress().getAddress().isLoopbackAddress() || key == null) throw new Fail(403, "No", "forbidden");
                    company(key).put("approved", true);
                    save();
                    answer = ok();
                } else {
                    int amp = target.indexOf('&');
                    String head = amp < 0 ? target : target.substring(0, amp);
                    Map<String, String> p = params(amp < 0 ? "" : target.substring(amp + 1));
                    String seg = head.substring(head.lastIndexOf('/') + 1);
                    if (seg.contains("?")) {
                        String q = seg.substring(seg.indexOf('?') + 1);
                        p.putAll(params(q));
                        seg = q.contains("=") ? q.substring(q.indexOf('=') + 1) : q;
                    }
                    String action = null;
                    for (String a : ACTIONS) if (seg.endsWith(a) && (action == null || a.length() > action.length())) action = a;
                    if (action == null) throw new Fail(404, "Acción desconocida", "unknown_action");
                    log(ex.getRequestMethod() + " " + action + " " + p);
                    Object result = act(action, ex, p, body);
                    if (result instanceof byte[] b) { bytes = b; answer = null; } else answer = result;
                }
            }
        } catch (Fail f) {
            code = f.status;
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("", false);
            e.put("error", f.getMessage());
            e.put("code", f.code);
            answer = e;
            log("  -> " + code + " " + f.getMessage());
        } catch (Exception e) {
            code = 400;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("", false);
            m.put("error", "Solicitud no válida: " + e);
            m.put("code", "bad_request");
            answer = m;
            log("  -> 400 " + e);
        }
        if (bytes == null) {
            bytes = Json.write(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        }
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    static Object act(String action, HttpExchange ex, Map<String, String> p, byte[] body) throws Exception {
        switch (action) {
            case "register": {
                Map<String, Object> in = obj(new Json(new String(body, StandardCharsets.UTF_8)).value());
                String name = String.valueOf(in.getOrDefault("businessName", "")).trim();
                Map<String, Object> user = obj(in.get("user"));
                if (name.isEmpty() || user == null || user.get("id") == null) throw new Fail(400, "Faltan el negocio o el usuario", "bad_request");
                String key = newCode(10);
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("name", name);
                c.put("approved", false);
                c.put("seq", 0L);
                c.put("tables", new LinkedHashMap<>());
                companies().put(key, c);
                store(c, "users", user);
                save();
                Map<String, Object> r = ok();
                r.put("key", key);
                r.put("company", named(c));
                log("  registered \"" + name + "\" with key " + key + " (approve: java stubs/SyncServer.java approve " + dataDir + " " + key + ")");
                return r;
            }
            case "register_status": {
                String key = p.getOrDefault("key", "");
                Map<String, Object> c = company(key);
                if (!approved(key, c)) throw new Fail(409, "El registro aún espera la aprobación del operador", "pending");
                Map<String, Object> r = ok();
                r.put("device_token", newToken(key));
                r.put("company", named(c));
                return r;
            }
            case "pair": {
                Map<String, Object> in = obj(new Json(new String(body, StandardCharsets.UTF_8)).value());
                String key = String.valueOf(in.getOrDefault("key", "")).trim();
                Map<String, Object> invites = obj(state.get("invites"));
                // An invite code is good for one phone within 15 minutes ("KEY|issuedAt").
                String invite = (String) invites.remove(key);
                String companyKey = invite == null ? key
                        : System.currentTimeMillis() - Long.parseLong(invite.split("\\|")[1]) < 15 * 60_000 ? invite.split("\\|")[0] : "";
                Map<String, Object> c = obj(companies().get(companyKey));
                if (c == null || !approved(companyKey, c)) throw new Fail(404, "Clave de empresa no válida", "bad_key");
                Map<String, Object> r = ok();
                r.put("token", newToken(companyKey));
                r.put("company", named(c));
                return r;
            }
            case "status": {
                Map<String, Object> c = device(ex);
                Map<String, Object> r = ok();
                r.put("company", named(c));
                r.put("role", role(c, ex));
                return r;
            }
            case "pull": {
                Map<String, Object> c = device(ex);
                String table = p.getOrDefault("table", "");
                if (!TABLES.contains(table)) throw new Fail(400, "Tabla desconocida", "bad_table");
                long since = Long.parseLong(p.getOrDefault("since", "0"));
                List<Map<String, Object>> changed = new ArrayList<>();
                for (Object o : table(c, table).values()) if (num(obj(o).get("seq")) > since) changed.add(obj(o));
                changed.sort((a, b) -> Long.compare(num(a.get("seq")), num(b.get("seq"))));
                List<Object> rows = new ArrayList<>();
                long cursor = since;
                for (Map<String, Object> e : changed.subList(0, Math.min(PAGE, changed.size()))) {
                    Map<String, Object> row = new LinkedHashMap<>(obj(e.get("row")));
                    row.put("", row.get("id"));
                    rows.add(row);
                    cursor = num(e.get("seq"));
                }
                Map<String, Object> r = ok();
                r.put("rows", rows);
                r.put("cursor", cursor);
                r.put("more", changed.size() > PAGE);
                return r;
            }
            case "push": {
                Map<String, Object> c = device(ex);
                Map<String, Object> in = obj(new Json(new String(body, StandardCharsets.UTF_8)).value());
                String table = String.valueOf(in.get("table"));
                if (!TABLES.contains(table)) throw new Fail(400, "Tabla desconocida", "bad_table");
                List<Object> accepted = new ArrayList<>();
                for (Object o : (List<?>) in.get("rows")) {
                    Map<String, Object> row = obj(o);
                    store(c, table, row);
                    Map<String, Object> a = new LinkedHashMap<>();
                    a.put("", row.get("id"));
                    a.put("updatedAt", num(row.get("updatedAt")));
                    accepted.add(a);
                }
                save();
                Map<String, Object> r = ok();
                r.put("accepted", accepted);
                r.put("rejected", 0);
                r.put("role", role(c, ex));
                return r;
            }
            case "invite": {
                Map<String, Object> c = device(ex);
                if (role(c, ex) == Json.NULL) throw new Fail(403, "Inicia sesión de nuevo con internet para generar el código", "forbidden");
                String code = newCode(8);
                obj(state.get("invites")).put(code, keyOf(c) + "|" + System.currentTimeMillis());
                save();
                Map<String, Object> r = ok();
                r.put("code", code);
                return r;
            }
            case "reset_request": {
                Map<String, Object> c = device(ex);
                Map<String, Object> in = obj(new Json(new String(body, StandardCharsets.UTF_8)).value());
                log("  password reset asked for \"" + in.get("username") + "\" of " + c.get("name"));
                return ok();
            }
            case "photo_up": {
                Map<String, Object> c = device(ex);
                Path dir = Files.createDirectories(dataDir.resolve("photos").resolve(safe(keyOf(c))));
                Files.write(dir.resolve(safe(photoKey(p))), body);
                return ok();
            }
            default: { // photo
                Map<String, Object> c = device(ex);
                Path dir = dataDir.resolve("photos").resolve(safe(keyOf(c)));
                String want = safe(photoKey(p));
                Path best = Files.exists(dir.resolve(want)) ? dir.resolve(want) : null;
                if (best == null && Files.isDirectory(dir)) {
                    // Uploads name a product photo by its id followed by photoAt; downloads by the id.
                    try (var files = Files.list(dir)) {
                        for (Path f : (Iterable<Path>) files::iterator) {
                            String n = f.getFileName().toString();
                            if (n.startsWith(want) && n.substring(want.length()).matches("\\d+")
                                    && (best == null || n.compareTo(best.getFileName().toString()) > 0)) best = f;
                        }
                    }
                }
                if (best == null) throw new Fail(404, "No hay foto", "not_found");
                return Files.readAllBytes(best);
            }
        }
    }

    // ---- companies, devices, users ----

    static Map<String, Object> companies() { return obj(state.get("companies")); }

    static Map<String, Object> company(String key) throws Fail {
        Map<String, Object> c = obj(companies().get(key));
        if (c == null) throw new Fail(404, "No hay ningún registro con esa clave", "not_found");
        return c;
    }

    static String keyOf(Map<String, Object> c) {
        for (Map.Entry<String, Object> e : companies().entrySet()) if (e.getValue() == c) return e.getKey();
        throw new IllegalStateException();
    }

    static boolean approved(String key, Map<String, Object> c) {
        if (!Boolean.TRUE.equals(c.get("approved")) && Files.exists(dataDir.resolve("approved").resolve(safe(key)))) {
            c.put("approved", true);
            save();
        }
        return Boolean.TRUE.equals(c.get("approved"));
    }

    static Map<String, Object> named(Map<String, Object> c) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("name", c.get("name"));
        return n;
    }

    static String newToken(String companyKey) {
        String token = newCode(32);
        obj(state.get("tokens")).put(token, companyKey);
        save();
        return token;
    }

    /** The company of the Authorization: Bearer device token; 401 without a known one. */
    static Map<String, Object> device(HttpExchange ex) throws Fail {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String key = auth == null || !auth.startsWith("Bearer ") ? null
                : (String) obj(state.get("tokens")).get(auth.substring(7).trim());
        if (key == null || companies().get(key) == null) throw new Fail(401, "Dispositivo no vinculado", "unauthorized");
        return company(key);
    }

    static final Map<String, String> checked = new LinkedHashMap<>();

    /** The role of the X-User-Token's user, or JSON null when there is none or it doesn't match. */
    static Object role(Map<String, Object> c, HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("X-User-Token");
        if (token == null) return Json.NULL;
        try {
            String[] up = new String(Base64.getDecoder().decode(token.trim()), StandardCharsets.UTF_8).split(":", 2);
            for (Object o : table(c, "users").values()) {
                Map<String, Object> u = obj(obj(o).get("row"));
                if (!up[0].equalsIgnoreCase(String.valueOf(u.get("username"))) || Boolean.TRUE.equals(u.get("deleted"))
                        || Boolean.FALSE.equals(u.get("active"))) continue;
                String hash = String.valueOf(u.get("passwordHash"));
                if (!(token + hash).equals(checked.get(token))) {
                    KeySpec spec = new PBEKeySpec(up[1].toCharArray(), Base64.getDecoder().decode(String.valueOf(u.get("salt"))),
                            (int) num(u.get("iterations")), 256);
                    byte[] got = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
                    if (!Arrays.equals(got, Base64.getDecoder().decode(hash))) continue;
                    checked.put(token, token + hash);
                }
                return u.get("role");
            }
        } catch (Exception ignored) {
        }
        return Json.NULL;
    }

    // ---- tables ----

    static Map<String, Object> table(Map<String, Object> c, String table) {
        return obj(obj(c.get("tables")).computeIfAbsent(table, t -> new LinkedHashMap<>()));
    }

    /** Keeps [row] under its id unless the stored one is newer; each kept change gets the next sequence. */
    static void store(Map<String, Object> c, String table, Map<String, Object> row) {
        String id = String.valueOf(row.get("id"));
        Map<String, Object> old = obj(table(c, table).get(id));
        if (old != null && num(obj(old.get("row")).get("updatedAt")) > num(row.get("updatedAt"))) return;
        long seq = num(c.get("seq")) + 1;
        c.put("seq", seq);
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("seq", seq);
        e.put("row", row);
        table(c, table).put(id, e);
    }

    // ---- small helpers ----

    static Map<String, Object> ok() {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("", true);
        return r;
    }

    static String photoKey(Map<String, String> p) {
        return p.containsKey("id") ? p.get("id") : p.getOrDefault("", "");
    }

    /** "a=1&b=2" -> {a: 1, b: 2}; a part without "=" is kept under the blank key. */
    static Map<String, String> params(String query) {
        Map<String, String> p = new LinkedHashMap<>();
        for (String part : query.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? "" : URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8);
            p.put(k, URLDecoder.decode(eq < 0 ? part : part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    static String newCode(int length) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return sb.toString();
    }

    static String safe(String name) { return name.replaceAll("[^A-Za-z0-9._=-]", "_"); }

    static long num(Object o) { return o instanceof Number n ? n.longValue() : o == null ? 0L : Long.parseLong(o.toString()); }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) { return o instanceof Map ? (Map<String, Object>) o : null; }

    static void save() {
        try {
            Files.writeString(dataDir.resolve("state.json"), Json.write(state));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static void log(String line) { System.out.println(line); }

    static class Fail extends Exception {
        final int status;
        final String code;

        Fail(int status, String message, String code) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** Just enough JSON: objects keep their key order; numbers are Long or Double. */
    static class Json {
        static final Object NULL = new Object() { public String toString() { return "null"; } };
        final String s;
        int i;

        Json(String s) { this.s = s; }

        Object value() {
            skip();
            char ch = s.charAt(i);
            if (ch == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skip();
                if (s.charAt(i) == '}') { i++; return m; }
                while (true) {
                    skip();
                    String k = string();
                    skip();
                    i++; // :
                    m.put(k, value());
                    skip();
                    if (s.charAt(i++) == '}') return m;
                }
            }
            if (ch == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                skip();
                if (s.charAt(i) == ']') { i++; return l; }
                while (true) {
                    l.add(value());
                    skip();
                    if (s.charAt(i++) == ']') return l;
                }
            }
            if (ch == '"') return string();
            if (s.startsWith("true", i)) { i += 4; return true; }
            if (s.startsWith("false", i)) { i += 5; return false; }
            if (s.startsWith("null", i)) { i += 4; return NULL; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        String string() {
            StringBuilder sb = new StringBuilder();
            i++; // opening quote
            while (true) {
                char ch = s.charAt(i++);
                if (ch == '"') return sb.toString();
                if (ch != '\\') { sb.append(ch); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n' -> sb.append('\n');
                    case 't' -> sb.append('\t');
                    case 'r' -> sb.append('\r');
                    case 'b' -> sb.append('\b');
                    case 'f' -> sb.append('\f');
                    case 'u' -> { sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                    default -> sb.append(e);
                }
            }
        }

        void skip() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        static String write(Object o) {
            StringBuilder sb = new StringBuilder();
            write(o, sb);
            return sb.toString();
        }

        static void write(Object o, StringBuilder sb) {
            if (o == null || o == NULL) sb.append("null");
            else if (o instanceof Map<?, ?> m) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    quote(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (o instanceof List<?> l) {
                sb.append('[');
                for (int k = 0; k < l.size(); k++) {
                    if (k > 0) sb.append(',');
                    write(l.get(k), sb);
                }
                sb.append(']');
            } else if (o instanceof String str) quote(str, sb);
            else sb.append(o);
        }

        static void quote(String str, StringBuilder sb) {
            sb.append('"');
            for (char ch : str.toCharArray()) {
                if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
                else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
                else sb.append(ch);
            }
            sb.append('"');
        }
    }
}
