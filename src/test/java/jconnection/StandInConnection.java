package jconnection;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import jclient.ClientApp;
import jfix.SessionFixMessage;
import jfix.FixMessageEvent;
import jfix.FixRequest;
import jfix.FixTextMessage;
import teltelio.AuthListener;
import teltelio.Authenticator;
import twslaunch.jclient.login.LoginSession;
import twslaunch.jconnection.Packet;
import twslaunch.jconnection.ServerConnection;
import twslaunch.teltelio.AuthLayer;
import twslaunch.teltelio.AuthOptions;
import twslaunch.teltelio.AuthenticationHandler.AuthenticationType;
import twslaunch.teltelio.TokenType;
import twslaunch.teltelio.crypt.ResponseText;

/**
 * A client of the stand-in server for the job tests: the client's own connection, writer
 * (ClientApp.sendRequest) and reader (LogonDispatcher over its Session), logged on as a user of
 * the stand-in's users file; what the reader takes off the socket is queued for the test.
 */
public final class StandInConnection implements AutoCloseable
{
	static final String USER = "demo";
	static final String PASSWORD = "demo123";
	static final String ACCOUNT = "DU100001";
	private static final long WAIT_MS = 10000;

	public final ClientApp app = ClientApp.create();
	final ServerConnection connection;
	final BlockingQueue<SessionFixMessage> messages = new LinkedBlockingQueue<>();
	final BlockingQueue<String> authMessages = new LinkedBlockingQueue<>();
	private final LogonDispatcher reader;

	StandInConnection() throws IOException
	{
		connection = new ServerConnection( "127.0.0.1", standin.StandInServer.start( 0));
		connection.connect();
		app.register( ServerConnection.class, connection);
		Packet packet = new Packet( "stand-in");
		Session session = new Session( () -> packet, new Session.Listener()
		{
			@Override public void onLogin( SessionFixMessage message) {}
			@Override public void onUserMessage( int sessionId, String data) {}
			@Override public void onReject( int sessionId, FixMessageEvent event) {}
		});
		reader = new LogonDispatcher( 1, session)
		{
			@Override
			public void handleFix( SessionFixMessage msg, int offset)
			{
				super.handleFix( msg, offset);
				messages.add( msg);
			}

			/** An auth frame: 35=T, then the payload. */
			@Override
			public void handleFixAt( SessionFixMessage msg, int hdr_offset, int msg_offset)
			{
				authMessages.add( new String( msg.getBuffer(), hdr_offset + 3, 1, StandardCharsets.ISO_8859_1) + ":"
						+ new String( msg.getBuffer(), hdr_offset + 5, msg_offset, StandardCharsets.ISO_8859_1));
			}
		};
		reader.start( connection);
	}

	/** Logs on as the demo user and answers the market data farm's challenge. */
	public static StandInConnection logOn() throws Exception
	{
		StandInConnection client = new StandInConnection();
		SessionFixMessage login = client.logOn( USER, PASSWORD);
		assertNotNull( login, "logon answer");
		client.answerChallenge( Long.parseLong( login.getField( 8039)));
		return client;
	}

	/** Sends the logon; the 35=A answer, or null when the server rejects it. */
	SessionFixMessage logOn( String user, String password) throws InterruptedException
	{
		send( new FixTextMessage( "35=A\u0001553=" + user + "\u0001554=" + password + "\u0001"));
		SessionFixMessage answer = await( m -> "A".equals( m.getField( 35)) || "3".equals( m.getField( 35)));
		return "A".equals( answer.getField( 35)) ? answer : null;
	}

	/** Answers the challenge with the client's authenticator, keyed with the session token. */
	void answerChallenge( long token) throws Exception
	{
		AuthOptions options = new AuthOptions();
		options.setToken( token);
		options.apply();
		CountDownLatch done = new CountDownLatch( 1);
		AuthLayer layer = new AuthLayer()
		{
			/** As FarmAuthenticator.sendFix frames it: 8=1, 9=length of the rest, 35=y, 50=user, the encoded payload. */
			@Override
			public void sendFix( byte [] message) throws IOException
			{
				byte [] clear = twslaunch.teltelio.AuthCodec.encode( message);
				String fields = "35=y\u000150=" + USER + "\u0001";
				OutputStream out = connection.getSocket().getOutputStream();
				out.write( ("8=1\u00019=" + String.format( "%04d", fields.length() + clear.length) + "\u0001" + fields).getBytes( StandardCharsets.ISO_8859_1));
				out.write( clear);
			}

			@Override public void sendBytes( byte [] clear) throws IOException { connection.getSocket().getOutputStream().write( clear); }
			@Override public LoginSession getLoginInfo() { return new LoginSession( USER, false); }
			@Override public AuthOptions getOptions() { return options; }
			@Override public ResponseText getCipher( int serviceId, boolean saveResponse) { return null; }
			@Override public TokenType getTokenType() { return TokenType.PWD; }
		};
		Authenticator authenticator = new Authenticator( new AuthListener()
		{
			@Override public AuthLayer getAuthLayer() { return layer; }
			@Override public void onAuthenticationCompleted() { done.countDown(); }
			@Override public void onIncorrectPassword() {}
			@Override public void onFailure( String msg) {}
		}, AuthenticationType.FARM_AUTH);
		String start = authMessages.poll( WAIT_MS, TimeUnit.MILLISECONDS);
		assertTrue( start != null && start.startsWith( "S:"), "challenge: " + start);
		authenticator.onAuthStart( 1, start.substring( 2));
		String data = authMessages.poll( WAIT_MS, TimeUnit.MILLISECONDS);
		assertNotNull( data, "answer to the challenge");
		authenticator.onAuthData( 1, data.substring( 2).getBytes( StandardCharsets.ISO_8859_1));
		assertTrue( done.await( 1, TimeUnit.SECONDS), "challenge answered: " + data);
	}

	void send( FixRequest request)
	{
		assertTrue( app.sendRequest( request), "sent " + request);
	}

	/** The next message that matches, skipping others; fails after the wait. */
	public SessionFixMessage await( Predicate<SessionFixMessage> test) throws InterruptedException
	{
		long end = System.currentTimeMillis() + WAIT_MS;
		for (;;)
		{
			SessionFixMessage message = messages.poll( Math.max( 1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
			assertNotNull( message, "no matching message from the stand-in");
			if (test.test( message))
			{
				return message;
			}
		}
	}

	/** The next user message of the type (tag 6040). */
	SessionFixMessage awaitUser( int type) throws InterruptedException
	{
		return await( m -> m.getInt( 6040) == type);
	}

	@Override
	public void close()
	{
		reader.close();
		connection.close();
		standin.StandInServer.stop();
	}
}
