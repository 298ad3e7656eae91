/*
 * Listener for the UM account update code: it forwards a message's raw FIX text to the app config
 * as an AccountMessageText, then refreshes the paper trading toolbar slot, and each step branches
 * on whether PortfolioUpdateHandler's shared cache is set.
 */
package jconnection.acctmsg;

import jclient.ClientApp;

import jconnection.AccountMessageListener;
import jconnection.usermsg.MessageCodes;

import jfix.SessionFixMessage;
import jfix.AccountMessageText;

import jtoolbar.JtsToolbar;

import jutils.Resources;
import jutils.Log;

//-----------------------------------------------------------------------
public class AccountUpdateHandler implements AccountMessageListener {
	public  static final int updateMessageType = MessageCodes.fromName("UM");

	//-----------------------------------------------------------------------
	private static ClientApp getApp() {
		return ClientApp.getInstance();
	}

	//-----------------------------------------------------------------------
	@Override
	public boolean isSubscribed(final int messageType) {
		// false | x is a non-short-circuit OR that equals x: with no cache only UM subscribes,
		// otherwise the low bit of the UM code decides for every messageType.
		return false                               |
			(PortfolioUpdateHandler.getCache() == null ? messageType == updateMessageType : (updateMessageType & 1) != 0);
	}

	//-----------------------------------------------------------------------
	@Override
	public void handle(final int messageType, final SessionFixMessage fixMsg) {
		final Log[] records = PortfolioUpdateHandler.getCache();

		// With a cache set, forwarding never waits for the app to be ready.
		if(records != null ? true : getApp().isReady()) {
			getApp().getConfig().send(new AccountMessageText(fixMsg.getText()));

			refreshStatus();

			return;
		}
	}

	//-----------------------------------------------------------------------
	private void refreshStatus() {
		final Log[] records = PortfolioUpdateHandler.getCache();
		boolean     state   = getApp().isBusy();

		// With no cache, a busy or unavailable app skips the toolbar; with a cache set, only a
		// busy app reaches it.
		if(records == null) {
			if(state) {
				return;
			}

			state = getApp().isAvailable();
		}

		if(!state) {
			return;
		}

		// Outside paper mode the slot is set to null.
		getApp().getUi().getToolbar().setValue(
			JtsToolbar.PAPER_TRADING_SLOT,
			ClientApp.isPaperMode() ?
				Resources.PAPER_TRADING : null
		);
	}
}
