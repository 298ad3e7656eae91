package teltelio;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import jutils.Log;

import twslaunch.jclient.login.LoginSession;
import twslaunch.teltelio.AuthLayer;
import twslaunch.teltelio.AuthMessageProcessor;
import twslaunch.teltelio.AuthenticationHandler.AuthenticationType;
import twslaunch.teltelio.crypt.ResponseText;

/**
 * Answers the authentication challenges of a server. The protocol, in ';'-separated text:
 * <ul>
 * <li>start (35=S): "page;...;challenge": the answer, sent in a FIX frame, is
 * "R;login name;proof", the proof being the hex HMAC-SHA256 of the challenge keyed with the
 * session token that the login server handed out (the applied {@link twslaunch.teltelio.AuthOptions});</li>
 * <li>data (35=X or C): "OK" or "OK;session key in base64" ends it, the key kept for the cipher
 * of the service; "PWD" means the password was wrong; "CH;challenge" asks again, answered as the
 * start; "ERR;text" and anything else is a failure.</li>
 * </ul>
 */
public class Authenticator {
	public static final String ANSWER = "R";
	public static final String COMPLETED = "OK";
	public static final String INCORRECT_PASSWORD = "PWD";
	public static final String CHALLENGE = "CH";
	private static final String[] DEFAULT_MARKERS = { "auth start", "auth data" };
	private static volatile String[] markers = DEFAULT_MARKERS.clone();

	private final AuthListener listener;
	private final AuthenticationType type;

	public Authenticator(AuthListener listener, AuthenticationType type) {
		this.listener = listener;
		this.type = type;
	}

	/** The texts that mark the start and the data messages in the log; a null entry keeps its default. */
	public static void setMarkers(String[] newMarkers) {
		String[] m = DEFAULT_MARKERS.clone();
		for (int i = 0; i < m.length && i < newMarkers.length; i++) {
			if (newMarkers[i] != null) {
				m[i] = newMarkers[i];
			}
		}
		markers = m;
	}

	public AuthenticationType getType() {
		return type;
	}

	protected AuthListener getListener() {
		return listener;
	}

	/** The server starts the authentication; params end with the challenge. */
	public void onAuthStart(int serviceId, String params) {
		Log.detail(markers[0] + " (" + type + ") for service " + serviceId);
		String[] fields = params.split(";");
		answer(serviceId, fields[fields.length - 1]);
	}

	/** The server's next message. */
	public void onAuthData(int serviceId, byte[] data) {
		AuthMessageProcessor.process(data, false);
		String text = new String(data, StandardCharsets.ISO_8859_1).trim();
		Log.detail(markers[1] + " (" + type + ") for service " + serviceId);
		String[] fields = text.split(";", 2);
		String code = fields[0];
		String rest = fields.length > 1 ? fields[1] : "";
		if (COMPLETED.equals(code)) {
			if (rest.length() > 0) {
				ResponseText keeper = listener.getAuthLayer().getCipher(serviceId, true);
				if (keeper != null) {
					try {
						keeper.setKey(Base64.getDecoder().decode(rest));
					}
					catch (IllegalArgumentException e) {
						listener.onFailure("Invalid session key");
						return;
					}
				}
			}
			listener.onAuthenticationCompleted();
		}
		else if (INCORRECT_PASSWORD.equals(code)) {
			listener.onIncorrectPassword();
		}
		else if (CHALLENGE.equals(code) && rest.length() > 0) {
			answer(serviceId, rest);
		}
		else {
			listener.onFailure(rest.length() > 0 ? rest : text);
		}
	}

	private void answer(int serviceId, String challenge) {
		AuthLayer layer = listener.getAuthLayer();
		long token = layer.getOptions().getToken();
		if (token == 0) {
			listener.onFailure("No session token for service " + serviceId);
			return;
		}
		LoginSession login = layer.getLoginInfo();
		try {
			String proof = proof(token, challenge);
			byte[] message = (ANSWER + ";" + (login == null ? "" : login.getLoginName()) + ";" + proof).getBytes(StandardCharsets.UTF_8);
			AuthMessageProcessor.process(message, true);
			layer.sendFix(message);
		}
		catch (Exception e) {
			Log.warn("Failed to answer the challenge of service " + serviceId, e);
			listener.onFailure(String.valueOf(e.getMessage()));
		}
	}

	/** The hex HMAC-SHA256 of the challenge keyed with the session token. */
	static String proof(long token, String challenge) throws GeneralSecurityException {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(Long.toString(token).getBytes(StandardCharsets.US_ASCII), "HmacSHA256"));
		byte[] digest = mac.doFinal(challenge.getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder(digest.length * 2);
		for (byte b : digest) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
