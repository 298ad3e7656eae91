package jclient.page;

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

import jclient.ClientApp;
import jclient.RequestListener;

import jfix.SessionFixMessage;
import jfix.SimpleGroupItem;
import jfix.SimpleGroupList;

import org.junit.jupiter.api.Test;

import twslaunch.jconnection.ServerConnection;

class OrderSendHandlerTest {
	private static final char SOH = '\u0001';

	/** The first item with a contract id is asked for as a bond under the label; its definition reaches the target. */
	@Test
	void aResolvedBondIsRequestedByItsIdAndTheAnswerReachesTheTarget() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			ClientApp app = ClientApp.create();
			ServerConnection connection = new ServerConnection(server.getInetAddress().getHostAddress(), server.getLocalPort());
			connection.connect();
			app.register(ServerConnection.class, connection);
			try (Socket peer = server.accept()) {
				List<String> answers = new ArrayList<String>();
				RequestListener target = event -> answers.add(((SessionFixMessage) event.getSource()).getField(6008));
				List<SimpleGroupItem> items = List.of(new SimpleGroupItem("55=XYZ" + SOH), new SimpleGroupItem("55=XYZ" + SOH + "6008=912828" + SOH));
				new OrderSendHandler("XYZ 5 01/30", target).onContractsResolved(new SimpleGroupList("XYZ", items));

				String sent = read(peer.getInputStream());
				assertTrue(sent.contains(SOH + "35=c" + SOH), sent);
				assertTrue(sent.contains(SOH + "55=XYZ 5 01/30" + SOH + "167=BOND" + SOH + "48=912828" + SOH), sent);
				Matcher id = Pattern.compile(SOH + "320=(\\d+)").matcher(sent);
				assertTrue(id.find(), sent);

				app.processMessage("35=d" + SOH + "322=" + id.group(1) + SOH + "393=1" + SOH + "6008=912828" + SOH + "55=XYZ" + SOH);
				assertEquals(List.of("912828"), answers);
			}
		}
	}

	private static String read(InputStream in) throws Exception {
		byte[] buffer = new byte[4096];
		int n = in.read(buffer);
		return new String(buffer, 0, n, StandardCharsets.ISO_8859_1);
	}
}
