package feature.error;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DiagnosticsBundleTest {

	@TempDir
	File dir;

	@Test
	void deleteScreenshotsRemovesOnlyTheScreenshotsFromTheBundle() throws IOException {
		File zip = new File(dir, "bundle.zip");
		try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip.toPath()))) {
			for (String name : new String[] { "screenshot1.jpg", "tws.log", "screenshot2.png" }) {
				out.putNextEntry(new ZipEntry(name));
				out.write(1);
				out.closeEntry();
			}
		}

		DiagnosticsBundle.deleteScreenshots(zip);

		List<String> left = new ArrayList<>();
		try (ZipFile file = new ZipFile(zip)) {
			file.stream().forEach(e -> left.add(e.getName()));
		}
		left.sort(null);
		assertEquals(List.of("screenshot2.png", "tws.log"), left);
	}
}
