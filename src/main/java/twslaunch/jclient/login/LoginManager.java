package twslaunch.jclient.login;

/**
 * Keeps the login of this session: the start sets it when the user logs on, and the welcome and
 * the diagnostics read it.
 */
public class LoginManager {
	private volatile LoginSession session;

	/** The session's login; null before the start set one. */
	public LoginSession getSession() {
		return session;
	}

	public LoginSession getCurrentSession() {
		return session;
	}

	public void setSession(LoginSession session) {
		this.session = session;
	}
}
