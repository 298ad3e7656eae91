package feature.probabilitylab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import belvalio.Settings;

import brokerage.PriceUtils;

import elrelin.BatchDefinition;

import feature.probabilitylab.gui.ChartView;
import feature.probabilitylab.model.ProbabilityLabOptions;
import feature.probabilitylab.model.SelectedPositionsFilter;
import feature.probabilitylab.positions.PositionRow;
import feature.probabilitylab.positions.PositionsModel;

import javax.swing.SwingUtilities;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.ContractLookup;
import jclient.Instrument2;

import jfix.SecurityType;

import org.junit.jupiter.api.Test;

class ProbabilityLabOptionsPanelTest {

	private static Instrument2 option(int conid, String expiry, double strike) {
		BatchDefinition definition = new BatchDefinition();
		definition.setConid(conid);
		definition.setSymbol("POPT");
		definition.setSecurityType(SecurityType.OPTION);
		definition.setExpiry(expiry);
		definition.setStrike(strike);
		definition.setExchange("CBOE");
		return ContractLookup.getInstance().fromDefinition(definition);
	}

	@Test
	void tickingExpiryMatchCountsOnlyThePickedPositionsOfTheSelectedExpiry() throws Exception {
		Instrument2 weekly = option(7401, "20270108", 100);
		Instrument2 regular = option(7402, "20270115", 110);
		ClientApp.create().register(Settings.class, new Settings());
		ProbabilityLabContent content = new ProbabilityLabContent();
		ProbabilityLabTab[] tab = new ProbabilityLabTab[1];
		SwingUtilities.invokeAndWait(() -> {
			tab[0] = new ProbabilityLabTab(content, new ChartView(content.getSession()));
			tab[0].requestInstrument(new Instrument2(7400, "POPT", SecurityType.STK, "SMART", "USD"));
		});
		for (int i = 0; i < 3; i++)
			SwingUtilities.invokeAndWait(() -> { });

		PositionsModel positions = new PositionsModel();
		positions.setSelection(new AccountSpec("U1"));
		PriceUtils held = new PriceUtils(7401, 2);
		held.setPrice(3.5);
		positions.addPosition(weekly, held);
		positions.addPosition(regular, new PriceUtils(7402, -1));
		ProbabilityLabContext context = new ProbabilityLabContext(content.getSession(), new ProbabilityLabOptions(), positions);

		SwingUtilities.invokeAndWait(() -> {
			ProbabilityLabOptionsPanel panel = new ProbabilityLabOptionsPanel(context, tab[0]);
			// the weekly expiry is the selected one: only its position is in the expiry view
			panel.getPrimaryCheckBox().doClick();
			assertTrue(context.getOptions().isExpiryMatch());
			assertTrue(panel.getExpiryView(false).isLoaded());
			assertEquals(1, panel.getExpiryView(false).getPositions().size());
			PositionRow row = (PositionRow) panel.getExpiryView(false).getPositions().get(0);
			assertEquals(weekly, row.getInstrument());
			assertFalse(panel.getFilter().accepts(row.getId()));

			row.setSelected(true);
			SelectedPositionsFilter filter = (SelectedPositionsFilter) panel.getFilter();
			assertEquals(3.5, filter.getPrice(row.getId()), 1e-9);
			// a position view that is rebuilt tells the panel's callback, which re-filters the price model
			panel.getExpiryView(true);
			assertEquals(filter, content.getSession().getPriceModel().getFilter());

			// ticking the second option clears the first
			panel.getSecondaryCheckBox().doClick();
			assertTrue(context.getOptions().isBeforeExpiry());
			assertFalse(context.getOptions().isExpiryMatch());
			assertFalse(panel.getPrimaryCheckBox().isSelected());
		});
	}
}
