package trader.common;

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

import elrelin.CachedValue;

import jclient.ClientApp;
import jclient.ResponseHandler;

import org.junit.jupiter.api.Test;

import twslaunch.jconnection.ServerConnection;

class ContractRequestsTest {
	private static final char SOH = '\u0001';

	/** What a handler was told: the definitions' symbols, or the error. */
	private static final class Answers implements ResponseHandler {
		final List<String> told = new ArrayList<String>();

		@Override
		public void process(CachedValue value) {
			value.getBasket().forEach(definition -> told.add(definition.getSymbol() + "@" + definition.getExchange()));
		}

		@Override
		public void onError(String errorMessage) {
			told.add("error");
		}

		@Override
		public void onCancel(String cancelledMessage) {
			told.add("cancel");
		}
	}

	/** A line is asked for by symbol, type and exchange; the definitions of the answer reach the handler together. */
	@Test
	void aLineIsResolvedByTheDefinitionsThatAnswerIt() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			ClientApp app = ClientApp.create();
			ServerConnection connection = new ServerConnection(server.getInetAddress().getHostAddress(), server.getLocalPort());
			connection.connect();
			app.register(ServerConnection.class, connection);
			try (Socket peer = server.accept()) {
				Answers answers = new Answers();
				app.definitionRequests().requestDetailsAs("IBM STK SMART", "LineImporter", answers);
				String sent = read(peer.getInputStream());
				assertTrue(sent.contains(SOH + "55=IBM" + SOH + "167=STK" + SOH + "207=SMART" + SOH), sent);
				Matcher id = Pattern.compile(SOH + "320=(\\d+)").matcher(sent);
				assertTrue(id.find(), sent);

				app.processMessage("35=d" + SOH + "322=" + id.group(1) + SOH + "393=2" + SOH + "6008=8314" + SOH + "55=IBM" + SOH + "207=SMART" + SOH);
				assertTrue(answers.told.isEmpty());
				app.processMessage("35=d" + SOH + "322=" + id.group(1) + SOH + "393=2" + SOH + "6008=8315" + SOH + "55=IBM" + SOH + "207=NYSE" + SOH);
				assertEquals(List.of("IBM@SMART", "IBM@NYSE"), answers.told);
			}
		}
	}

	@Test
	void withoutAConnectionTheHandlerHearsOfTheError() {
		Answers answers = new Answers();
		ClientApp.create().definitionRequests().requestDetailsAs("IBM", "LineImporter", answers);
		assertEquals(List.of("error"), answers.told);
	}

	private static String read(InputStream in) throws Exception {
		byte[] buffer = new byte[4096];
		int n = in.read(buffer);
		return new String(buffer, 0, n, StandardCharsets.ISO_8859_1);
	}
}
