package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.company.fundamentals.ActiveSection;
import feature.company.fundamentals.ActiveSections;
import feature.company.fundamentals.SectionsListener;

import jclient.ClientApp;

class FundamentalsSectionListPanelTest {

	@TempDir
	Path installDir;

	private ClientApp app;
	private belvalio.Settings settings;

	@BeforeEach
	void start() {
		System.setProperty("jclient.install.dir", installDir.toString());
		app = ClientApp.create();
		settings = new belvalio.Settings();
		app.register(belvalio.Settings.class, settings);
	}

	@AfterEach
	void stop() {
		app.shutdown();
		System.clearProperty("jclient.install.dir");
	}

	private static JTable tableOf(FundamentalsSectionListPanel panel) {
		for (java.awt.Component c : panel.getComponents()) {
			if (c instanceof JScrollPane) {
				return (JTable) ((JScrollPane) c).getViewport().getView();
			}
		}
		throw new AssertionError("no section table");
	}

	private ActiveSections loadSections() {
		final List<ActiveSections> received = new ArrayList<ActiveSections>();
		settings.getFundamentalsSectionMgr().update(new SectionsListener() {
			@Override
			public void onSections(ActiveSections sections) {
				received.add(sections);
			}

			@Override
			public void onError(String error) {
				throw new AssertionError(error);
			}
		});
		return received.get(0);
	}

	@Test
	void listsTheLoadedSectionsAndSavesTheOrderAfterAMove() throws Exception {
		final FundamentalsSectionListPanel[] holder = new FundamentalsSectionListPanel[1];
		SwingUtilities.invokeAndWait(() -> holder[0] = new FundamentalsSectionListPanel(new ButtonsPanel(new JPanel()), false));
		final FundamentalsSectionListPanel panel = holder[0];

		final ActiveSections loaded = loadSections();
		SwingUtilities.invokeAndWait(() -> { });

		int listed = 0;
		for (ActiveSection section : loaded) {
			if (app.getFeatureManager().isSelected(section.getType().getId()) && section.getType().isEnabled()) {
				listed++;
			}
		}
		final JTable table = tableOf(panel);
		assertEquals(listed, table.getRowCount());

		final ActiveSection first = FilteredTableModel.getItemFrom((FilteredTableModel) panel.getSectionTable(), 0);
		final ActiveSection second = FilteredTableModel.getItemFrom((FilteredTableModel) panel.getSectionTable(), 1);
		SwingUtilities.invokeAndWait(() -> {
			table.setRowSelectionInterval(0, 0);
			panel.onMoveDownSelected();
			panel.saveSections();
		});

		final ActiveSections saved = settings.getFundamentalsSettings().getSections();
		assertEquals(loaded.size(), saved.size());
		assertSame(second, FilteredTableModel.getItemFrom((FilteredTableModel) panel.getSectionTable(), 0));
		assertSame(first, FilteredTableModel.getItemFrom((FilteredTableModel) panel.getSectionTable(), 1));
		assertNotEquals(loaded.indexOf(first) < loaded.indexOf(second), saved.indexOf(first) < saved.indexOf(second));
	}
}
