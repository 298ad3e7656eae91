package teltelio;

import java.io.IOException;
import java.security.GeneralSecurityException;

import jclient.ClientApp;
import jconnection.service.ServiceRequest;
import jutils.Log;
import rallero.FarmCredentialData;
import rallero.ProofMessage;
import twslaunch.jconnection.ServerConnection;

/**
 * Answers a farm's token proof request (8039 the session, 8040 the server's token): the proof, the
 * hex HMAC-SHA256 of the server's token keyed with the session, goes to the farm on the
 * application's server connection.
 */
public class CcpTokenHandler {
	public static final int PROOF_SENT = 0;
	public static final int PROOF_FAILED = -1;

	private final ClientApp app;

	public CcpTokenHandler(ClientApp app) {
		this.app = app;
	}

	/** @return PROOF_SENT, or PROOF_FAILED when no proof could be made or sent. */
	public int processProof(ServiceRequest farm, String sessionToken, String serverToken, FarmCredentialData credentials) {
		ServerConnection connection = app.lookup(ServerConnection.class);
		if (connection == null) {
			Log.warn("No connection for the token proof of " + farm);
			return PROOF_FAILED;
		}
		try {
			String proof = Authenticator.proof(Long.parseLong(sessionToken.trim()), serverToken);
			connection.getSocket().getOutputStream().write(new ProofMessage(proof).build(0).getBytes());
			return PROOF_SENT;
		}
		catch (NumberFormatException | GeneralSecurityException | IOException e) {
			Log.warn("Failed to send the token proof of " + farm, e);
			return PROOF_FAILED;
		}
	}
}
