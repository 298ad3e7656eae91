package twslaunch.iserver;

import twslaunch.jclient.login.LoginSession;
import twslaunch.jconnection.Connection;
import twslaunch.jutils.thread.ActivityTimer;

/**
 * What a server that hosts the client's code tells about its session and its connection to the
 * brokerage (iserver.IServer builds on it).
 */
public interface BaseServer {
	/** A timer run by the server's own scheduler. */
	ActivityTimer createActivityTimer(Runnable r, int interval, boolean loopOnce, int priority);

	LoginSession getLoginSession();

	boolean isReadOnlyMode(SessionInfo info);

	boolean isConnected();

	boolean isReconnecting();

	boolean isOffline();

	/** The reader of the session's connection; null while there is none. */
	Connection getSessionConnection();

	String getThreadName();

	String getSessionToken();

	String getHostName();

	int getPort();

	boolean isSecure();

	String getProxyHost();

	boolean isPaused();

	void setPaused(boolean paused);
}
