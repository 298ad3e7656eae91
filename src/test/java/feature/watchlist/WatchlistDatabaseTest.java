package feature.watchlist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvalio.Settings;

import feature.common.db.AbstractDatabase$ChangeStateType;
import feature.common.db.ChangeEvent;
import feature.common.db.DatabaseChange;

import jclient.ClientApp;

import trader.qx.QuoteMatrixContent;

class WatchlistDatabaseTest {

	@TempDir
	Path installDir;

	@BeforeEach
	void setUp() {
		System.setProperty("jclient.install.dir", installDir.toString());
		ClientApp.create().register(Settings.class, new Settings());
	}

	@AfterEach
	void tearDown() {
		System.clearProperty("jclient.install.dir");
	}

	private static Watchlist global(String name) {
		QuoteMatrixContent content = new QuoteMatrixContent();
		content.setName(name);
		content.setStorage(WatchlistDatabase$Storage.GLOBAL);
		return new Watchlist(content);
	}

	@Test
	void savingStoresNewWatchlistsOnceAndReportsRenames() {
		WatchlistDatabase database = new WatchlistDatabase();
		List<ChangeEvent<ContentItem>> changes = new ArrayList<>();
		database.addListener(changes::add);

		Watchlist tech = global("Tech");
		database.save(tech);
		assertNotNull(tech.getId());
		assertEquals(AbstractDatabase$ChangeStateType.INSERT, changes.get(0).getType());
		assertEquals("Tech", database.copyById(tech.getId()).getName());
		assertEquals("Tech", tech.getQuoteMatrixContent().getLayoutName());

		// an unchanged save stores nothing and tells nobody
		database.save(database.copyById(tech.getId()));
		assertEquals(1, changes.size());

		Watchlist renamed = database.copyById(tech.getId());
		renamed.setName("Tech 2026");
		database.save(renamed, new SaveOptions(false, "panel"));
		assertEquals(2, changes.size());
		DatabaseChange<ContentItem> update = (DatabaseChange<ContentItem>) changes.get(1);
		assertEquals(AbstractDatabase$ChangeStateType.UPDATE, update.getType());
		assertTrue(((WatchlistComparison) update.get("comparison")).isNameChanged());
		assertEquals("panel", update.getSource());
		assertEquals("Tech 2026", database.findById(tech.getId()).getName());
		assertSame(database.findById(tech.getId()), WatchlistDatabase.findEquivalent(database.copyById(tech.getId())));
	}

	@Test
	void aWatchlistOfTheDefaultStorageIsUpdatedAndDeletedInPlace() {
		WatchlistDatabase database = new WatchlistDatabase();
		QuoteMatrixContent content = new QuoteMatrixContent();
		content.setName("Banks");
		Watchlist banks = new Watchlist(content);
		database.save(banks);

		Watchlist renamed = database.findById(banks.getId(), WatchlistDatabase$Storage.TL).copy();
		renamed.setName("Banks 2026");
		database.save(renamed, new SaveOptions(false, "panel"));
		assertEquals(1, WatchlistDatabase.listOf(WatchlistDatabase$Storage.TL).size());
		assertEquals("Banks 2026", database.findById(banks.getId(), WatchlistDatabase$Storage.TL).getName());

		database.delete(renamed, (Object) null);
		assertTrue(WatchlistDatabase.listOf(WatchlistDatabase$Storage.TL).isEmpty());
	}

	@Test
	void labelsAreUniqueAmongGlobalWatchlistsAndKeepTheLengthLimit() {
		WatchlistDatabase database = new WatchlistDatabase();
		assertEquals("Energy", database.label("Energy"));
		database.save(global("Energy"));
		assertEquals("Energy 2", database.label("Energy"));
		assertEquals("A very long watchl", database.label("A very long watchlist"));
		database.save(global("A very long watchl"));
		assertEquals("A very long watc 2", database.label("A very long watchlist"));
	}
}
