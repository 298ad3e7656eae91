package jclient;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;
import twslaunch.jconnection.ServerConnection;

/**
 * The flags that the logon sets from the login, through the start's logon against the stand-in
 * server (on a free loopback port).
 */
class LogonFlagsTest
{
	private static final long WAIT_MS = 20000;

	@TempDir
	Path installDir;

	@Test
	void aReadOnlyLoginLogsOnWithoutTrading() throws Exception {
		System.setProperty("jclient.install.dir", installDir.toString());
		System.setProperty("jutils.readOnlyLogin", "true");
		int port = StandInServer.start(0);
		System.setProperty(ServerConnection.HOST_PROPERTY, InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty(ServerConnection.PORT_PROPERTY, Integer.toString(port));
		try {
			ClientMain.start("trader", "trader123", new AtomicInteger()::set);
			ClientApp app = ClientApp.getInstance();
			long end = System.currentTimeMillis() + WAIT_MS;
			while (!ClientApp.isReady() && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
			assertTrue(app.isConnected());
			assertTrue(ClientApp.isReadOnlyMode());
			assertTrue(jclient.readonly.ReadOnlyChecker.isReadOnly());
			assertFalse(app.getPermissions().allowsTradingAction());
			// the login is the live one: not paper
			assertFalse(ClientApp.isPaperMode());
			MainFrame frame = null;
			while ((frame = ClientApp.getMainFrame()) == null && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
			assertNotNull(frame);
			MainFrame shown = frame;
			// the welcome's first workspace is in before the close
			while (!(app.getSettings().isLoaded() && !shown.getGlassPane().isVisible()) && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
			SwingUtilities.invokeAndWait(() -> shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING)));
		} finally {
			StandInServer.stop();
			System.clearProperty("jutils.readOnlyLogin");
			System.clearProperty(ServerConnection.HOST_PROPERTY);
			System.clearProperty(ServerConnection.PORT_PROPERTY);
			System.clearProperty("jclient.install.dir");
		}
	}
}
