package teltelio;

import jutils.Log;

import twslaunch.teltelio.AuthenticationHandler.AuthenticationType;

/**
 * The authenticator of a farm whose challenges an outside handler answers: it keeps the
 * challenge of the start message for the handler instead of answering it.
 */
public class FarmAuthenticatorImpl extends Authenticator {
	private final Integer mobileSessionId;
	private final ServerSimpleAuthenticationHandler.AuthSideContext side;
	private String challenge;

	public FarmAuthenticatorImpl(AuthListener listener, Integer mobileSessionId, AuthenticationType type,
			ServerSimpleAuthenticationHandler.AuthSideContext side) {
		super(listener, type);
		this.mobileSessionId = mobileSessionId;
		this.side = side;
	}

	@Override
	public void onAuthStart(int serviceId, String params) {
		String[] fields = params.split(";");
		setChallenge(fields[fields.length - 1]);
		Log.detail("Challenge kept for service " + serviceId + " (" + side + ", mobile session " + mobileSessionId + ")");
	}

	public synchronized String getChallenge() {
		return challenge;
	}

	public synchronized void setChallenge(String challenge) {
		this.challenge = challenge;
	}
}
