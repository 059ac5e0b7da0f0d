/*
 * Runs a JDK HttpServer on a free loopback port and points the JVM's http.proxyHost and
 * http.proxyPort at it, so the handler answers by path whatever host a request names. Responses
 * come from a map of path to bytes: the feed XML set by feed, and a thumbnail read from the app's
 * drawables at start. Static helpers build RSS 2.0 text, items and RFC 822 dates for tests. close
 * stops the server and clears both proxy properties, so each instance must be closed before the
 * next is made.
 */
package com.mivorio.dev354518.app414500;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves the feed's host on this machine: plain http requests reach it through the JVM's proxy
 * settings. Paths without a body answer 404.
 */
final class FeedServer implements AutoCloseable {
    static final String FEED_PATH = "/rss62098.xml";
    final Map<String, byte[]> bodies = new ConcurrentHashMap<String, byte[]>();
    private final HttpServer server;

    FeedServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = bodies.get(exchange.getRequestURI().getPath());
            // A length of -1 tells HttpServer no body follows, as for the 404; the try closes the
            // stream in both cases so the exchange completes.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // The path is relative to the working directory, so tests must run from the module's root.
        bodies.put("/thumb.png", Files.readAllBytes(Paths.get("src/main/res/drawable/icon_000_page1.png")));
    }

    void feed(String xml) {
        bodies.put(FEED_PATH, xml.getBytes(StandardCharsets.UTF_8));
    }

    /** An RFC 822 date the given hours before now. */
    static String hoursAgo(int hours) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The long literal widens hours before multiplying, so large counts don't overflow int: 2
        // gives now minus 7,200,000 ms.
        return format.format(new Date(System.currentTimeMillis() - hours * 3600_000L));
    }

    /** An RSS 2.0 feed of the given items. */
    static String rss(String... items) {
        return "<?xml version=\"1.0\"?><rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\""
                + " xmlns:content=\"http://purl.org/rss/1.0/modules/content/\"><channel><title>News</title>"
                + String.join("", items) + "</channel></rss>";
    }

    static String item(String guid, String title, String description, String date, String extra) {
        return "<item><guid>" + guid + "</guid><title>" + title + "</title><link>http://example.com/" + guid
                + "</link><description>" + description + "</description>"
                + (date == null ? "" : "<pubDate>" + date + "</pubDate>") + extra + "</item>";
    }

    @Override
    public void close() {
        // Delay 0 stops at once; clearing the properties keeps later tests from going through a
        // stopped proxy.
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
