package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jalrotor.AccountAdditionHandler;
import jalrotor.def.AccountSpec;
import jconnection.AccountMessageListener;

import trader.common.document.DocumentSettings;

class ClientAppMembersTest
{
	@Test
	void documentsFallBackToTheFirstAccountThatTheServerAdded()
	{
		ClientApp app = ClientApp.create();
		app.register(AccountMessageListener.class, new AccountAdditionHandler());
		assertTrue(AccountSpec.isNull(DocumentSettings.getAccountSpec(41)));

		app.processMessage("35=U\u00016040=188\u00016095=DU100001\u00016096=DU100001\u0001");
		app.processMessage("35=U\u00016040=188\u00016095=DU100002\u00016096=DU100002\u0001");

		assertEquals("DU100001", DocumentSettings.getAccountSpec(41).getAccount());
		assertEquals(app.getAccountManager().getDefaultAccount(), app.getDefaultAccount());
	}

	@Test
	void uiPolicyShowsWhatNeedsTheRunningModeOrNone()
	{
		ClientApp app = ClientApp.create();
		ModeDependent trading = () -> ApplicationMode.TRADING;
		ModeDependent data = () -> ApplicationMode.FINANCIAL_DATA;
		app.setApplicationMode(ApplicationMode.FINANCIAL_DATA);

		assertFalse(app.getUiPolicy().acceptsUI(trading));
		assertTrue(app.getUiPolicy().acceptsUI(data));
		assertTrue(app.getUiPolicy().acceptsUI((ModeDependent) () -> null));
		assertTrue(app.getUiPolicy().acceptsUI("a panel that names no mode"));
	}
}
