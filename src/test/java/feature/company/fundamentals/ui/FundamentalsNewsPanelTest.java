package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.company.fundamentals.logic.CompanyData;
import feature.company.fundamentals.logic.FundamentalsLogic;
import feature.company.fundamentals.types.FundamentalsCategory;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.types.NewsRecord;

import jclient.ClientApp;
import jclient.Instrument2;
import jfix.SecurityType;
import jtoolbar.ToolbarButton;
import trader.tab.TabManager;

/**
 * The category row of the fundamentals window: pinned items get a row, the rest wait behind the
 * expander, and applying a row (or a section toggle) makes its item the category's choice.
 */
class FundamentalsNewsPanelTest {

	@TempDir
	Path installDir;

	private ClientApp app;
	private final FundamentalsLogic logic = new FundamentalsLogic();
	private final FundamentalsCategory category = FundamentalsType.OVERVIEW.getGroups()[0];
	private FundamentalsNewsPanel panel;

	@BeforeEach
	void start() {
		System.setProperty("jclient.install.dir", installDir.toString());
		app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		app.register(feature.font.FontManager.class, new feature.font.FontManager());
		app.register(TabManager.class, new TabManager());
		logic.getCompanyData().setInstrument(new Instrument2(1, "ABC", SecurityType.STK, "EX", "USD"));
	}

	@AfterEach
	void stop() throws Exception {
		SwingUtilities.invokeAndWait(() -> panel.dispose());
		app.shutdown();
		System.clearProperty("jclient.install.dir");
	}

	@Test
	void unpinnedItemsWaitBehindTheExpanderAndApplyingARowChoosesItsItem() throws Exception {
		CompanyData data = logic.getCompanyData();
		NewsRecord[] items = data.getModel().getItems(category);
		items[1].setPinned(false);
		SwingUtilities.invokeAndWait(() -> panel = new FundamentalsNewsPanel(logic, data, category));

		List<FundamentalsItemPanel> rows = new ArrayList<FundamentalsItemPanel>();
		List<ToolbarButton> toggles = new ArrayList<ToolbarButton>();
		collect(panel, rows, toggles);
		assertEquals(items.length - 1, rows.size());
		assertEquals(1, toggles.size());

		FundamentalsItemPanel row = rows.get(2);
		SwingUtilities.invokeAndWait(() -> FundamentalsItemPanel.actionOf(row)
				.actionPerformed(new ActionEvent(row.getItem(), ActionEvent.ACTION_PERFORMED, "apply")));
		assertSame(row.getItem(), data.getModel().getSelectedItem(category));
		assertTrue(row.getEditing());
		assertFalse(rows.get(0).getEditing());
	}

	@Test
	void theCategoryStartsWithItsFirstItemChosen() throws Exception {
		CompanyData data = logic.getCompanyData();
		SwingUtilities.invokeAndWait(() -> panel = new FundamentalsNewsPanel(logic, data, category));
		NewsRecord first = data.getSelectionModel().select(category);
		assertSame(data.getModel().getItems(category)[0], first);
		assertEquals(first.getId(), panel.getSelectedItem().getId());
	}

	@Test
	void aSectionToggleChoosesItsItemAndASecondPressDropsIt() throws Exception {
		CompanyData data = logic.getCompanyData();
		SwingUtilities.invokeAndWait(() -> panel = new FundamentalsNewsPanel(logic, data, category));
		NewsRecord item = data.getModel().getItems(category)[3];
		ViewToggleState state = new ViewToggleState(new FundamentalsSectionView(data, category), item);
		state.getAction().actionPerformed(null);
		assertSame(item, data.getModel().getSelectedItem(category));
		assertTrue(ViewToggleState.isSelected(state));
		state.getAction().actionPerformed(null);
		assertFalse(ViewToggleState.isSelected(state));
	}

	private static void collect(Container parent, List<FundamentalsItemPanel> rows, List<ToolbarButton> toggles) {
		for (Component child : parent.getComponents()) {
			if (child instanceof FundamentalsItemPanel) {
				rows.add((FundamentalsItemPanel) child);
			} else if (child instanceof ToolbarButton) {
				toggles.add((ToolbarButton) child);
			} else if (child instanceof Container) {
				collect((Container) child, rows, toggles);
			}
		}
	}
}
