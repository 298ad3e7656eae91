package jalrotor;

import jclient.ClientApp;

/**
 * Accepts only message type 188. Each one is parsed as an account addition response and passed to
 * the account manager.
 */
public class AccountAdditionHandler  implements jconnection.AccountMessageListener {
	@Override
	public boolean accepts(int messageType) {
		return AccountEventAdapter.getDimensionCache() == null && messageType == 188;
	}
	
	@Override
	public void onMessage(int messageType, jfix.SessionFixMessage fixMessage) {
		final jfix.FixAccountAdditionResponse response = new jfix.FixAccountAdditionResponse(fixMessage);
		getSession().getAccountManager().handle(response);
	}

	private final static ClientApp getSession() {
		return ClientApp.getInstance();
	}

}
