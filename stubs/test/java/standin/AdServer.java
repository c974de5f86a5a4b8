// Stand-in for the ad server behind https://adnetwork.example/ (apps list, images, tracking).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves a folder on 127.0.0.1: /v1/nativeads answers the folder's apps.json (500 when it is
 * missing), other paths the file at that path, else 200 with an empty body. Every request's path
 * and query is recorded. start() also points every https URL of this JVM at the server.
 */
public final class AdServer implements HttpHandler {
    static final String PORT = "standin.adserver.port";
    static final String INSTALLED = "standin.adserver.factory";

    private final File folder;
    private final List<String> requests = new CopyOnWriteArrayList<String>();
    private HttpServer server;

    private AdServer(File folder) {
        this.folder = folder;
    }

    public static AdServer start(File folder) throws IOException {
        AdServer adServer = new AdServer(folder);
        adServer.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        adServer.server.createContext("/", adServer);
        adServer.server.start();
        System.setProperty(PORT, String.valueOf(adServer.server.getAddress().getPort()));
        installFactory();
        return adServer;
    }

    // URL.setURLStreamHandlerFactory works once per JVM; several class loaders may get here.
    private static void installFactory() {
        synchronized (System.class) {
            if (System.getProperty(INSTALLED) == null) {
                URL.setURLStreamHandlerFactory(new HttpsToLocal());
                System.setProperty(INSTALLED, "true");
            }
        }
    }

    public List<String> requests() {
        return new ArrayList<String>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(query == null ? path : path + "?" + query);
        File file = path.equals("/v1/nativeads") ? new File(folder, "apps.json")
                : new File(folder, path);
        try {
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            } else {
                exchange.sendResponseHeaders(path.equals("/v1/nativeads") ? 500 : 200, -1);
            }
        } finally {
            exchange.close();
        }
    }

    /** Turns every https URL into http://127.0.0.1:PORT with the same path and query. */
    static final class HttpsToLocal implements URLStreamHandlerFactory {
        @Override
        public URLStreamHandler createURLStreamHandler(String protocol) {
            return "https".equals(protocol) ? new LocalHandler() : null;
        }
    }

    static final class LocalHandler extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            String file = url.getFile();
            return new URL("http://127.0.0.1:" + System.getProperty(PORT)
                    + (file.isEmpty() ? "/" : file)).openConnection();
        }
    }
}
