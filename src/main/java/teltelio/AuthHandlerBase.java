package teltelio;

import jconnection.service.ServiceType;

import twslaunch.teltelio.TokenType;

/**
 * An outside handler of the authentication to farms (a second factor device, a single sign-on),
 * which the farm authenticator hands the challenges to instead of answering them itself.
 */
public abstract class AuthHandlerBase {
	private final String password;
	private final TokenType tokenType;

	protected AuthHandlerBase(String password, TokenType tokenType) {
		this.password = password;
		this.tokenType = tokenType;
	}

	/** The function code the login to a farm of this type uses; null for the default. */
	public abstract String getDomain(ServiceType serviceType);

	/** Starts the authorization itself on the server's start message. */
	public abstract void startAuthorization(int serviceId, String farm, String params, Integer mobileSessionId);

	/** Goes on with the authorization on the server's next message. */
	public abstract void continueAuthorization(int serviceId, String farm, byte[] message, Integer mobileSessionId, String challenge);

	public String getPassword() {
		return password;
	}

	public TokenType getTokenType() {
		return tokenType;
	}

	/** True when this handler authenticates to the farms, not the authenticator. */
	public boolean isFarmAuth() {
		return true;
	}

	/** True when the handler starts the authorization on the server's start message. */
	public boolean handlesAuthStart() {
		return true;
	}

	/** True when the handler needs the challenge of the start message. */
	public boolean usesChallenge() {
		return false;
	}
}
