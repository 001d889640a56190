/*
 * Stand-in for the wallpaper server that the app reaches at its URL (stubs/keys.properties).
 * POST /getdata.php takes the form field appdata, the request's JSON encrypted as the app does
 * (AES/CBC/NoPadding, space-padded, hex), and answers the asked category's wallpapers from
 * stubs/data/<data_type> in rows of up to three, encrypted the same way; GET /<id>.jpg serves a
 * wallpaper. A bad request, an unknown category or image gets an error status.
 */
package server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class WallpaperServer {
    private static final File DATA = new File("stubs/data");
    private static WallpaperServer running;
    private final Properties keys = new Properties();
    private final ObjectMapper json = new ObjectMapper();
    // getdata.php requests answered, so that a test can tell a saved copy from a new fetch
    public volatile int listRequests;
    private final HttpServer http;

    private WallpaperServer() throws IOException {
        try (FileInputStream settings = new FileInputStream("stubs/keys.properties")) {
            keys.load(settings);
        }
        URI url = URI.create(keys.getProperty("getUrlList"));
        http = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    // Starts the server on the settings' port, once for this process
    public static synchronized WallpaperServer start() throws IOException {
        if (running == null) {
            running = new WallpaperServer();
        }
        return running;
    }

    // Stops the server, as when the network is gone; start() brings up a new one
    public static synchronized void stop() {
        running.http.stop(0);
        running = null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        int status = 200;
        byte[] body;
        try {
            if (name.equals("getdata.php")) {
                listRequests++;
                body = list(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes();
            } else {
                body = Files.readAllBytes(image(name).toPath());
            }
        } catch (Exception e) {
            status = 400;
            body = "error".getBytes();
        }
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private String list(String form) throws Exception {
        String appdata = null;
        for (String field : form.split("&")) {
            if (field.startsWith("appdata=")) {
                appdata = URLDecoder.decode(field.substring(8), "UTF-8");
            }
        }
        String category = json.readTree(crypt(Cipher.DECRYPT_MODE, HexFormat.of().parseHex(appdata))).get("data_type").asText();
        if (!Arrays.asList(DATA.list()).contains(category)) {
            throw new IllegalArgumentException("unknown category " + category);
        }
        String[] files = new File(DATA, category).list();
        Arrays.sort(files);
        List<List<Map<String, String>>> rows = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            if (i % 3 == 0) {
                rows.add(new ArrayList<>());
            }
            String id = files[i].replace(".jpg", "");
            rows.get(i / 3).add(Map.of("pic_full", id, "title", id));
        }
        String answer = json.writeValueAsString(Map.of("app_data", rows));
        answer += " ".repeat(16 - answer.getBytes().length % 16);
        return HexFormat.of().formatHex(crypt(Cipher.ENCRYPT_MODE, answer.getBytes()));
    }

    private byte[] crypt(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(keys.getProperty("getSKey").getBytes(), "AES"),
                new IvParameterSpec(keys.getProperty("getIv").getBytes()));
        return cipher.doFinal(data);
    }

    private File image(String name) throws IOException {
        for (File category : DATA.listFiles()) {
            File file = new File(category, name);
            if (!name.contains("/") && file.isFile()) {
                return file;
            }
        }
        throw new IOException("no image " + name);
    }
}
