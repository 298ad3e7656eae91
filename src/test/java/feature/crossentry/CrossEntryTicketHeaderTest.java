package feature.crossentry;

import static org.junit.jupiter.api.Assertions.assertSame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jibtypes.OrderType;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import trader.permticket.header.TicketPanel;

class CrossEntryTicketHeaderTest {

	@AfterEach
	void tearDown() {
		ClientApp.getInstance().shutdown();
	}

	@Test
	void theModelsContractReachesTheComboAndLaterChangesFollowIt() throws Exception {
		ClientApp app = ClientApp.create();
		belvalio.Settings settings = new belvalio.Settings();
		app.register(belvalio.Settings.class, settings);
		settings.getWorkspaces().applyFontSettings(app);
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		Instrument2 msft = new Instrument2(272093, "MSFT", SecurityType.STK, "SMART", "USD");
		NewswireCopyrightFormatter model = new NewswireCopyrightFormatter(ibm, null);
		SwingUtilities.invokeAndWait(() -> {
			CrossEntryTicketHeader header = new CrossEntryTicketHeader(null);
			header.setPanel(new TicketPanel() {
				@Override
				public Object getModel() {
					return model;
				}
			});
			// no order for the contract yet: the combo shows it at once
			header.onModelContractUpdated();
			assertSame(ibm, header.getCombo().getCurrentElement().getInstrument());

			// the active ticket's order already is for MSFT: the combo follows the contract's changes
			model.setContract(msft);
			model.shouldSetValue();
			model.setOrder(new OpenOrder(msft, OrderType.MARKET, false));
			header.setActive(true);
			header.onModelContractUpdated();
			assertSame(ibm, header.getCombo().getCurrentElement().getInstrument());
			msft.setAttribute(Instrument2.Attribute.HAS_KEY, true);
			assertSame(msft, header.getCombo().getCurrentElement().getInstrument());
		});
	}
}
