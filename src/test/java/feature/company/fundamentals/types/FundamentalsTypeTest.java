package feature.company.fundamentals.types;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jclient.ClientApp;

class FundamentalsTypeTest {

	@TempDir
	Path installDir;

	private ClientApp app;

	@BeforeEach
	void start() {
		System.setProperty("jclient.install.dir", installDir.toString());
		app = ClientApp.create();
	}

	@AfterEach
	void stop() {
		app.shutdown();
		System.clearProperty("jclient.install.dir");
	}

	@Test
	void reutersSectionsAreUnavailableOnlyWithoutTheFeed() {
		assertTrue(FundamentalsType.PROJECTIONS.isUnavailable());
		assertTrue(FundamentalsType.FINANCIALS.isUnavailable());

		app.getFeeds().getReutersFeed().setAvailable(true);
		assertFalse(FundamentalsType.PROJECTIONS.isUnavailable());
		assertFalse(FundamentalsType.FINANCIALS.isUnavailable());
	}
}
