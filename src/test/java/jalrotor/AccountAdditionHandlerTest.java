package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.def.AccountSpec;
import jclient.ClientApp;
import jfix.SessionFixMessage;
import jfix.FixMessageBase;

class AccountAdditionHandlerTest
{
	private static SessionFixMessage message(String text)
	{
		return new SessionFixMessage(text.replace('|', FixMessageBase.SOH));
	}

	@Test
	void addedAccountsReachTheAccountManagerInOrder() throws Exception
	{
		ClientApp app = ClientApp.create();
		try
		{
			AccountAdditionHandler handler = new AccountAdditionHandler();
			assertTrue(handler.accepts(188));
			assertFalse(handler.accepts(38));

			List<StatusEvent> events = new ArrayList<>();
			app.getAccountManager().addListener(new AccountEventAdapter() {
				@Override
				public void onStatusUpdate(StatusEvent event) {
					events.add(event);
				}
			});
			AccountManager accounts = app.getAccountManager();
			assertEquals(AccountSpec.NONE, accounts.getDefaultAccount());

			handler.onMessage(188, message("35=U|6040=188|6095=DU100001|6096=DU100001|8088=USD|6662=Demo|"));
			handler.onMessage(188, message("35=U|6040=188|6095= |58=no account|"));
			handler.onMessage(188, message("35=U|6040=188|6095=DU100002|6096=DU100002|8088=USD|"));
			SwingUtilities.invokeAndWait(() -> { });

			// the failed addition adds nothing and tells no one
			assertEquals(2, events.size());
			assertEquals(new AccountSpec("DU100001"), accounts.getDefaultAccount());
			assertEquals(Arrays.asList("DU100001", "DU100002"), accounts.getAccountCodes(AccountSpec.ALL.getGroup()));
			assertEquals(Arrays.asList("DU100001", "DU100002"), accounts.getAccountsFor("All"));
			assertEquals(Collections.singletonList("DU100002"), accounts.getAccountsFor("DU100002"));
			assertTrue(accounts.getAccountCodes("Unknown group").isEmpty());
		}
		finally
		{
			app.shutdown();
		}
	}
}
