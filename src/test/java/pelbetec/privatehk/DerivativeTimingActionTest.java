package pelbetec.privatehk;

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

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;

import twslaunch.jconnection.ServerConnection;

/**
 * The derivative timing simulation asks for the underlying of its contract id, then for that
 * symbol's derivatives, and writes how many came and how many are on SMART.
 */
class DerivativeTimingActionTest {
	private static final char SOH = '\u0001';

	@AfterEach
	void shutdown() {
		ClientApp.getInstance().shutdown();
	}

	@Test
	void theDerivativesOfTheUnderlyingAreCountedAndFilteredBySmart() throws Exception {
		ClientApp app = ClientApp.create();
		SimulationMgr mgr = new SimulationMgr();
		List<String> output = new ArrayList<String>();
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			ServerConnection connection = new ServerConnection(server.getInetAddress().getHostAddress(), server.getLocalPort());
			connection.connect();
			app.register(ServerConnection.class, connection);
			try (Socket peer = server.accept()) {
				assertTrue(SimulationMgr.executeCommand(mgr, output::add, "Simulation 58"), output.toString());
				String underlying = read(peer.getInputStream());
				assertTrue(underlying.contains(SOH + "6008=756733" + SOH), underlying);
				answer(app, requestId(underlying), 1, "756733", "SPY", "STK", "SMART");
				String id = requestId(read(peer.getInputStream()));
				answer(app, id, 2, "901", "SPY", "OPT", "SMART");
				answer(app, id, 2, "902", "SPY", "OPT", "CBOE");
			}
		}
		assertTrue(output.stream().anyMatch(line -> line.startsWith("2 derivatives, 1 filtered, in ")), output.toString());
	}

	private static void answer(ClientApp app, String id, int count, String conid, String symbol, String type, String exchange) {
		app.processMessage("35=d" + SOH + "322=" + id + SOH + "393=" + count + SOH + "6008=" + conid + SOH + "55=" + symbol + SOH
				+ "167=" + type + SOH + "207=" + exchange + SOH + "15=USD" + SOH);
	}

	private static String requestId(String request) {
		Matcher id = Pattern.compile(SOH + "320=(\\d+)").matcher(request);
		assertTrue(id.find(), request);
		return id.group(1);
	}

	private static String read(InputStream in) throws Exception {
		byte[] buffer = new byte[4096];
		int n = in.read(buffer);
		return new String(buffer, 0, n, StandardCharsets.ISO_8859_1);
	}
}
