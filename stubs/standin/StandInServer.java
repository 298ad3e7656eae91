package standin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the brokerage's servers, which can't be had here: a small server on this
 * machine's loopback that speaks the client's FIX messages (see PROTOCOL in the README). It holds
 * the users and their accounts, a market of a few instruments whose prices move by a random walk,
 * and answers each connection from what it receives and from that state.
 * <p>
 * Start: {@code java -cp ... standin.StandInServer [port]} (else {@value #PORT_PROPERTY}, else
 * 4000, the client's default); the users come from the properties file {@value #USERS_PROPERTY}
 * (default {@value #DEFAULT_USERS}): {@code user=password,account,account...;permission,permission...}
 * (the permissions, which the logon answer hands the client, may be left out). A test starts it
 * in-process with {@link #start(int)} (0 picks a free port) and ends it with {@link #stop()}.
 */
public class StandInServer {
	public static final String PORT_PROPERTY = "standin.port";
	public static final String USERS_PROPERTY = "standin.users";
	public static final String TICK_PROPERTY = "standin.tickMillis";
	public static final String DEFAULT_USERS = "stubs/standin/users.properties";
	public static final int DEFAULT_PORT = 4000;

	private static StandInServer running;

	private final Map<String, User> users;
	private final Map<String, StandInAccount> accounts = new LinkedHashMap<String, StandInAccount>();
	private final StandInMarket market = new StandInMarket();
	private final List<StandInSession> sessions = new CopyOnWriteArrayList<StandInSession>();
	private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "standin-ticker"));
	private ServerSocket serverSocket;
	private Thread acceptor;
	private int nextSessionId = 1;

	/** A user that may log on: the password, the accounts the user trades and the user's permissions. */
	static class User {
		final String name;
		final String password;
		final List<String> accounts;
		final List<String> permissions;

		User(String name, String password, List<String> accounts, List<String> permissions) {
			this.name = name;
			this.password = password;
			this.accounts = accounts;
			this.permissions = permissions;
		}
	}

	StandInServer(Map<String, User> users) {
		this.users = users;
		for (User user : users.values()) {
			for (String account : user.accounts) {
				accounts.put(account, new StandInAccount(account, user.name));
			}
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT).intValue();
		int bound = start(port);
		System.out.println("Stand-in server listening on " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + bound);
		try {
			running.acceptor.join();
		}
		catch (InterruptedException e) {
			stop();
		}
	}

	/**
	 * Starts the server on the loopback address at the port (0: a free one) with the users of
	 * the users file, and returns the port bound.
	 */
	public static synchronized int start(int port) throws IOException {
		if (running != null) {
			throw new IllegalStateException("stand-in server already running on port " + running.getPort());
		}
		StandInServer server = new StandInServer(loadUsers(System.getProperty(USERS_PROPERTY, DEFAULT_USERS)));
		server.listen(port);
		running = server;
		return server.getPort();
	}

	/** Stops the running server, closing its connections. */
	public static synchronized void stop() {
		if (running != null) {
			running.close();
			running = null;
		}
	}

	/**
	 * Reads "user=password,account,...;permission,..." lines; a user with no account gets one
	 * named after it, one with no permissions holds none.
	 */
	static Map<String, User> loadUsers(String path) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(path)) {
			properties.load(in);
		}
		Map<String, User> users = new LinkedHashMap<String, User>();
		for (String name : properties.stringPropertyNames()) {
			String[] parts = properties.getProperty(name).split(";", 2);
			String[] fields = parts[0].split(",");
			List<String> accounts = new ArrayList<String>();
			List<String> permissions = new ArrayList<String>();
			for (String permission : parts.length > 1 ? parts[1].split(",") : new String[0]) {
				if (!permission.trim().isEmpty()) {
					permissions.add(permission.trim());
				}
			}
			for (int i = 1; i < fields.length; i++) {
				if (!fields[i].trim().isEmpty()) {
					accounts.add(fields[i].trim());
				}
			}
			if (accounts.isEmpty()) {
				accounts.add("U" + name.toUpperCase());
			}
			users.put(name, new User(name, fields[0].trim(), accounts, permissions));
		}
		return users;
	}

	void listen(int port) throws IOException {
		serverSocket = new ServerSocket();
		serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		acceptor = daemon(this::acceptLoop, "standin-accept");
		acceptor.start();
		long tick = Long.getLong(TICK_PROPERTY, 250L).longValue();
		ticker.scheduleAtFixedRate(this::tick, tick, tick, TimeUnit.MILLISECONDS);
	}

	int getPort() {
		return serverSocket.getLocalPort();
	}

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			try {
				Socket socket = serverSocket.accept();
				socket.setTcpNoDelay(true);
				StandInSession session = new StandInSession(this, socket, nextSessionId());
				sessions.add(session);
				daemon(session, "standin-session-" + session.getId()).start();
			}
			catch (IOException e) {
				if (!serverSocket.isClosed()) {
					System.err.println("stand-in: accept failed - " + e);
				}
			}
		}
	}

	private synchronized int nextSessionId() {
		return nextSessionId++;
	}

	/** One step of the market: prices move, resting orders that the price crosses fill, subscribers get the news. */
	private void tick() {
		try {
			market.step();
			for (StandInAccount account : accounts.values()) {
				account.fillCrossed(market);
			}
			for (StandInSession session : sessions) {
				session.onTick();
			}
		}
		catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	void removeSession(StandInSession session) {
		sessions.remove(session);
	}

	User getUser(String name) {
		return name == null ? null : users.get(name);
	}

	StandInAccount getAccount(String id) {
		return id == null ? null : accounts.get(id);
	}

	StandInMarket getMarket() {
		return market;
	}

	/** The sessions logged on as the user, whom the fills of its accounts are sent to. */
	List<StandInSession> getSessions(String user) {
		List<StandInSession> list = new ArrayList<StandInSession>();
		for (StandInSession session : sessions) {
			if (user.equals(session.getUserName())) {
				list.add(session);
			}
		}
		return list;
	}

	private void close() {
		ticker.shutdownNow();
		try {
			serverSocket.close();
		}
		catch (IOException e) {
			// closing anyway
		}
		for (StandInSession session : sessions) {
			session.close();
		}
	}

	private static Thread daemon(Runnable task, String name) {
		Thread thread = new Thread(task, name);
		thread.setDaemon(true);
		return thread;
	}
}
