package teltelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

import twslaunch.jclient.login.LoginSession;
import twslaunch.teltelio.AuthLayer;
import twslaunch.teltelio.AuthOptions;
import twslaunch.teltelio.AuthenticationHandler.AuthenticationType;
import twslaunch.teltelio.TokenType;
import twslaunch.teltelio.crypt.ResponseText;

class AuthenticatorTest {

	/** Records what the authenticator sends and how it ends. */
	static class Recorder implements AuthListener, AuthLayer {
		final AuthOptions options = new AuthOptions();
		final ResponseText keeper = new ResponseText();
		final List<String> sent = new ArrayList<String>();
		final List<String> outcomes = new ArrayList<String>();

		@Override
		public AuthLayer getAuthLayer() {
			return this;
		}

		@Override
		public void onAuthenticationCompleted() {
			outcomes.add("completed");
		}

		@Override
		public void onIncorrectPassword() {
			outcomes.add("password");
		}

		@Override
		public void onFailure(String msg) {
			outcomes.add("failure:" + msg);
		}

		@Override
		public void sendFix(byte[] message) {
			sent.add(new String(message, StandardCharsets.UTF_8));
		}

		@Override
		public void sendBytes(byte[] clear) {
			sent.add("raw");
		}

		@Override
		public LoginSession getLoginInfo() {
			return new LoginSession("jdoe", false);
		}

		@Override
		public AuthOptions getOptions() {
			return options;
		}

		@Override
		public ResponseText getCipher(int serviceId, boolean saveResponse) {
			return keeper;
		}

		@Override
		public TokenType getTokenType() {
			return TokenType.PWD;
		}
	}

	private static String hmac(String key, String text) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "HmacSHA256"));
		StringBuilder sb = new StringBuilder();
		for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	@Test
	void answersTheChallengeWithTheTokenProofAndKeepsTheSessionKey() throws Exception {
		Recorder r = new Recorder();
		r.options.setToken(987654321L);
		r.options.apply();
		Authenticator auth = new Authenticator(r, AuthenticationType.FARM_AUTH);

		auth.onAuthStart(3, "page1;c0ffee");
		assertEquals(List.of("R;jdoe;" + hmac("987654321", "c0ffee")), r.sent);

		auth.onAuthData(3, "CH;abc".getBytes(StandardCharsets.ISO_8859_1));
		assertEquals("R;jdoe;" + hmac("987654321", "abc"), r.sent.get(1));

		byte[] key = new byte[16];
		key[0] = 1;
		auth.onAuthData(3, ("OK;" + Base64.getEncoder().encodeToString(key)).getBytes(StandardCharsets.ISO_8859_1));
		assertEquals(List.of("completed"), r.outcomes);
		assertTrue(r.keeper.getCipher().isEnabled());
	}

	@Test
	void reportsHowAFailedAuthenticationEnds() {
		Recorder r = new Recorder();
		Authenticator auth = new Authenticator(r, AuthenticationType.FARM_AUTH);
		auth.onAuthStart(1, "page;xyz");
		assertTrue(r.sent.isEmpty(), "no token applied, nothing to answer with");
		auth.onAuthData(1, "PWD".getBytes(StandardCharsets.ISO_8859_1));
		auth.onAuthData(1, "ERR;locked".getBytes(StandardCharsets.ISO_8859_1));
		auth.onAuthData(1, "OK;not base64!".getBytes(StandardCharsets.ISO_8859_1));
		assertEquals(List.of("failure:No session token for service 1", "password", "failure:locked", "failure:Invalid session key"), r.outcomes);
		assertFalse(r.keeper.hasKey());
	}

	@Test
	void farmAuthenticatorKeepsTheChallengeForItsHandler() {
		Recorder r = new Recorder();
		r.options.setToken(5);
		r.options.apply();
		FarmAuthenticatorImpl auth = new FarmAuthenticatorImpl(r, null, AuthenticationType.FARM_AUTH,
				ServerSimpleAuthenticationHandler.AuthSideContext.ISERVER);
		auth.onAuthStart(2, "p;q;challenge9");
		assertEquals("challenge9", auth.getChallenge());
		assertTrue(r.sent.isEmpty());
		auth.setChallenge(null);
		assertNull(auth.getChallenge());
	}
}
