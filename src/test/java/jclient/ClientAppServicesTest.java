package jclient;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

import jconnection.AccountMessageListener;
import jfix.SessionFixMessage;
import jfix.FixRequest;

import twslaunch.jconnection.ServerConnection;

class ClientAppServicesTest
{
	@Test
	void processMessageHandsOnlySubscribedTypesToTheListener()
	{
		ClientApp app = ClientApp.create();
		List<String> handled = new CopyOnWriteArrayList<String>();
		app.register(AccountMessageListener.class, new AccountMessageListener() {
			@Override
			public boolean isAllowed(int messageType) {
				return messageType == 17;
			}

			@Override
			public void onMessage(int messageType, SessionFixMessage message) {
				handled.add(messageType + ":" + message.getField(6008));
			}
		});
		app.processMessage("35=U\u00016040=17\u00016008=8314\u0001");
		app.processMessage("35=U\u00016040=18\u00016008=9999\u0001");
		assertEquals(List.of("17:8314"), handled);
		app.shutdown();
	}

	@Test
	void requestsAreRefusedWithoutConnectionAndRawMessagesWrittenWithOne() throws Exception
	{
		ClientApp app = ClientApp.create();
		FixRequest request = new FixRequest() {
			@Override
			public void encode(StringBuffer sb) {
				sb.append("35=U\u00016158=").append(getRequestId()).append('\u0001');
			}
		};
		assertFalse(app.sendRequest(request));
		try (ServerSocket server = new ServerSocket(0)) {
			ServerConnection connection = new ServerConnection("localhost", server.getLocalPort());
			connection.connect();
			try (Socket peer = server.accept()) {
				app.register(ServerConnection.class, connection);
				String text = "35=U\u00016040=17\u0001";
				app.submitMessage(new SessionFixMessage(text));
				byte[] framed = ClientApp.frame(text).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
				assertArrayEquals(framed, peer.getInputStream().readNBytes(framed.length));
			} finally {
				connection.close();
				app.shutdown();
			}
		}
	}
}
