package jclient;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

/**
 * The flags that the logon sets from the login, through the start's logon against the stand-in
 * server (on a free loopback port).
 */
class LogonFlagsTest extends StandInSupport
{
	@Test
	void aReadOnlyLoginLogsOnWithoutTrading() throws Exception {
		System.setProperty("jutils.readOnlyLogin", "true");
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
			close(shown);
		} finally {
			System.clearProperty("jutils.readOnlyLogin");
		}
	}
}
