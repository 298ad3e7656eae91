package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.font.FontManager;
import feature.rss.details.NewsreadWindow;

import jclient.ClientApp;

import jconnection.AccountMessageListener;

import jfix.SessionFixMessage;

import twslaunch.jconnection.ServerConnection;

/**
 * The simulation manager creates the simulation actions, and an action runs with the argument and
 * output the manager hands it.
 */
class SimulationMgrTest
{
	private final List<String> output = new ArrayList<String>();

	@AfterEach
	void restoreOutput()
	{
		PrivateHotkeyAction.setOutput(null);
	}

	@Test
	void anAccountRequestWithoutAccountsOnlyAsksForThem()
	{
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction action = mgr.getAction("Simulation 2");
		assertNotNull(action);
		assertTrue(mgr.getActionNames().contains("Simulation 2"));

		PrivateHotkeyAction.setOutput(output::add);
		action.setArgument("   ");
		action.takeAction(null, null);

		assertEquals(List.of("Enter comma separated list of accounts"), output);
	}

	@Test
	void anUnknownActionIsNotRun()
	{
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();

		assertFalse(mgr.run("No such simulation", "x"));
	}

	/** Registers a listener for the user messages of type 17 that records their tag 6008. */
	private static List<String> listenOnNewApp()
	{
		List<String> handled = new CopyOnWriteArrayList<String>();
		ClientApp.create().register(AccountMessageListener.class, new AccountMessageListener() {
			@Override
			public boolean isAllowed(int messageType) {
				return messageType == 17;
			}

			@Override
			public void onMessage(int messageType, SessionFixMessage message) {
				handled.add(message.getField(6008));
			}
		});
		return handled;
	}

	@Test
	void aTypedRequestIsHandledAsAServerMessage()
	{
		List<String> handled = listenOnNewApp();
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();

		assertTrue(mgr.run("Simulation 203", "35=U;6040=17;6008=8314"));

		assertEquals(List.of("8314"), handled);
		ClientApp.getInstance().shutdown();
	}

	@Test
	void aMessageLogIsFedFromTheStartToTheEndMessage(@TempDir File dir) throws Exception
	{
		List<String> handled = listenOnNewApp();
		File log = new File(dir, "messages.log");
		Files.write(log.toPath(), List.of(
				"Message: 1 35=U|6040=17|6008=1",
				"Message: 2 35=U|6040=17|6008=2",
				"other text",
				"Message: 20 35=U|6040=17|6008=20",
				"Message: 3 35=U|6040=17|6008=3",
				"Message: 4 35=U|6040=17|6008=4"));
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction.setOutput(output::add);
		new ObjectifiedFunctionCall((SimulationMgr$269) mgr.getAction("Simulation 269"), log.getPath(), "Message: 2",
				"Message: 3", 0).run();

		assertEquals(List.of("2", "20", "3"), handled);
		assertEquals(List.of("3 messages of " + log.getPath() + " fed"), output);
		ClientApp.getInstance().shutdown();
	}

	@Test
	void aNewsArticleIsShownFromItsContentFile(@TempDir File dir) throws Exception
	{
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		app.register(FontManager.class, new FontManager());
		File content = new File(dir, "article.txt");
		Files.write(content.toPath(), List.of("<p>Rates <b>rise</b>"));
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		assertTrue(mgr.getAction("Simulation 85") instanceof SimulationMgr$85);

		// on the event thread, as the hotkey runs; the window shows the article that the hotkey hands it
		SwingUtilities.invokeAndWait(() -> assertTrue(mgr.run("Simulation 85", "http://news/1,Rates,Central bank," + content.getPath() + ",8314")));

		SwingUtilities.invokeAndWait(() -> {
			NewsreadWindow shown = null;
			for (Window window : Window.getWindows()) {
				if (window.isVisible() && window instanceof NewsreadWindow && "Rates".equals(((NewsreadWindow) window).getTitle())) {
					shown = (NewsreadWindow) window;
				}
			}
			assertNotNull(shown);
			String text = shown.getNewsPanel().getText().replaceAll("<[^>]*>", "");
			assertTrue(text.contains("Central bank") && text.contains("Rates rise"), text);
			shown.dispose();
		});
		ClientApp.getInstance().shutdown();
	}

	@Test
	void anAccountsMessageGoesToTheServer() throws Exception
	{
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			ServerConnection connection = new ServerConnection(server.getInetAddress().getHostAddress(), server.getLocalPort());
			connection.connect();
			ClientApp.create().register(ServerConnection.class, connection);
			try (Socket peer = server.accept()) {
				SimulationMgr mgr = new SimulationMgr();
				mgr.initialize();
				assertTrue(mgr.getAction("Simulation 6") instanceof SimulationMgr$6);

				assertTrue(mgr.run("Simulation 6", "DU123"));

				peer.setSoTimeout(5000);
				InputStream in = peer.getInputStream();
				StringBuilder received = new StringBuilder();
				byte[] buffer = new byte[512];
				while (!received.toString().contains("8092=DU123")) {
					int n = in.read(buffer);
					assertTrue(n > 0, received.toString());
					received.append(new String(buffer, 0, n, StandardCharsets.ISO_8859_1));
				}
			}
			connection.close();
			ClientApp.getInstance().shutdown();
		}
	}

	@Test
	void aTypedCommandGoesToTheServerWrappedInItsHeaderTags() throws Exception
	{
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			ServerConnection connection = new ServerConnection(server.getInetAddress().getHostAddress(), server.getLocalPort());
			connection.connect();
			ClientApp.create().register(ServerConnection.class, connection);
			try (Socket peer = server.accept()) {
				SimulationMgr mgr = new SimulationMgr();
				mgr.initialize();

				assertTrue(mgr.run("Simulation 204", "35=U;6008=8314"));

				peer.setSoTimeout(5000);
				InputStream in = peer.getInputStream();
				StringBuilder received = new StringBuilder();
				byte[] buffer = new byte[512];
				while (!received.toString().contains("\u000110=")) {
					int n = in.read(buffer);
					assertTrue(n > 0, received.toString());
					received.append(new String(buffer, 0, n, StandardCharsets.ISO_8859_1));
				}
				assertTrue(received.toString().contains("\u00016040=10005\u00016118=35=U\u00016008=8314\u0001"), received.toString());
			}
			connection.close();
			ClientApp.getInstance().shutdown();
		}
	}
}
