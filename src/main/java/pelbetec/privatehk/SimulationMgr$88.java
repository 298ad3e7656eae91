/*
 * Subscribes an option model listener to an option on the SMART exchange. The conid and an
 * optional maximum interval come from a semicolon-separated parameter. Without a usable parameter,
 * it prints the expected format instead.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.StringTokenizer;

import jclient.ClientApp;

import jfix.ConidExchangePair;

import jutils.Log;

class SimulationMgr$88 extends PrivateHotkeyAction {
	final SimulationMgr simulationMgr;

	SimulationMgr$88(SimulationMgr owner, String name) {
		super(name);
		simulationMgr = owner;
	}

	@Override
	public void execute(ClientApp clientApp, Component component) {
		action : do {
			if ((PrivateHotkeyAction.getFlags()) != null) {
				if (!Log.isEmpty(getParameter())) {
					StringTokenizer tokenizer = new StringTokenizer(
							getParameter(), ";");
					// A non-numeric conid makes parseInt throw, and this method does not catch it.
					int conid = (Integer.parseInt(tokenizer.nextToken()));
					// Example: "12345;500" gives conid 12345 and interval 500, while "12345" alone
					// falls back to 1000.
					int maxInterval = tokenizer.hasMoreTokens() ? 1 : 0;
					if ((PrivateHotkeyAction.getFlags()) != null)
						maxInterval = ((maxInterval != 0)
								? Integer.parseInt(tokenizer.nextToken())
								: 1000);
					final int currentInterval = (maxInterval);
					getClientApp().getOptionModelService().subscribe(new ConidExchangePair(conid, "SMART"),
							"Option Model simulate", new OptionModelListener(this, currentInterval));
					break action;
				}
			}
			getOutput().print("Please enter conid of the SMART option or [conid];[max-interval]");
			break;
		} while (false);
	}

	static ClientApp accessClientApp() {
		return getClientApp();
	}
}
