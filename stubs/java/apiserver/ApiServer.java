/*
 * Stand-in for the app's API server, which cannot be had. This is NOT the real server.
 *
 * A small HTTP server on the JDK's com.sun.net.httpserver. It binds 127.0.0.1 at the port of the
 * system property api.base.url (default http://203.0.113.10:3000/api/v1/) and answers the paths the
 * app calls under that URL's path, plus GET /qrcodes/<username>.png (a ZXing QR code of the user's
 * publicUrl, drawn on demand), GET /uploads/<file> (uploaded profile images, as image/jpeg) and
 * GET /icons/<shortName>.png (the link kinds' placeholder icons, from resources apiserver/icons).
 *
 * Everything lives in memory for the life of the server (see ApiRoutes): users (passwords only as salted
 * PBKDF2 hashes), their link values and link order, contacts, password-reset OTPs, uploaded images,
 * payment intents, and (for the life of the JVM) the promo codes added by addPromoCode. No promo code and no paid account is
 * built in. Logs go to java.util.logging.Logger "apiserver".
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ApiServer {

    static final Logger LOG = Logger.getLogger("apiserver");
    static final String DEFAULT_BASE_URL = "http://203.0.113.10:3000/api/v1/";
    static final String JSON = "application/json; charset=utf-8";

    /** The one lock every handler runs under (and addPromoCode takes). */
    static final Object LOCK = new Object();
    private static final Set<String> promoCodes = new HashSet<>();
    private static ApiServer running;

    private final String baseUrl;
    private final String origin;
    private final String basePath;
    private final int port;
    private final Properties settings;
    private final ApiRoutes routes;
    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /** Starts the server if none is running; later calls return the running one. */
    public static synchronized ApiServer start() {
        if (running == null) {
            try {
                running = new ApiServer(System.getProperty("api.base.url", DEFAULT_BASE_URL));
            } catch (IOException e) {
                throw new IllegalStateException("API stand-in could not start: " + e, e);
            }
        }
        return running;
    }

    /** Lets a test's own call take the server away, as a lost connection would; the next start() starts an empty one. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** The README's hand start: starts the server and prints where it answers. */
    public static void main(String[] args) {
        ApiServer server = start();
        System.out.println("API stand-in serving " + server.getBaseUrl() + " (bound to 127.0.0.1:" + server.getPort() + ")");
    }

    /** Adds a promo code (case-sensitive) that promo/verify will accept. */
    public static void addPromoCode(String code) {
        synchronized (LOCK) {
            promoCodes.add(code);
        }
    }

    /** Lets a test's own call change a setting of the running server (e.g. androidVersion); returns the old value. */
    public static String setSetting(String name, String value) {
        synchronized (LOCK) {
            return (String) start().settings.setProperty(name, value);
        }
    }

    static boolean isPromoCode(String code) {
        synchronized (LOCK) {
            return promoCodes.contains(code);
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getPort() {
        return port;
    }

    private ApiServer(String baseUrl) throws IOException {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        URI uri = URI.create(this.baseUrl);
        port = uri.getPort() != -1 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
        origin = uri.getScheme() + "://" + uri.getHost() + (uri.getPort() != -1 ? ":" + uri.getPort() : "");
        basePath = uri.getPath();
        settings = loadSettings();
        routes = new ApiRoutes(origin, settings);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "apiserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        LOG.info("API stand-in serving " + this.baseUrl + " on 127.0.0.1:" + port);
    }

    // settings.properties is read here, once, at start; a system property of the same name, if set,
    // overrides each value (so a test that starts the server itself can change them).
    private static Properties loadSettings() throws IOException {
        Properties p = new Properties();
        try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/settings.properties")) {
            if (in == null) throw new IOException("missing resource /apiserver/settings.properties");
            p.load(in);
        }
        for (String name : p.stringPropertyNames()) {
            String override = System.getProperty(name);
            if (override != null) p.setProperty(name, override);
        }
        return p;
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            int code = 200;
            String type = JSON;
            byte[] out = null;
            synchronized (LOCK) {
                if (path.startsWith(basePath)) {
                    JsonObject json;
                    Map<String, byte[]> files = new HashMap<>();
                    if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
                        json = parseMultipart(body, contentType, files);
                    } else {
                        json = parseJson(body);
                    }
                    JsonElement answer = routes.handle(method, path.substring(basePath.length()),
                            parseQuery(ex.getRequestURI().getRawQuery()), json, files);
                    if (answer != null) out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                } else if (method.equals("GET") && path.startsWith("/qrcodes/") && path.endsWith(".png")) {
                    String url = routes.publicUrlOf(path.substring(9, path.length() - 4));
                    if (url != null) {
                        out = qrPng(url);
                        type = "image/png";
                    }
                } else if (method.equals("GET") && path.startsWith("/uploads/")) {
                    out = routes.upload(path.substring(9));
                    type = "image/jpeg";
                } else if (method.equals("GET") && path.startsWith("/icons/")) {
                    try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver" + path)) {
                        if (in != null) out = in.readAllBytes();
                    }
                    type = "image/png";
                }
            }
            if (out == null) {
                code = 404;
                type = JSON;
                out = "{\"status\":false,\"msg\":\"Not found\"}".getBytes(StandardCharsets.UTF_8);
            }
            LOG.fine(method + " " + path + " -> " + code);
            send(ex, code, type, out);
        } catch (Exception e) {
            LOG.log(Level.SEVERE, method + " " + path + " failed", e);
            send(ex, 500, JSON, "{\"status\":false,\"msg\":\"Server error\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static JsonObject parseJson(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=(\"([^\"]+)\"|[^;\\s]+)");
    private static final Pattern PART_NAME = Pattern.compile("(?i);\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");

    /** Parses multipart/form-data (binary-safe): text parts go into the JsonObject, file parts into files. */
    static JsonObject parseMultipart(byte[] body, String contentType, Map<String, byte[]> files) {
        JsonObject fields = new JsonObject();
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) return fields;
        String boundary = m.group(2) != null ? m.group(2) : m.group(1);
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, headerEnd, start);
            if (headersEnd < 0) break;
            int end = indexOf(body, nextDelimiter, headersEnd + 4);
            if (end < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, end);
            Matcher name = PART_NAME.matcher(headers);
            if (name.find()) {
                if (FILE_NAME.matcher(headers).find()) {
                    files.put(name.group(1), content);
                } else {
                    fields.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = end + 2;
        }
        return fields;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** A QR code PNG of text, drawn with ZXing into a BufferedImage and written with ImageIO. */
    static byte[] qrPng(String text) throws WriterException, IOException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
