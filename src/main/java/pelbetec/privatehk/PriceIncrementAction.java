/*
 * Sets the price increment of the FX contract in the first selected row of the main positions
 * table, taking the value from the input.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Instrument2;
import jclient.ClientApp;
import jclient.Position;

import jfix.SecurityType;

import jutils.DataUtil;

class PriceIncrementAction extends PrivateHotkeyAction {

	PriceIncrementAction(String string) {
		super(string);
	}
	
	@Override public void takeAction(ClientApp app, Component comp) {
		String input = getInput();
		Position[] fxpos = getApp().getPositions().getSelectedRows();
		if (fxpos.length == 0) {
			getLog().print("Select FX contract row in main table");
			return;
		}
		// Only the first selected row is used, even when more are selected.
		Instrument2 fxContract = fxpos[0].getInstrument();

		if (!Instrument2.isValid(fxContract) || fxContract.getSecurityType() != SecurityType.FX) {
			getLog().print("Select FX contract row in main table");
			return;
		}
	
		try {
			// Empty input falls back to 0.00001. Parse failures and failures inside setIncrement
			// are both caught below and logged with the input.
			double newIncrement = DataUtil.isEmpty(input) ? .00001 : DataUtil.parseDouble(input);
			fxContract.getPriceIncrement().setIncrement(newIncrement);
			getLog().print("New price increment " + newIncrement + " is set for " + fxContract.getSymbol());
		} catch (Exception ex) {
			getLog().print("Could not set price increment " + input + " due to " + ex);
		}
	}
}
