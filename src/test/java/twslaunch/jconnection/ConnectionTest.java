package twslaunch.jconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jconnection.LogonDispatcher;
import jconnection.Session;
import jfix.SessionFixMessage;
import jfix.FixMessageEvent;

class ConnectionTest {

	/** A FIX message framed as the servers send it: header, body, checksum trailer. */
	private static byte[] frame(String body) {
		String b = body.replace('|', '\u0001');
		String msg = "8=FIX.4.1\u00019=" + b.length() + "\u0001" + b;
		int sum = 0;
		for (byte x : msg.getBytes(StandardCharsets.ISO_8859_1)) {
			sum += x & 0xff;
		}
		return (msg + String.format("10=%03d\u0001", sum % 256)).getBytes(StandardCharsets.ISO_8859_1);
	}

	@Test
	void logonAnswersReadOffTheSocketReachTheSession() throws Exception {
		BlockingQueue<SessionFixMessage> logins = new ArrayBlockingQueue<SessionFixMessage>(4);
		final Packet packet = new Packet("in");
		Session session = new Session(() -> packet, new Session.Listener() {
			@Override
			public void onLogin(SessionFixMessage message) {
				logins.add(message);
			}

			@Override
			public void onUserMessage(int sessionId, String data) {
			}

			@Override
			public void onReject(int sessionId, FixMessageEvent event) {
			}
		});
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			ServerConnection connection = new ServerConnection(server.getInetAddress().getHostAddress(), server.getLocalPort());
			connection.connect();
			LogonDispatcher reader = new LogonDispatcher(7, session);
			reader.start(connection);
			try (Socket peer = server.accept()) {
				OutputStream out = peer.getOutputStream();
				byte[] heartbeat = frame("35=0|34=1|");
				byte[] login = frame("35=A|34=2|6034=user1|");
				// the login arrives in two pieces, the second with the heartbeat before it
				out.write(login, 0, 11);
				out.flush();
				Thread.sleep(50);
				out.write(login, 11, login.length - 11);
				out.write(heartbeat);
				out.flush();
				SessionFixMessage answer = logins.poll(5, TimeUnit.SECONDS);
				assertNotNull(answer);
				assertEquals("user1", answer.getField(6034));
				assertEquals(7, answer.getId());
				assertEquals(answer, session.getLoginMessage());
			}
			finally {
				reader.close();
				connection.close();
			}
		}
	}

	@Test
	void packetFindsTheHeaderAndKeepsWhatFollows() {
		byte[] a = frame("35=0|");
		byte[] b = frame("35=A|");
		byte[] both = new byte[a.length + b.length];
		System.arraycopy(a, 0, both, 0, a.length);
		System.arraycopy(b, 0, both, a.length, b.length);
		Packet p = new Packet("test", both, both.length);
		assertEquals("8=FIX.4.1\u00019=5\u0001".length(), p.findHeaderEnd());
		p.consume(a.length);
		assertEquals(b.length, p.getAvailable());
		assertEquals('8', (char) p.getBuffer()[0]);
		assertEquals(0, new Packet("partial", a, 9).findHeaderEnd());
	}
}
