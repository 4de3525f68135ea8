// Stands in for the maker's file CDN and cloud-config server (cdn.global-config.example and
// region-config.example): serves the files of a folder by path on 127.0.0.1.
package com.ixtafen.service.server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * GET /a/b.json answers the folder's a/b.json with 200, or 404 when there is no such file. The
 * code reaches it when the system property "ixtafen.service.url" holds the URL start returns.
 */
public final class CloudFileServer {
    public final HttpServer server;

    private CloudFileServer(HttpServer server) {
        this.server = server;
    }

    /** Serves folder on port (0 picks a free one) and returns the running server. */
    public static CloudFileServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return new CloudFileServer(server);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** java -cp target/classes com.ixtafen.service.server.CloudFileServer FOLDER [PORT] */
    public static void main(String[] args) throws IOException {
        CloudFileServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("serving " + args[0] + " at " + server.url());
    }
}
