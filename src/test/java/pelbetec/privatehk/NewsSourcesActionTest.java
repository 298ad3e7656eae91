package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import feature.rss.newswire.NewswireSource;

import jclient.ClientApp;

import twslaunch.jconnection.ServerConnection;

/**
 * The news sources simulation: the sources picked in its dialog go to the server as enabled and
 * disabled source lists.
 */
class NewsSourcesActionTest
{
	private final List<String> output = new CopyOnWriteArrayList<String>();

	@AfterEach
	void tearDown()
	{
		PrivateHotkeyAction.setOutput(null);
		ClientApp.getInstance().shutdown();
	}

	private static NewswireSource source(String code)
	{
		return (NewswireSource) Proxy.newProxyInstance(NewswireSource.class.getClassLoader(), new Class<?>[] { NewswireSource.class },
				(proxy, method, args) -> "sourceCode".equals(method.getName()) || "toString".equals(method.getName()) ? code
						: method.getReturnType() == boolean.class ? Boolean.FALSE : null);
	}

	private static NewsSourcesDialog shownDialog()
	{
		for (Window window : Window.getWindows()) {
			if (window.isVisible() && window instanceof NewsSourcesDialog) {
				return (NewsSourcesDialog) window;
			}
		}
		return null;
	}

	@Test
	void theCheckedSourcesAreSentAsEnabled() throws Exception
	{
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			ServerConnection connection = new ServerConnection(server.getInetAddress().getHostAddress(), server.getLocalPort());
			connection.connect();
			ClientApp app = ClientApp.create();
			app.register(ServerConnection.class, connection);
			app.register(belvalio.Settings.class, new belvalio.Settings());
			app.getNewswire().setSources(Arrays.asList(source("BRF"), source("DJ"), source("FLY")));
			try (Socket peer = server.accept()) {
				SimulationMgr mgr = new SimulationMgr();
				mgr.initialize();
				PrivateHotkeyAction action = mgr.getAction("Simulation 134");
				assertTrue(action instanceof SimulationMgr$134);
				PrivateHotkeyAction.setOutput(output::add);
				action.setArgument("");
				Thread run = new Thread(() -> action.takeAction(app, null));
				run.start();

				long end = System.currentTimeMillis() + 5000;
				while (shownDialog() == null) {
					assertTrue(System.currentTimeMillis() < end, "no news sources dialog " + output);
					Thread.sleep(20);
				}
				NewsSourcesDialog dialog = shownDialog();
				SwingUtilities.invokeAndWait(() -> {
					for (java.awt.Component c : ((javax.swing.JComponent) ((javax.swing.JScrollPane) dialog.getContentPane().getComponent(1))
							.getViewport().getView()).getComponents()) {
						JCheckBox box = (JCheckBox) c;
						box.setSelected(!"DJ".equals(box.getText()));
					}
					dialog.getRootPane().getDefaultButton().doClick();
				});
				run.join(5000);

				peer.setSoTimeout(5000);
				InputStream in = peer.getInputStream();
				StringBuilder received = new StringBuilder();
				byte[] buffer = new byte[512];
				while (!received.toString().contains("6830=DJ")) {
					int n = in.read(buffer);
					assertTrue(n > 0, received.toString());
					received.append(new String(buffer, 0, n, StandardCharsets.ISO_8859_1));
				}
				assertTrue(received.toString().contains("6824=BRF,FLY"), received.toString());
				assertTrue(output.contains("News Sources Were Updated"), output.toString());
			}
			connection.close();
		}
	}
}
