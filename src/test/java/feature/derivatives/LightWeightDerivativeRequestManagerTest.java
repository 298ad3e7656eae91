package feature.derivatives;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import elrelin.DefinitionList;

import jclient.ClientApp;

import jfix.SecurityType;

import twslaunch.jconnection.ServerConnection;

class LightWeightDerivativeRequestManagerTest {
	private static final char SOH = '\u0001';

	@AfterEach
	void shutdown() {
		ClientApp.getInstance().shutdown();
	}

	@Test
	void aSubscriptionHandsOnTheDefinedDerivativesAndTheirSourceAnswersForTheOnesAskedFor() throws Exception {
		ClientApp app = ClientApp.create();
		DerivativeRequestManager manager = (DerivativeRequestManager) app.getServices().lookup("LightWeightDerivativeRequestManager");
		List<Derivative> received = new ArrayList<Derivative>();
		DerivativeSource[] source = new DerivativeSource[1];
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			ServerConnection connection = new ServerConnection(server.getInetAddress().getHostAddress(), server.getLocalPort());
			connection.connect();
			app.register(ServerConnection.class, connection);
			try (Socket peer = server.accept()) {
				manager.subscribe(DerivativeRequestKey.of(2000, "ACME", SecurityType.OPT, null), Collections.singletonList(SecurityType.OPT),
						(from, derivatives) -> {
							source[0] = from;
							received.addAll(derivatives);
						});
				Matcher id = Pattern.compile(SOH + "320=(\\d+)").matcher(read(peer.getInputStream()));
				assertTrue(id.find());
				for (String conid : new String[] { "2101", "2102" }) {
					app.processMessage("35=d" + SOH + "322=" + id.group(1) + SOH + "393=2" + SOH + "6008=" + conid + SOH + "55=ACME" + SOH
							+ "167=OPT" + SOH + "207=SMART" + SOH + "15=USD" + SOH + "541=20270115" + SOH);
				}
			}
		}
		assertEquals(2, received.size());
		assertEquals("20270115", received.get(0).getContract().getExpiry());
		DefinitionList[] asked = new DefinitionList[1];
		source[0].request(received.subList(1, 2), SecurityType.OPT, DerivativeRequestMode.DEFAULT, DerivativeResultMode.DEFAULT,
				definitions -> asked[0] = definitions);
		assertEquals(1, asked[0].size());
		assertEquals(2102, asked[0].get(0).getConid());
	}

	private static String read(InputStream in) throws Exception {
		byte[] buffer = new byte[4096];
		int n = in.read(buffer);
		return new String(buffer, 0, n, StandardCharsets.ISO_8859_1);
	}
}
