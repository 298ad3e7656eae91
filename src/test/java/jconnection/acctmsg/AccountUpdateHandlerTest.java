package jconnection.acctmsg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;

import jfix.SessionFixMessage;

import jtoolbar.JtsToolbar;
import jtoolbar.MessageSink;

import jutils.Resources;

class AccountUpdateHandlerTest {

	@AfterEach
	void shutdown() {
		ClientApp.getInstance().shutdown();
	}

	@Test
	void anAccountUpdateIsKeptAndThePaperSessionIsMarkedOnTheToolbar() {
		ClientApp app = ClientApp.create();
		app.setFlag(ClientApp.Flag.READY, true);
		app.setFlag(ClientApp.Flag.AVAILABLE, true);
		app.setFlag(ClientApp.Flag.PAPER, true);
		MessageSink layout = new MessageSink();
		layout.add(JtsToolbar.PAPER_TRADING_SLOT);
		app.getUi().getToolbar().setItems(layout);
		AccountUpdateHandler handler = new AccountUpdateHandler();
		assertTrue(handler.isSubscribed(AccountUpdateHandler.updateMessageType));

		handler.handle(AccountUpdateHandler.updateMessageType,
				new SessionFixMessage("6040=" + AccountUpdateHandler.updateMessageType + "\u00011=DU123\u00016112=AvailableFunds\u00016114=1000.5\u000115=USD\u0001"));

		assertTrue(app.getConfig().getAccountValues().getValues().containsKey("AvailableFunds"));
		assertEquals(Resources.PAPER_TRADING, ((JLabel) app.getUi().getToolbar().getComponent(0)).getText());
	}
}
