package trader.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import twslaunch.jutils.ApiConnection;

class DiagnosticsUploaderTest {

    @TempDir
    File dir;

    @Test
    void theBundleIsPostedWithItsTargetAndARefusalFails() throws Exception {
        byte[] bundle = { 'P', 'K', 3, 4, 42 };
        File zip = new File(dir, "diag.zip");
        Files.write(zip.toPath(), bundle);
        AtomicReference<byte[]> body = new AtomicReference<byte[]>();
        AtomicReference<String> target = new AtomicReference<String>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/upload", exchange -> {
            body.set(exchange.getRequestBody().readAllBytes());
            target.set(exchange.getRequestHeaders().getFirst(DiagnosticsUploader.TARGET_HEADER));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.createContext("/refuse", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            DiagnosticsUploader.upload("support", zip, new ApiConnection(base + "/upload"), "tickets");
            assertArrayEquals(bundle, body.get());
            assertEquals("support", target.get());

            assertThrows(IOException.class,
                         () -> DiagnosticsUploader.upload("support", zip, new ApiConnection(base + "/refuse"), "tickets"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    void withNoHostSetTheUploadFails() throws Exception {
        File zip = new File(dir, "diag.zip");
        Files.write(zip.toPath(), new byte[] { 'P', 'K' });
        String host = System.clearProperty(ServiceLocator.HOST_PROPERTY);
        try {
            assertThrows(IOException.class, () -> DiagnosticsUploader.upload("support", zip,
                                                                                 ServiceLocator.getInstance().getConnection(), "tickets"));
        } finally {
            if (host != null) {
                System.setProperty(ServiceLocator.HOST_PROPERTY, host);
            }
        }
    }
}
