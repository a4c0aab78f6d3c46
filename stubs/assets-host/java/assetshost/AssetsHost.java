// Stand-in for the assets host http://assets.example/ that Templates and the editor's online logos
// name, which can't be reached here (see README): serves the files under stubs/assets-host/files by
// the request URL's path, 404 for any other. start() points the JVM's standard proxy settings at it,
// so the app's URLs stay as they are.
package assetshost;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class AssetsHost {
    private static final Path FILES = Paths.get("stubs/assets-host/files").toAbsolutePath();

    /** Starts the host on an ephemeral loopback port and routes http:// requests to it. */
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            Path file = FILES.resolve(exchange.getRequestURI().getPath().substring(1));
            if (Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }
}
