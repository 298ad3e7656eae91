package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jclient.login.LoginContext;
import jclient.login.LoginSimulation;
import jconnection.FixMessageReader;
import jfix.SessionFixMessage;
import jfix.FixRequest;

import twslaunch.jconnection.Packet;
import twslaunch.jconnection.ServerConnection;

class ClientAppTest
{
	@Test
	void oneApplicationUnderEveryNameUntilShutdown() throws InterruptedException
	{
		ClientApp app = ClientApp.create();
		assertSame(app, ClientApp.instance());
		assertSame(app, ClientApp.df());
		assertSame(app.getSessionService(), ClientApp.getSession());
		assertTrue(ClientApp.isRunning());
		assertFalse(ClientApp.isAdvisor());

		app.setFlag(ClientApp.Flag.ADVISOR, true);
		assertTrue(ClientApp.isFinancialAdvisor());

		List<String> order = new CopyOnWriteArrayList<String>();
		CountDownLatch done = new CountDownLatch(1);
		Thread caller = Thread.currentThread();
		app.runInBackground(() -> order.add("first"));
		app.execute(() -> {
			assertNotEquals(caller, Thread.currentThread());
			order.add("second");
			done.countDown();
		});
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals(List.of("first", "second"), order);

		app.shutdown();
		assertFalse(ClientApp.isRunning());
	}

	@Test
	void sendWritesTheRequestToTheConnectedServer() throws Exception
	{
		ClientApp app = ClientApp.create();
		FixRequest request = new FixRequest() {
			@Override
			public void encode(StringBuffer sb) {
				sb.append("35=U\u00016158=").append(getRequestId()).append('\u0001');
			}
		};
		try (ServerSocket server = new ServerSocket(0)) {
			ServerConnection connection = new ServerConnection("localhost", server.getLocalPort());
			connection.connect();
			try (Socket peer = server.accept()) {
				app.register(ServerConnection.class, connection);
				app.send(request);
				// what the client's own reader takes off the socket: the request's text, whole
				byte[] framed = peer.getInputStream().readNBytes(ClientApp.frame(request.toMessage()).length());
				List<String> read = new CopyOnWriteArrayList<String>();
				new FixMessageReader(1, "peer", new Packet("peer", framed, framed.length)) {
					@Override public void handleFix(SessionFixMessage msg, int offset) { read.add(msg.getText()); }
					@Override public void handleRaw(byte[] buf, int offset, int len) { read.add("raw"); }
					@Override public void handleFixAt(SessionFixMessage msg, int hdr_offset, int msg_offset) { read.add("auth"); }
				}.readLoop();
				assertEquals(List.of(request.toMessage()), read);
			} finally {
				connection.close();
				app.shutdown();
			}
		}
	}

	@Test
	void loginSimulationAppliesTheApplicationsLoginContext()
	{
		ClientApp app = ClientApp.create();
		LoginContext context = app.getModules().getLoginContext();
		List<LoginContext> applied = new CopyOnWriteArrayList<LoginContext>();
		context.addListener(applied::add);
		try {
			LoginSimulation.run();
			assertEquals(List.of(context), applied);
		} finally {
			app.shutdown();
		}
	}
}
