package scanner.sidecar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

import jclient.ClientApp;

import jutils.ArString;

import veldaren.wintab.WintabColorSchemaStyle;

import scanner.ConfigItem;
import scanner.Columns;
import scanner.Instrument;
import scanner.InstrumentList;
import scanner.Location;
import scanner.LocationTree;
import scanner.ScanParameterResponse;
import scanner.ScanParametersContext;
import scanner.ScanType;
import scanner.ScanTypeList;
import scanner.filter.FilterList;
import scanner.sidecar.vehicle.SidecarScannerTemplate;

class SidecarScannerTest
{
	private static ClientApp open() {
		ClientApp app = ClientApp.create();
		Settings settings = new Settings();
		settings.getWorkspaces().applyFontSettings(app);
		app.register(Settings.class, settings);
		app.register(trader.tab.TabManager.class, new trader.tab.TabManager());
		app.register(feature.font.FontManager.class, new feature.font.FontManager()); // the inside chart beside each page follows the fonts
		return app;
	}

	private static ScanParameterResponse parameters() {
		InstrumentList instruments = new InstrumentList();
		instruments.add(new Instrument("STK", "US Stocks"));
		LocationTree tree = new LocationTree((String) null);
		tree.add(new LocationTree("STK")).add(new LocationTree(new Location("STK.NYSE")));
		ScanTypeList types = new ScanTypeList();
		types.add(new ScanType("TOP_PERC_GAIN", "Top % Gainers"));
		types.add(new ScanType("TOP_PERC_LOSE", "Top % Losers"));
		return new ScanParameterResponse(instruments, tree, types, new FilterList(), new ConfigItem("MosaicScanner"), null);
	}

	private static SidecarScannerTemplate template() {
		SidecarScannerTemplate template = new SidecarScannerTemplate();
		template.setTemplateId(Integer.valueOf(7));
		template.setName("Movers");
		template.setRegions(new ArString("STK"));
		template.setExchanges(new ArString("STK.NYSE"));
		template.setColumns(new Columns());
		return template;
	}

	@Test
	void aTemplateShowsAPageForEachOfItsScansOnceTheMosaicParametersArrived() throws Exception {
		ClientApp app = open();
		SidecarScannerManager manager = app.getSidecarMgr();
		// before the parameters arrive the template gives the empty content
		assertSame(SidecarScannerContent.EMPTY, manager.createContent(template()));

		app.getScannerManager().setScanParameters(ScanParametersContext.MosaicScanner, parameters());
		SidecarScannerContent content = manager.createContent(template());
		assertEquals(2, content.getContentCount());
		assertEquals("TOP_PERC_GAIN", content.getContent(0).getScanCode());
		assertEquals("TOP_PERC_LOSE", content.getContent(1).getScanCode());
		assertEquals(7, content.getTemplateId());

		SidecarScannerWintab[] wintab = new SidecarScannerWintab[1];
		SwingUtilities.invokeAndWait(() -> wintab[0] = new SidecarScannerWintab(content, WintabColorSchemaStyle.IBIS_BLACK, true));
		try {
			@SuppressWarnings("unchecked")
			List<MosaicScannerPage> pages = wintab[0].getWindow().getPages();
			assertEquals(2, pages.size());
			MosaicScannerPage page = pages.get(0);
			assertSame(wintab[0], page.getWintab());
			assertSame(content, page.getSidecarContent());
			assertSame(page, page.getScannerTable().tabable());
			assertTrue(page.getDisplayModel() instanceof SidecarColumnTable);
			assertNotNull(page.getSplitState().getSplitPane());
			assertFalse(content.isReadOnly());
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				wintab[0].destroy();
				wintab[0].getWindow().dispose(null); // the workspace's events are shared: the tab leaves them
			});
		}
	}
}
