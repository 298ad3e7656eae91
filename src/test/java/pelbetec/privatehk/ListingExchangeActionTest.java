package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import pelbetec.privatehk.SimulationSupport.ContractWindow;

import twslaunch.jconnection.ServerConnection;

/**
 * The listing exchange action shows the exchange that the contract's definition names as its
 * listing exchange (tag 6011), beside the contract's own exchange.
 */
class ListingExchangeActionTest
{
	private static final char SOH = '\u0001';

	@AfterEach
	void shutdown()
	{
		PrivateHotkeyAction.setOutput(null);
		ClientApp.getInstance().shutdown();
	}

	@Test
	void theListingExchangeOfTheDefinitionIsShown() throws Exception
	{
		ClientApp app = ClientApp.create();
		AtomicReference<Instrument2> found = new AtomicReference<Instrument2>();
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			ServerConnection connection = new ServerConnection(server.getInetAddress().getHostAddress(), server.getLocalPort());
			connection.connect();
			app.register(ServerConnection.class, connection);
			try (Socket peer = server.accept()) {
				app.contractRequests().request(new ArConidExchangePair(new ConidExchangePair(765431, "SMART")), results -> found.set(results[0]));
				Matcher id = Pattern.compile(SOH + "320=(\\d+)").matcher(read(peer.getInputStream()));
				assertTrue(id.find());
				app.processMessage("35=d" + SOH + "322=" + id.group(1) + SOH + "393=1" + SOH + "6008=765431" + SOH + "55=XYZ" + SOH + "167=STK" + SOH
						+ "207=SMART" + SOH + "6011=NYSE" + SOH);
			}
		}
		assertNotNull(found.get());

		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction action = mgr.getAction("Simulation 205");
		assertTrue(action instanceof SimulationMgr$205);
		Thread run = new Thread(() -> action.takeAction(app, new ContractWindow(found.get())));
		run.start();

		JDialog shown = null;
		for (int i = 0; i < 200 && shown == null; i++) {
			Thread.sleep(50);
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					shown = (JDialog) window;
				}
			}
		}
		assertNotNull(shown);
		JOptionPane pane = (JOptionPane) shown.getContentPane().getComponent(0);
		String message = String.valueOf(pane.getMessage());
		shown.dispose();
		run.join(5000);
		assertEquals("Listing Exchange: SMARTNYSE", message);
	}

	private static String read(InputStream in) throws Exception {
		byte[] buffer = new byte[4096];
		int n = in.read(buffer);
		return new String(buffer, 0, n, StandardCharsets.ISO_8859_1);
	}
}
