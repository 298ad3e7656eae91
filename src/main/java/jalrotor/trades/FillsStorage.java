package jalrotor.trades;

import jclient.ClientApp;

import jconnection.usermsg.MessageCodes;

import jfix.FixRequest;
import jfix.FixWriter;

import jutils.Log;

/**
 * Today's fills as the server holds them. A fill-up request (user message FU) asks the server to
 * send the day's executions again; they come back as execution reports (35=8) and reach the
 * session's executions like any other fill, where an execution already held is updated, not added.
 */
public final class FillsStorage {

	/** The user message type of the fill-up request. */
	public static final int FILL_UP_TYPE = MessageCodes.fromName("FU");

	private static final FillsStorage INSTANCE = new FillsStorage();

	private FillsStorage() {
	}

	/** The storage of today's fills. */
	public static FillsStorage instance() {
		return INSTANCE;
	}

	/**
	 * Asks the server for the day's executions: those of every account of the session, or those of
	 * the current account only; false when no request could be sent.
	 */
	public boolean sendFillUpRequest(boolean allAccounts) {
		ClientApp app = ClientApp.getInstance();
		if (app == null) {
			Log.warn("FillUpRequest not sent: no session");
			return false;
		}
		String account = null;
		if (!allAccounts) {
			if (app.currentAccount() == null) {
				Log.warn("FillUpRequest not sent: no current account");
				return false;
			}
			account = app.currentAccount().getAccountCode();
		}
		return app.send(new FillUpRequest(account));
	}

	/** The fill-up request: the accounts (tag 1), none for every account of the session. */
	static final class FillUpRequest extends FixRequest {
		private final String account;

		FillUpRequest(String account) {
			this.account = account;
		}

		@Override
		public void encode(StringBuffer sb) {
			FixWriter.appendInt(sb, 6040, FILL_UP_TYPE);
			FixWriter.appendInt(sb, REQUEST_ID_TAG, getRequestId());
			if (account != null) {
				FixWriter.appendTag(sb, 1, account);
			}
		}
	}
}
