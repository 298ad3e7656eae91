package twslaunch.teltelio;

import java.io.IOException;

import twslaunch.jclient.login.LoginSession;
import twslaunch.teltelio.crypt.ResponseText;

/**
 * The transport an authentication runs over: it sends the answers to the server and knows the
 * login they belong to.
 */
public interface AuthLayer {
	/** Sends an authentication message in a FIX frame. */
	void sendFix(byte[] message) throws IOException;

	/** Sends key bytes as they are. */
	void sendBytes(byte[] clear) throws IOException;

	LoginSession getLoginInfo();

	AuthOptions getOptions();

	/** Where the session key of the service goes, when saveResponse; null when none is kept. */
	ResponseText getCipher(int serviceId, boolean saveResponse);

	TokenType getTokenType();
}
