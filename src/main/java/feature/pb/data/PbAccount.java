package feature.pb.data;

import jclient.ClientApp;
import jclient.Session;

/**
 * The account the portfolio builder works for.
 */
public class PbAccount {

	/** The key filters apply under when the strategy names none: the session's account. */
	public String getDefaultKey() {
		Session session = ClientApp.getSession();
		return session == null ? null : session.getAccountId();
	}
}
