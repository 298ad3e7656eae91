package jclient.selectmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Messenger;
import jclient.ResultSink;

import elrelin.DefinitionList;
import elrelin.DialogView;

import twslaunch.jconnection.ServerConnection;

class SubmitActionTest {
	private static final char SOH = '\u0001';

	/** A currency pair is asked for as a cash contract; its definitions are shown in the view with an order sink. */
	@Test
	void aPairIsAskedForAsCashAndItsDefinitionsAreShownForTheOrder() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			ClientApp app = ClientApp.create();
			ServerConnection connection = new ServerConnection(server.getInetAddress().getHostAddress(), server.getLocalPort());
			connection.connect();
			app.register(ServerConnection.class, connection);
			try (Socket peer = server.accept()) {
				List<Object> shown = new ArrayList<Object>();
				Messenger messenger = new Messenger();
				DialogView view = new DialogView() {
					@Override public Window getWindow() { return null; }
					@Override public void show(Messenger m, DefinitionList definitions, ResultSink sink) {
						shown.add(m);
						shown.add(definitions.get(0).getConid());
						shown.add(sink);
					}
				};
				SubmitAction.submit("EUR.USD", messenger, view, null);

				String sent = read(peer.getInputStream());
				assertTrue(sent.contains(SOH + "35=c" + SOH), sent);
				assertTrue(sent.contains(SOH + "55=EUR" + SOH + "167=CASH" + SOH), sent);
				Matcher id = Pattern.compile(SOH + "320=(\\d+)").matcher(sent);
				assertTrue(id.find(), sent);

				app.processMessage("35=d" + SOH + "322=" + id.group(1) + SOH + "393=1" + SOH + "6008=12087792" + SOH + "55=EUR" + SOH + "167=CASH" + SOH + "15=USD" + SOH);
				SwingUtilities.invokeAndWait(() -> { });
				assertEquals(3, shown.size());
				assertSame(messenger, shown.get(0));
				assertEquals(12087792, shown.get(1));
				assertTrue(shown.get(2) instanceof OrderParameters);
			}
		}
	}

	private static String read(InputStream in) throws Exception {
		byte[] buffer = new byte[4096];
		int n = in.read(buffer);
		return new String(buffer, 0, n, StandardCharsets.ISO_8859_1);
	}
}
