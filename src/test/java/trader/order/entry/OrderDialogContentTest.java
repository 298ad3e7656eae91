package trader.order.entry;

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

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.SecurityType;

import trader.common.data.DefinitionCallback;
import trader.configuration.data.QuoteElement;

import twslaunch.jconnection.ServerConnection;

class OrderDialogContentTest {
	private static final char SOH = '\u0001';

	/** What the dialog was told: the contracts' conid@exchange, or the failure. */
	private static final class Told implements DefinitionCallback {
		final List<String> told = new ArrayList<String>();

		@Override
		public void add(Instrument2 contract) {
			told.add(contract.getConid() + "@" + contract.getExchange());
		}

		@Override
		public void onFailed(String reason) {
			told.add("failed");
		}
	}

	@Test
	void theSavedContractIsLoadedOnItsExchange() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			ClientApp app = ClientApp.create();
			ServerConnection connection = new ServerConnection(server.getInetAddress().getHostAddress(), server.getLocalPort());
			connection.connect();
			app.register(ServerConnection.class, connection);
			try (Socket peer = server.accept()) {
				OrderDialogContent content = new OrderDialogContent();
				content.setContract(new QuoteElement("IBM", "NYSE", 8314, SecurityType.STK));
				Told told = new Told();
				content.requestContractInfo(told);

				String sent = read(peer.getInputStream());
				assertTrue(sent.contains(SOH + "207=NYSE" + SOH), sent);
				Matcher id = Pattern.compile(SOH + "320=(\\d+)").matcher(sent);
				assertTrue(id.find(), sent);
				app.processMessage("35=d" + SOH + "322=" + id.group(1) + SOH + "393=1" + SOH + "6008=8314" + SOH + "55=IBM" + SOH + "207=NYSE" + SOH);
				assertEquals(List.of("8314@NYSE"), told.told);
			}
			app.shutdown();
		}
	}

	@Test
	void withNoSavedContractTheDialogHearsOfTheFailure() {
		ClientApp app = ClientApp.create();
		OrderDialogContent content = new OrderDialogContent();
		content.setContract(new QuoteElement("", "", 0, null));
		Told told = new Told();
		content.requestContractInfo(told);
		assertEquals(List.of("failed"), told.told);
		app.shutdown();
	}

	private static String read(InputStream in) throws Exception {
		byte[] buffer = new byte[4096];
		int n = in.read(buffer);
		return new String(buffer, 0, n, StandardCharsets.ISO_8859_1);
	}
}
