package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

import belvalio.FxContent;
import belvalio.Settings;

import elrelin.BatchDefinition;

import feature.fx.FxTraderPanel;
import feature.fx.cell.OrderCell;
import feature.fx.gui.FxTab;

import mivalia.XmlParser;

import trader.workspace.Workspace;

/**
 * The FX trader's pairs are saved with the workspace without the server's price rules, which the
 * settings' reader cannot make again; at the next start a pair's contract takes them from the
 * server's definition, so that its prices keep their five decimals.
 */
class FxRestartTest extends StandInSupport
{
	@Test
	void aSavedPairTakesTheServersPriceRulesAgain() throws Exception {
		MainFrame frame = withWorkspace(logOn());
		openPage(frame, jclient.page.Page.FX.getName());
		FxTraderPanel.Grid grid = waitOnEdt(() -> frame.getActiveTab() instanceof FxTab ? ((FxTab) frame.getActiveTab()).panel().grid() : null);
		Instrument2 live = waitOnEdt(() -> {
			Instrument2 shown = grid.getComponentCount() > 0 ? ((OrderCell) grid.getComponent(0)).getQuoteData().getQuote().getInstrument() : null;
			return shown != null && shown.getMarketRules() != null ? shown : null;
		});
		close(frame);

		Path file = Paths.get(Settings.getWorkspaceFile());
		assertFalse(Files.readString(file).contains(jmarketrules.MarketRules.class.getName()));
		Settings read = new Settings();
		try (InputStream in = Files.newInputStream(file)) {
			XmlParser.parse(read, in);
		}
		BatchDefinition saved = ((Workspace) read.getWorkspaces().getWorkspaceAt(0)).getWindowsSettings()
				.getWindowIfPresent("FX Trader", "0").findContent(FxContent.class).getArCellLoader().get(0).getDefinition();
		assertEquals(live.getConid(), saved.getConid());
		assertNull(saved.getPriceRules());
		// a new start: the restored pair's contract is made first, the server's definition comes after
		ContractLookup lookup = new ContractLookup(new InstrumentConverter());
		Instrument2 restored = lookup.fromDefinition(saved);
		assertEquals("1.08", restored.getPriceFormatter().format(1.08315));
		lookup.fromDefinition(live.getDefinition());
		assertEquals("1.08315", restored.getPriceFormatter().format(1.08315));
	}
}
