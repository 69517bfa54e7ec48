// Stand-in for the app's API server, for local runs and tests: an HTTP server on 127.0.0.1 that
// answers GalleNiaApi and DebugService from stubs/server/data.json and serves its images, pages
// and update file.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Start with {@link #start(int, String)}; {@link #url()} is the base URL the app's Retrofit takes.
 * Paths: gallenia/*, mobileVersion/findNewVersion and app/check (JSON), img/NAME and files/NAME
 * (files beside the data file), page/NAME (the data file's pages, as HTML).
 */
public final class ApiServer {
    private static final Pattern FILE_NAME = Pattern.compile("[A-Za-z0-9_][A-Za-z0-9._-]*");

    private final HttpServer server;
    private final ExecutorService executor;
    private final File dir;
    private Api api;

    private ApiServer(HttpServer server, ExecutorService executor, File dir) {
        this.server = server;
        this.executor = executor;
        this.dir = dir;
    }

    /**
     * Listens on 127.0.0.1 at port (0 for a free one), with the data of dataFile; its img/ and
     * files/ folders are served too.
     */
    public static ApiServer start(int port, String dataFile) throws IOException {
        File file = new File(dataFile).getAbsoluteFile();
        JsonObject data;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "api-server-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        ApiServer server = new ApiServer(http, executor, file.getParentFile());
        server.api = new Api(data, server.url());
        http.createContext("/", server::serve);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    /** "http://127.0.0.1:PORT/", with its trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Test only: makes the user of this mobile a VIP for a year, creating the user if it has not
     * signed in yet. Payment is billing, which this stand-in does not do.
     */
    public void makeVip(String mobile) {
        api.makeVip(mobile);
    }

    /** Test only: the SMS code last sent to this mobile and not yet used, or null. */
    public String lastCode(String mobile) {
        return api.lastCode(mobile);
    }

    /** Arguments: [port, default 8080] [data file, default stubs/server/data.json]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String dataFile = args.length > 1 ? args[1] : "stubs/server/data.json";
        ApiServer server = start(port, dataFile);
        System.out.println("API server stand-in at " + server.url());
        new CountDownLatch(1).await();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/") || path.startsWith("/files/")) {
                File file = servedFile(path);
                if (file == null || !"GET".equals(method)) {
                    sendJson(exchange, new Api.Answer(404, Api.refuse(404, "文件不存在")));
                } else {
                    String type = path.startsWith("/img/") ? "image/png" : "application/octet-stream";
                    send(exchange, 200, type, Files.readAllBytes(file.toPath()));
                }
                return;
            }
            if (path.startsWith("/page/")) {
                String html = api.page(path.substring("/page/".length()));
                if (html == null) {
                    sendJson(exchange, new Api.Answer(404, Api.refuse(404, "页面不存在")));
                } else {
                    send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if ("POST".equals(method) && (contentType == null || contentType.contains("x-www-form-urlencoded"))) {
                parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            }
            String token = exchange.getRequestHeaders().getFirst("Access-Token");
            if (token == null || token.trim().isEmpty()) {
                token = params.get("Access-Token");
            }
            Api.Request request = new Api.Request(params, token == null ? "" : token.trim());
            sendJson(exchange, api.handle(method, path, request));
        } catch (IllegalArgumentException e) {
            sendJson(exchange, new Api.Answer(400, Api.refuse(400, "请求格式错误")));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(exchange, new Api.Answer(500, Api.refuse(500, "服务器错误")));
        } finally {
            exchange.close();
        }
    }

    private File servedFile(String path) {
        int slash = path.indexOf('/', 1);
        String folder = path.substring(1, slash);
        String name = path.substring(slash + 1);
        if (!FILE_NAME.matcher(name).matches()) {
            return null;
        }
        if ("files".equals(folder) && !name.equals(api.appFile())) {
            return null;
        }
        File file = new File(new File(dir, folder), name);
        return file.isFile() ? file : null;
    }

    /** Adds the name=value pairs of a query or form body; the last of a repeated name wins. */
    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(name, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, Api.Answer answer) throws IOException {
        byte[] body = Api.GSON.toJson(answer.body).getBytes(StandardCharsets.UTF_8);
        send(exchange, answer.status, "application/json; charset=utf-8", body);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
