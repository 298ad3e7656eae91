package feature.configupload;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import jclient.ClientApp;

class SettingsDownloaderTest
{
	@Test
	void downloadReplacesTheLocalSettingsWithTheNewerServerCopy() throws Exception
	{
		ByteArrayOutputStream gz = new ByteArrayOutputStream();
		try (OutputStream out = new GZIPOutputStream(gz)) {
			out.write("<Settings/>".getBytes(StandardCharsets.UTF_8));
		}
		byte[] body = gz.toByteArray();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/store/user1/tws.xml", exchange -> {
			exchange.getResponseHeaders().add("Last-Modified", "Tue, 15 Dec 2099 00:00:00 GMT");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		ClientApp app = ClientApp.create();
		try {
			File dir = Files.createTempDirectory("s3").toFile();
			File local = new File(dir, "tws.xml");
			Files.write(local.toPath(), "old".getBytes(StandardCharsets.UTF_8));
			local.setLastModified(1000);
			SettingsOwner owner = new SettingsOwner(null, SettingsOwner.Storage.S3);
			SettingsDownloader downloader = new SettingsDownloader(owner, "Downloading", new SettingsSource(local),
					new SettingsServer("http://localhost:" + server.getAddress().getPort() + "/store", "user1"), "tws.xml", null);
			downloader.download();

			assertEquals("<Settings/>", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
			assertNull(owner.getError());
			assertTrue(owner.isChecked());
			assertNotNull(owner.getSettings());
			assertFalse(new File(dir, "tws.xml.downloaded").exists());
		} finally {
			app.shutdown();
			server.stop(0);
		}
	}
}
