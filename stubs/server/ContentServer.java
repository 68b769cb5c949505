// Stand-in for the app's content servers statusserver.example, mediaserver.example, api.example and feed.example:
// one server on https 8443 and 9443 and plain http 8080 (also as the JVM's http proxy) that serves every endpoint
// the app calls, and the PNG images its data names, from the data file stubs/server/content.txt.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ContentServer implements HttpHandler {
    static final String IMG_URL = "http://mediaserver.example:8080/img/";
    /** Rows per page: CategoryMessageActivity takes fewer than 10 rows as the last page. */
    static final int PAGE = 10;
    private static boolean started;

    static class Post { long id; int cat; String by, text, img; }       // img != null: a picture post
    static class Cat { int id, status, rank; String name, img; }

    final List<Post> posts = new ArrayList<>();
    final List<Cat> topics = new ArrayList<>(), subs = new ArrayList<>();
    final List<String> words = new ArrayList<>();
    final Map<String, Integer> colours = new HashMap<>();
    final Map<Integer, String> catNames = new HashMap<>();

    ContentServer(String file) throws IOException {
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", line.startsWith("msg|") ? 5 : 0);
            switch (f[0]) {
                case "img": colours.put(f[1], Integer.parseInt(f[2], 16)); break;
                case "word": words.add(f[1]); break;
                case "cat": case "sub": {
                    Cat c = new Cat();
                    c.id = Integer.parseInt(f[1]);
                    c.name = f[2];
                    if (f[0].equals("cat")) { c.status = Integer.parseInt(f[3]); c.rank = Integer.parseInt(f[4]); c.img = f[5]; }
                    (f[0].equals("cat") ? topics : subs).add(c);
                    catNames.put(c.id, c.name);
                    break;
                }
                case "msg": case "pic": {
                    Post p = new Post();
                    p.id = Long.parseLong(f[1]);
                    p.cat = Integer.parseInt(f[2]);
                    if (f[0].equals("msg")) { p.by = f[3]; p.text = f[4]; } else p.img = f[3];
                    posts.add(p);
                    break;
                }
                default: throw new IOException("unknown record: " + line);
            }
        }
        posts.sort(Comparator.comparingLong((Post p) -> p.id).reversed());
    }

    /** Starts the listeners once per JVM; a port already bound (by this class in another class loader) counts as running. */
    public static synchronized void start() {
        if (started) return;
        started = true;
        try {
            ContentServer handler = new ContentServer(System.getProperty("content.file", "stubs/server/content.txt"));
            char[] password = "changeit".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("content.keystore", "stubs/trust.p12")))) {
                keys.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "content-server");
                t.setDaemon(true);
                return t;
            });
            listen(HttpServer.create(), 8080, handler, pool);
            for (int port : new int[]{8443, 9443}) {
                HttpsServer https = HttpsServer.create();
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                listen(https, port, handler, pool);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void listen(HttpServer server, int port, ContentServer handler, ExecutorService pool) throws IOException, InterruptedException {
        try {
            server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext("/", handler);
        server.setExecutor(pool);
        // Started from a daemon thread, the server's dispatcher thread is a daemon too and does not keep a JVM alive.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("ContentServer on http 8080, https 8443 and 9443");
        Thread.currentThread().join();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // A proxied request has an absolute URI; its path is the same as a direct request's.
        String path = exchange.getRequestURI().getPath();
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buf)) > 0; ) in.write(buf, 0, n);
        String body = new String(in.toByteArray(), StandardCharsets.UTF_8);
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            if (path.startsWith("/img/") && path.endsWith(".png") && colours.containsKey(path.substring(5, path.length() - 4))) {
                out = png(colours.get(path.substring(5, path.length() - 4)));
                type = "image/png";
            } else {
                String json = answer(path, body);
                if (json == null) {
                    code = 404;
                    json = "{\"error\":1}";
                }
                out = json.getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            code = 400;
            out = ("{\"error\":1,\"message\":" + str(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The JSON for one request, or null for an unknown path. */
    String answer(String path, String body) {
        String[] seg = path.split("/");
        switch (path) {
            case "/sms/getMessageList": {
                long tid = num(body, "tid");
                return errorData(page(num(body, "did"), p -> p.img == null && (tid == 0 || p.cat == tid)), this::smsRow);
            }
            case "/sms/subCatSMS": {
                long sub = num(body, "sub_id");
                return errorData(page(num(body, "did"), p -> p.img == null && p.cat == sub), this::smsRow);
            }
            case "/sms/getPictureList":
                return errorData(page(num(body, "id"), p -> p.img != null), p -> obj("url", IMG_URL + p.img + ".png", "id", p.id));
            case "/sms/getSearchListData": {
                String key = field(body, "keyword").toLowerCase();
                return errorData(page(num(body, "id"), p -> p.img == null && (p.text.toLowerCase().contains(key)
                        || catNames.getOrDefault(p.cat, "").toLowerCase().contains(key))), p -> obj("msg", p.text, "id", p.id));
            }
            case "/sms/getImageByCategory": {
                long cat = num(body, "categoryId");
                return errorData(page(num(body, "messageId"), p -> p.img != null && p.cat == cat),
                        p -> obj("url", IMG_URL + p.img + ".png", "messageId", p.id));
            }
            case "/sms/getSearchCatList":
                return errorData(words.stream(), ContentServer::str);
            case "/sms/getSubCategoryList":
                return errorData(subs.stream(), c -> obj("sub_id", c.id, "name", c.name));
        }
        if (path.startsWith("/category/api/v1/getcategory/") && seg.length == 6) {
            return "{\"data\":" + arr(topics.stream(), c -> obj("id", c.id, "name", c.name, "status", c.status, "rank", c.rank)) + "}";
        }
        if (path.startsWith("/category/api/v1/getcategoryicon/") && seg.length == 6) {
            return "{\"data\":" + arr(topics.stream(), c -> obj("id", c.id, "icon", IMG_URL + c.img + ".png")) + "}";
        }
        if (path.startsWith("/category/api/v1/getcategorymessage/") && seg.length == 8) {
            // getcategorymessage/{lastId}/{category}/{count}: category 0 is every category; count is not a size (always 1).
            int cat = Integer.parseInt(seg[6]);
            return "{\"status\":0,\"data\":" + arr(page(Long.parseLong(seg[5]), p -> cat == 0 || p.cat == cat),
                    p -> obj("id", p.id, "category", p.cat, "message", p.img == null ? p.text : "",
                            "type", p.img == null ? 0 : 1, "url", p.img == null ? "" : IMG_URL + p.img + ".png")) + "}";
        }
        if (path.startsWith("/application-messages/api/v1/getmessages/") && seg.length == 6) {
            // type 0: content is an image URL; type 1: content is text.
            return errorData(page(Long.parseLong(seg[5]), p -> true), p -> obj("id", p.id, "type", p.img == null ? 1 : 0,
                    "content", p.img == null ? p.text : IMG_URL + p.img + ".png"));
        }
        return null;
    }

    String smsRow(Post p) {
        return obj("did", p.id, "cid", 1, "text_msg", p.text, "tid", p.cat, "postby", p.by, "uid", p.by.toLowerCase());
    }

    /** The next page: posts matching the filter, newest first, after lastId (0: from the newest). */
    Stream<Post> page(long lastId, Predicate<Post> filter) {
        return posts.stream().filter(p -> (lastId == 0 || p.id < lastId) && filter.test(p)).limit(PAGE);
    }

    static <T> String errorData(Stream<T> rows, Function<T, String> row) {
        return "{\"error\":0,\"data\":" + arr(rows, row) + "}";
    }

    static <T> String arr(Stream<T> rows, Function<T, String> row) {
        return rows.map(row).collect(Collectors.joining(",", "[", "]"));
    }

    /** A JSON object of key/value pairs; numbers stay numbers, everything else becomes a string. */
    static String obj(Object... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            b.append(i == 0 ? "" : ",").append(str(kv[i])).append(':');
            b.append(kv[i + 1] instanceof Number ? kv[i + 1].toString() : str(kv[i + 1]));
        }
        return b.append('}').toString();
    }

    /** A JSON string literal; anything outside printable ASCII is written as a \\u escape. */
    static String str(Object o) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : String.valueOf(o).toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    /** The value of one key of the request's JSON body (string or number), "" when absent. */
    static String field(String body, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|(-?[0-9]+))").matcher(body);
        if (!m.find()) return "";
        if (m.group(2) != null) return m.group(2);
        StringBuilder b = new StringBuilder();
        String s = m.group(1);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                c = s.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                    i += 4;
                } else if (c == 'n') c = '\n';
                else if (c == 't') c = '\t';
                else if (c == 'r') c = '\r';
            }
            b.append(c);
        }
        return b.toString();
    }

    static long num(String body, String key) {
        String v = field(body, key);
        return v.isEmpty() ? 0 : Long.parseLong(v);
    }

    /** A 96x96 PNG of one colour. */
    static byte[] png(int rgb) {
        int n = 96;
        byte[] raw = new byte[n * (1 + 3 * n)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + 3 * n);
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (8 * (2 - (x - 1) % 3)));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(zipped)) {
            d.write(raw);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        write(out, new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(n).putInt(n).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, byte[] b) {
        out.write(b, 0, b.length);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        write(out, ByteBuffer.allocate(4).putInt(data.length).array());
        write(out, t);
        write(out, data);
        write(out, ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
