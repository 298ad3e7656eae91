package feature.crossentry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.ClientWindow;
import jclient.Instrument2;

import jfix.SecurityType;

import trader.tab.TabEvent;
import trader.tab.TabManager;
import trader.tab.TabWindowHost;

class CrossEntryWindowManagerTest {

	private TabEvent frame;

	@AfterEach
	void tearDown() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			if (frame != null) {
				frame.getActiveTab().dispose(frame); // the workspace's events are shared: the tab leaves them
				frame.dispose();
			}
		});
		ClientApp.getInstance().shutdown();
	}

	@Test
	void aContractOpensOneCrossEntryFrameAndTheNextContractRefreshesIt() throws Exception {
		ClientApp app = ClientApp.create();
		belvalio.Settings settings = new belvalio.Settings();
		app.register(belvalio.Settings.class, settings);
		settings.getWorkspaces().applyFontSettings(app);
		TabManager tabs = new TabManager();
		app.register(TabManager.class, tabs);
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		Instrument2 msft = new Instrument2(272093, "MSFT", SecurityType.STK, "SMART", "USD");
		CrossEntryWindowManager manager = tabs.getCrossEntryWindows();

		SwingUtilities.invokeAndWait(() -> manager.openCrossEntryForContract(ibm, null, TabWindowHost.DEFAULT));
		List<ClientWindow> frames = manager.getFrames();
		assertEquals(1, frames.size());
		frame = (TabEvent) frames.get(0);
		QuoteSnapshot tab = CrossEntryWindowManager.contentOf(frame);
		assertSame(frame, tab.getFrame());
		assertSame(ibm, tab.getPositionModel().rows().get(0).getInstrument());

		SwingUtilities.invokeAndWait(() -> manager.openCrossEntryForContract(msft, null, TabWindowHost.DEFAULT));
		SwingUtilities.invokeAndWait(() -> { }); // the open frame gets the contract on the event queue
		assertEquals(1, manager.getFrames().size());
		assertEquals(1, tab.getPositionModel().rows().size());
		assertSame(msft, tab.getPositionModel().rows().get(0).getInstrument());
	}
}
