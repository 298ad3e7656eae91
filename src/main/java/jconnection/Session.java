package jconnection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jfix.SessionFixMessage;
import jfix.FixMessageEvent;
import jfix.ResponseCallback;
import jfix.TrackedRequest;

import twslaunch.jconnection.LogonState;
import twslaunch.jconnection.Packet;

/**
 * The logon session of a connection: the channel its messages are read from, the listener that
 * learns of the login, user messages and rejects, and the log of the messages exchanged.
 */
public class Session
{
	/** Where a session's bytes arrive. */
	public interface Channel
	{
		Packet getInputPacket();
	}

	/** Learns what the server answers during logon. */
	public interface Listener
	{
		void onLogin( SessionFixMessage message);

		void onUserMessage( int sessionId, String data);

		void onReject( int sessionId, FixMessageEvent event);
	}

	private static final int MAX_LOG = 1000;

	private final Channel channel;
	private final Listener listener;
	private final List<String> log = new ArrayList<String>();
	private SessionFixMessage loginMessage;
	private boolean connected;
	private final RequestRegistry requestRegistry = new RequestRegistry();

	/** The requests sent on this session whose answer is awaited, by request id. */
	public static class RequestRegistry
	{
		private final Map<Integer, TrackedRequest> pending = new ConcurrentHashMap<Integer, TrackedRequest>();

		/** Keeps the request that the callback waits on pending until its answer is completed. */
		public void register( ResponseCallback callback)
		{
			TrackedRequest request = callback.getDependency();
			pending.put( request.getRequestId(), request);
		}

		/** The answer to the request arrived: returns the request, or null if none was pending. */
		public TrackedRequest complete( int requestId)
		{
			return pending.remove( requestId);
		}
	}

	public Session( Channel channel, Listener listener)
	{
		this.channel = channel;
		this.listener = listener;
	}

	public Channel getChannel() { return channel; }

	public Listener getListener() { return listener; }

	public RequestRegistry getRequestRegistry() { return requestRegistry; }

	/** The login answer (35=A), once received. */
	public synchronized SessionFixMessage getLoginMessage() { return loginMessage; }

	/** Keeps the login answer and tells the listener. */
	public void handleLogin( SessionFixMessage message)
	{
		synchronized (this)
		{
			loginMessage = message;
			connected = true;
		}

		listener.onLogin( message);
	}

	/** The id of the session, as the messages received on it carry it; 0 before the login answer. */
	public synchronized int getId() { return loginMessage == null ? 0 : loginMessage.getSessionId(); }

	/** True while the connection is up: from the login answer until the connection is lost. */
	public synchronized boolean isConnected() { return connected; }

	/** True while data streams over the session: connected and logged in. */
	public synchronized boolean isStreaming() { return connected  &&  loginMessage != null; }

	/** Marks the connection up or lost; a lost connection forgets its login. */
	public synchronized void setConnected( boolean connected)
	{
		this.connected = connected;

		if (!connected)
		{
			loginMessage = null;
		}
	}

	/** LOGGEDON once the login answer came on a live connection, LOGGINGON while it is awaited, else LOGGEDOFF. */
	public synchronized LogonState getLogonState()
	{
		if (!connected)
		{
			return LogonState.LOGGEDOFF;
		}

		return loginMessage != null ? LogonState.LOGGEDON : LogonState.LOGGINGON;
	}

	/** The time stamp of log lines. */
	public static String now()
	{
		return new SimpleDateFormat( "yyyyMMdd-HH:mm:ss.SSS").format( new Date());
	}

	/** Adds "channel time prefix text" to the log, which keeps the latest lines. */
	public synchronized void logMessage( String channelName, String time, String prefix, String text)
	{
		if (log.size() == MAX_LOG)
		{
			log.remove( 0);
		}

		log.add( channelName + " " + time + " " + prefix + (text == null ? "" : text.replace( '\u0001', '|')));
	}

	public synchronized List<String> getLog()
	{
		return Collections.unmodifiableList( new ArrayList<String>( log));
	}
}
