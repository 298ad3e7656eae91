package pelbetec.privatehk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

/**
 * What the tests of the simulation actions share: a window that shows one contract, and for each
 * test a client of its own with IBM in its contract cache, the simulation manager's actions, and
 * what the actions print.
 */
abstract class SimulationSupport
{
	/** A window that shows one contract. */
	static final class ContractWindow extends JPanel implements SelectionProvider {
		private final SelectionItem[] items;

		ContractWindow(Instrument2 contract) {
			items = new SelectionItem[] { new SelectionItem(contract, null, this) };
		}

		@Override
		public SelectionItem[] getSelections() {
			return items;
		}
	}

	final List<String> output = new CopyOnWriteArrayList<String>();
	ClientApp app;
	SimulationMgr mgr;
	Instrument2 ibm;

	@BeforeEach
	void start()
	{
		app = ClientApp.create();
		ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		app.getContractCache().put(ibm);
		mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction.setOutput(output::add);
	}

	@AfterEach
	void shutdown()
	{
		PrivateHotkeyAction.setOutput(null);
		app.shutdown();
	}
}
