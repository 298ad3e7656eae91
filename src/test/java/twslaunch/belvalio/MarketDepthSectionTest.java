package twslaunch.belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MarketDepthSectionTest {

	@TempDir
	Path dir;

	@Test
	void readsAndWritesTheIniFile() throws Exception {
		File ini = dir.resolve("jts.ini").toFile();
		Files.write(ini.toPath(), "; comment\n[Logon]\nFontSize=14\nmenuFont=Dialog-BOLD\n[qa]\nflag=yes\ncount=x\n".getBytes(StandardCharsets.UTF_8));
		String old = System.getProperty(MarketDepthSection.PATH_PROPERTY);
		System.setProperty(MarketDepthSection.PATH_PROPERTY, ini.getPath());
		try {
			MarketDepthSection s = new MarketDepthSection();
			assertTrue(s.load(MarketDepthSection.getIniFile(), false));
			assertEquals(14, s.getInt("logon", "fontsize", 12));
			assertEquals(7, s.getInt("qa", "count", 7));
			assertTrue(s.readFlag("QA", "flag"));
			assertTrue(s.getBoolean("qa", "missing", true));
			assertNull(s.readString("qa", "missing"));

			MarketDepthSection.setValue("Logon", "FontSize", "16");
			assertEquals("16", MarketDepthSection.readString("Logon", "FontSize", null));
			assertEquals("Dialog-BOLD", MarketDepthSection.readString("Logon", "menuFont", null));
			assertFalse(new MarketDepthSection().load(dir.resolve("none.ini").toString(), false));
		}
		finally {
			if (old == null) {
				System.clearProperty(MarketDepthSection.PATH_PROPERTY);
			}
			else {
				System.setProperty(MarketDepthSection.PATH_PROPERTY, old);
			}
		}
	}
}
