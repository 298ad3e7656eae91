package twslaunch.iserver;

import java.util.Timer;

import jalrotor.trades.TradeDaysMgr;
import jutils.async.NamedTimer;
import jutils.thread.TimerRunnable;
import twslaunch.jutils.thread.ActivityTimer;

/**
 * The context the code runs in. The workstation runs in this plain context; a server that hosts
 * the same code runs in a subclass that is also a {@link BaseServer}, and answers these questions
 * for itself.
 */
public class ServerContext {
	private static final ServerContext instance = new ServerContext();

	private volatile boolean shuttingDown;
	private Timer timer;

	protected ServerContext() {
	}

	public static ServerContext getInstance() {
		return instance;
	}

	public static ServerContext instance() {
		return instance;
	}

	public static ServerContext get() {
		return instance;
	}

	/** True when a server hosts the code. */
	public boolean isServer() {
		return this instanceof BaseServer;
	}

	public boolean isServerMode() {
		return isServer();
	}

	/** Only a server that has its peer connected says so; the workstation has none. */
	public boolean isConnected() {
		return isServer() && !shuttingDown;
	}

	public boolean isShuttingDown() {
		return shuttingDown;
	}

	public void setShuttingDown(boolean shuttingDown) {
		this.shuttingDown = shuttingDown;
	}

	/** A server has no one to show a dialog to. */
	public boolean isDialogSuppressed() {
		return isServer();
	}

	/** A server hands its texts to a client that draws them, so none is hidden for want of a font. */
	public boolean isDisplayForced() {
		return isServer();
	}

	/** A server is set up through system properties; the workstation reads its ini file. */
	public boolean usesSystemProperties() {
		return isServer();
	}

	/** Only a server serves mobile clients. */
	public boolean isMobile() {
		return false;
	}

	/** Whether the server serves the given client read-only; the workstation's own login decides. */
	public boolean isReadOnly(int clientId) {
		return false;
	}

	/** The context's own trading days, or null to let the caller keep its local one. */
	public TradeDaysMgr getTradeDaysMgr() {
		return null;
	}

	/** A timer of this context's own, for contexts that keep their timers apart. */
	public synchronized ActivityTimer createTimer(Runnable r, int delay, boolean run, int period) {
		if (timer == null) {
			timer = new NamedTimer("ServerContextTimer", true);
		}
		return TimerRunnable.newInstance(delay, run, period, r, timer);
	}
}
