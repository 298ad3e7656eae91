package feature.company.fundamentals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.company.fundamentals.types.FundamentalsType;

import jclient.ClientApp;

import scanner.similarproducts.SimilarProductsScan;

class FundamentalsSectionMgrTest {

	@TempDir
	Path installDir;

	private ClientApp app;
	private belvalio.Settings settings;

	@BeforeEach
	void start() {
		System.setProperty("jclient.install.dir", installDir.toString());
		app = ClientApp.create();
		settings = new belvalio.Settings();
		settings.setLoaded(true); // as the welcome leaves them: only loaded settings are written
		app.register(belvalio.Settings.class, settings);
		settings.getSimilarProductsSettings().getSimilarProducts().add(new SimilarProductsScan(7, "7", "Peers", false));
	}

	@AfterEach
	void stop() {
		app.shutdown();
		System.clearProperty("jclient.install.dir");
	}

	private static SectionsListener collect(final List<ActiveSections> received) {
		return new SectionsListener() {
			@Override
			public void onSections(ActiveSections sections) {
				received.add(sections);
			}

			@Override
			public void onError(String error) {
				throw new AssertionError(error);
			}
		};
	}

	private static ActiveSections load(FundamentalsSectionMgr mgr) {
		final List<ActiveSections> received = new ArrayList<ActiveSections>();
		mgr.update(collect(received));
		assertEquals(1, received.size());
		return received.get(0);
	}

	private static boolean hasTitle(ActiveSections sections, String title) {
		for (ActiveSection section : sections) {
			if (title.equals(section.getTitle())) {
				return true;
			}
		}
		return false;
	}

	@Test
	void withoutSavedSectionsTheDefaultsAreBuiltWithoutTheRestrictedOnesAndSaved() throws Exception {
		settings.getFundamentalsSettings().setRestricted(true);
		FundamentalsSectionMgr mgr = settings.getFundamentalsSectionMgr();
		List<ActiveSections> updates = new ArrayList<ActiveSections>();
		mgr.addListener(collect(updates));

		ActiveSections sections = load(mgr);

		assertTrue(hasTitle(sections, FundamentalsType.OVERVIEW.getTypeName().getDisplayName()));
		assertFalse(hasTitle(sections, FundamentalsType.OPTIONS.getTypeName().getDisplayName()));
		assertTrue(hasTitle(sections, "Peers"));
		assertSame(sections, settings.getFundamentalsSettings().getSections());
		assertEquals(1, updates.size());
		assertSame(sections, updates.get(0));
		belvalio.Settings read = new belvalio.Settings();
		mivalia.XmlParser.parse(Files.readString(Path.of(belvalio.Settings.getWorkspaceFile())), read);
		assertEquals(sections.size(), read.getFundamentalsSettings().getSections().size());
		assertTrue(hasTitle(read.getFundamentalsSettings().getSections(), "Peers"));
	}

	@Test
	void savedSectionsTakeTheScansAvailabilityAndGetTheSimilarProductsSectionOnce() {
		ActiveSections saved = new ActiveSections();
		saved.add(new Section(FundamentalsType.OVERVIEW.getTypeName()));
		Section peers = new Section("Peers", 7, "Peers");
		saved.add(peers);
		settings.getFundamentalsSettings().save(saved);

		ActiveSections sections = load(settings.getFundamentalsSectionMgr());

		assertFalse(peers.isAvailable());
		assertEquals(3, sections.size());
		assertNotNull(sections.getSection(new Section(FundamentalsType.SIMILAR_PRODUCTS.getTypeName())));
		assertTrue(settings.getFundamentalsSettings().isSimilarProductsSectionAdded());

		assertEquals(3, load(settings.getFundamentalsSectionMgr()).size());
	}
}
