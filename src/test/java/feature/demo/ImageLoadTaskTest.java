package feature.demo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

class ImageLoadTaskTest {

	private static final byte[] IMAGE = { 1, 2, 3, 4, 5 };

	@TempDir
	Path dir;

	private HttpServer server;
	private String baseUrl;

	static class Outcome implements ImageCallback {
		String path;
		String error;
		int calls;

		@Override
		public void onSuccess(String path) {
			this.path = path;
			calls++;
		}

		@Override
		public void onFailure(String error) {
			this.error = error;
			calls++;
		}
	}

	@BeforeEach
	void startServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/img/", exchange -> {
			boolean found = exchange.getRequestURI().getPath().equals("/img/second.png");
			exchange.sendResponseHeaders(found ? 200 : 404, found ? IMAGE.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				if (found) {
					out.write(IMAGE);
				}
			}
		});
		server.start();
		baseUrl = "http://localhost:" + server.getAddress().getPort() + "/img";
	}

	@AfterEach
	void stopServer() {
		server.stop(0);
	}

	@Test
	void firstNameThatLoadsIsSavedAndReported() throws IOException {
		Outcome outcome = new Outcome();
		String savePath = dir.toString() + File.separator;
		new ImageLoadTask(new DemoImageSource(baseUrl, Arrays.asList("first.png", "second.png", "third.png"), savePath), outcome).run();

		assertEquals(1, outcome.calls);
		assertNull(outcome.error);
		assertEquals(new File(savePath, "second.png").getAbsolutePath(), outcome.path);
		assertArrayEquals(IMAGE, Files.readAllBytes(dir.resolve("second.png")));
	}

	@Test
	void noNameLoadingReportsTheLastError() {
		Outcome outcome = new Outcome();
		new ImageLoadTask(new DemoImageSource(baseUrl, Arrays.asList("first.png", "third.png"), dir.toString() + File.separator), outcome).run();

		assertEquals(1, outcome.calls);
		assertNull(outcome.path);
		assertNotNull(outcome.error);
		assertEquals(true, outcome.error.endsWith("third.png"));
	}
}
