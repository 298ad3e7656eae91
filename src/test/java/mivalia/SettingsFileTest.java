package mivalia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvalio.FxContent;
import belvalio.Settings;
import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import elrelin.BatchDefinition;

import feature.fx.CellLoader;

import jclient.ArTickerEntry;
import jclient.TickerEntry;

import jcolumn.Layout;
import jcolumn.LayoutConstants;

import jfix.SecurityType;

import trader.qx.ArMetaColumnContent;
import trader.qx.MetaColumnContent;
import trader.qx.QuoteMatrixContent;
import trader.workspace.Workspace;

/** The user's settings and a workspace written to their files and read back as the start reads them. */
class SettingsFileTest
{
	@TempDir
	Path dir;

	@Test
	void aSavedLayoutComesBackOfItsKindWithItsColoursAndColumns() throws Exception {
		Settings saved = new Settings();
		Layout layout = LayoutConstants.FIRST_ACTIVITY_LAYOUT.createLayout();
		layout.setName("Desk orders");
		saved.getLayoutSettings().getLayouts().add(layout);
		File file = dir.resolve("jts.xml").toFile();
		saved.saveTo(file.getPath(), true);

		Settings read = new Settings();
		try (InputStream in = new FileInputStream(file)) {
			XmlParser.parse(read, in);
		}
		Layout back = read.getLayoutSettings().getLayouts().findLayout("Desk orders");
		assertNotNull(back);
		assertSame(LayoutConstants.FIRST_ACTIVITY_LAYOUT, back.getDescriptor());
		assertEquals(layout.getUpColor(), back.getUpColor());
		assertEquals(layout.getOrderColumns().size(), back.getOrderColumns().size());
		assertEquals(layout.getOrderColumns().get(0).getGroup().getName(), back.getOrderColumns().get(0).getGroup().getName());
	}

	@Test
	void aSavedWorkspaceKeepsItsRowsAndItsFxPairs() {
		FxContent fx = new FxContent();
		fx.getArCellLoader().add(CellLoader.firstDefault());
		fx.getArCellLoader().add(CellLoader.EMPTY);
		MetaColumnContent column = new MetaColumnContent();
		column.setTickers(new ArTickerEntry());
		column.getTickers().add(new TickerEntry("ACME"));
		column.getTickers().add(new TickerEntry("BOLT"));
		QuoteMatrixContent monitor = new QuoteMatrixContent();
		monitor.setMetaColumns(new ArMetaColumnContent());
		monitor.getMetaColumns().add(column);
		WindowsSettings windows = new WindowsSettings();
		WindowConfiguration window = windows.getOrCreateWindow("Desk");
		window.addContent(fx);
		window.addContent(monitor);
		File file = dir.resolve("desk.wsp").toFile();
		new Workspace("Desk", windows).saveToFile(file.getPath());

		Workspace read = Workspace.loadFromFile(file);
		WindowConfiguration back = read.getWindowsSettings().getAllConfigurations().iterator().next();
		FxContent fxBack = (FxContent) back.getContent(0);
		assertEquals(2, fxBack.getArCellLoader().size());
		// the pair's values, its type as the one instance of CASH, and its right of character 0
		BatchDefinition pair = fxBack.getArCellLoader().get(0).getDefinition();
		assertEquals("EUR", pair.getSymbol());
		assertEquals("USD", pair.getCurrency());
		assertSame(SecurityType.CASH, pair.getSecurityType());
		assertEquals(0, pair.getRight());
		assertTrue(fxBack.getArCellLoader().get(1).isEmpty());
		QuoteMatrixContent monitorBack = (QuoteMatrixContent) back.getContent(1);
		assertEquals(Arrays.asList("ACME", "BOLT"),
				monitorBack.getMetaColumns().get(0).getTickers().stream().map(TickerEntry::getTicker).toList());
	}
}
