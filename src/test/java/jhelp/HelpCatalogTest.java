package jhelp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HelpCatalogTest {

	@Test
	void aTopicIsFoundOnlyWhereTheLocalHelpPagesHoldItsPage(@TempDir Path pages) throws Exception {
		Files.createFile(pages.resolve("order_hotkeys.htm"));
		String previous = System.setProperty("jhelp.baseUrl", pages.toUri().toString());
		try {
			HelpCatalog help = new HelpCatalog();
			assertEquals("ORDER_HOTKEYS_HTM", help.findTopic("Order Hotkeys"));
			assertNull(help.findTopic("Quote Hotkeys"));
			assertNull(help.findTopic(" "));
		} finally {
			if (previous == null) {
				System.clearProperty("jhelp.baseUrl");
			} else {
				System.setProperty("jhelp.baseUrl", previous);
			}
		}
	}
}
