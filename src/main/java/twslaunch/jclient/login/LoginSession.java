package twslaunch.jclient.login;

/**
 * One login of the user: the name typed in, whether it is a paper (simulated) trading login, and
 * what the server answered: the user logged in, the login's id (which names its settings
 * folder), whether the paper account was reached with the live user's credentials and whether a
 * layout is saved for it.
 */
public class LoginSession {
	private final String loginName;
	private final boolean simulated;
	private String userName;
	private String loginId;
	private boolean liveUser;
	private boolean savedLayout;
	private boolean loggedIn;

	public LoginSession(String loginName, boolean simulated) {
		this.loginName = loginName;
		this.simulated = simulated;
	}

	/** True for a paper trading login made with the live user's name and password. */
	public static boolean isSimulatedWithLiveUser(LoginSession session) {
		return session != null && session.isSimulated() && session.isLiveUser();
	}

	/** The server took the login. */
	public synchronized void onLoggedIn(String userName, String loginId, boolean liveUser, boolean savedLayout) {
		this.userName = userName;
		this.loginId = loginId;
		this.liveUser = liveUser;
		this.savedLayout = savedLayout;
		this.loggedIn = true;
	}

	public synchronized void onLoggedOut() {
		loggedIn = false;
	}

	/** The name the user logged in with. */
	public String getLoginName() {
		return loginName;
	}

	public boolean isSimulated() {
		return simulated;
	}

	/** A paper (simulated) login keeps its what-if portfolios apart from those of the live one. */
	public boolean usesSeparatePortfolioDir() {
		return simulated;
	}

	/** The user the server logged in; null before the login. */
	public synchronized String getUserName() {
		return userName;
	}

	/** The login's id, which names its settings folder; null before the login. */
	public synchronized String getLoginId() {
		return loginId;
	}

	public synchronized boolean isLiveUser() {
		return liveUser;
	}

	public synchronized boolean hasSavedLayout() {
		return savedLayout;
	}

	public synchronized boolean isLoggedIn() {
		return loggedIn;
	}

	@Override
	public String toString() {
		return "LoginSession[" + loginName + (simulated ? ", paper" : "") + (loggedIn ? ", logged in as " + userName : "") + "]";
	}
}
