/*
 * Overrides the close price of the instrument in the selected main table row with the number
 * entered as the hotkey parameter. The price is written to the market data close prices, followed
 * by a change notification, and also to the quote. The resulting monetary close is then printed.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Instrument2;
import jclient.ClientApp;
import jclient.Position;

import jutils.Log;

class SimulationMgr$90 extends PrivateHotkeyAction {
	final SimulationMgr simulationMgr;

	SimulationMgr$90(SimulationMgr owner, String name) {
		super(name);
		simulationMgr = owner;
	}

	@Override
	public void execute(ClientApp clientApp, Component component) {
		String[] flags = PrivateHotkeyAction.getFlags();
		Position position = getClientApp().getTabManager().position();
		if (flags != null && position == null) {
			getOutput().print("Please select a valid row in main table");
			return;
		}
		Instrument2 instrument = position != null ? position.getInstrument() : null;
		if (flags == null) {
			return;
		}
		if (Instrument2.isInvalid(instrument)) {
			getOutput().print("Please select a valid EC in main table");
			return;
		}
		String price = getParameter();
		if (Log.isEmpty(price)) {
			getOutput().print("Please enter close price into paramerers line");
			return;
		}
		double closePrice = Double.MAX_VALUE;
		try {
			// Input such as "101.5" becomes 101.5, while text that does not parse prints a message
			// and leaves the instrument unchanged.
			closePrice = Double.parseDouble(price);
		} catch (Exception exception) {
			getOutput().print("Cannot convert as double value: "
					+ price);
			return;
		}
		instrument.getMarketData().getClosePrices().setClose(closePrice);
		// notifyChanged comes after setClose so the change is announced only once the new value is
		// stored.
		instrument.getMarketData().notifyChanged();
		instrument.getQuote().setClose(closePrice);
		getOutput().print("MONETARY_CLOSE value has been set to: "
				+ instrument.getMonetaryClose());
	}
}
