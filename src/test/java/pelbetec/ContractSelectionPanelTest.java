package pelbetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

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

import jclient.ClientApp;

import org.junit.jupiter.api.Test;

import twslaunch.jconnection.ServerConnection;

class ContractSelectionPanelTest {
	private static final char SOH = '\u0001';

	/** A typed line is asked for at the server; the first definition of the answer reaches the listener. */
	@Test
	void theFirstDefinitionOfTheAnswerIsSelected() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			ClientApp app = ClientApp.create();
			ServerConnection connection = new ServerConnection(server.getInetAddress().getHostAddress(), server.getLocalPort());
			connection.connect();
			app.register(ServerConnection.class, connection);
			try (Socket peer = server.accept()) {
				List<String> selected = new ArrayList<String>();
				Object source = new Object();
				ContractSelectionPanel panel = new ContractSelectionPanel(source,
						(from, conid, exchange, symbol, currency) -> selected.add((from == source) + " " + conid + " " + symbol + "@" + exchange));
				panel.select("IBM STK SMART");
				String sent = read(peer.getInputStream());
				Matcher id = Pattern.compile(SOH + "320=(\\d+)").matcher(sent);
				assertTrue(id.find(), sent);

				app.processMessage("35=d" + SOH + "322=" + id.group(1) + SOH + "393=2" + SOH + "6008=8314" + SOH + "55=IBM" + SOH + "207=SMART" + SOH);
				app.processMessage("35=d" + SOH + "322=" + id.group(1) + SOH + "393=2" + SOH + "6008=8315" + SOH + "55=IBM" + SOH + "207=NYSE" + SOH);
				SwingUtilities.invokeAndWait(() -> { });
				assertEquals(List.of("true 8314 IBM@SMART"), selected);
			}
		}
	}

	private static String read(InputStream in) throws Exception {
		byte[] buffer = new byte[4096];
		int n = in.read(buffer);
		return new String(buffer, 0, n, StandardCharsets.ISO_8859_1);
	}
}
