package jalrotor.mmbalance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.AccountAdditionHandler;
import jalrotor.KeyValuePair;
import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import jfix.AccountDetails;
import jfix.SessionFixMessage;
import jfix.FixMessageBase;
import jfix.FixMessageFields;

class MoneyMarketSectionTest
{
	private static void add(ClientApp app, String account, String linked) throws Exception
	{
		new AccountAdditionHandler().onMessage(188, new SessionFixMessage(("35=U|6040=188|6095=" + account + "|6096="
				+ account + "|8088=USD|").replace('|', FixMessageBase.SOH)));
		app.addAccountDetails(new AccountDetails(new FixMessageFields(("1=" + account + "|" + linked)
				.replace('|', FixMessageBase.SOH))));
		SwingUtilities.invokeAndWait(() -> { });
	}

	@Test
	void showsOneGroupForEachAccountWithLinkedAccounts() throws Exception
	{
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		try
		{
			add(app, "U100001", "6076=L1|6076=L2|");
			add(app, "U100002", "");
			SwingUtilities.invokeAndWait(() -> {
				MoneyMarketSection section = new MoneyMarketSection(null);
				MMBalanceModel model = MoneyMarketSection.modelOf(section);

				// all accounts: only the account with linked accounts has a group, holding them
				section.onAccountChanged(AccountSpec.ALL);
				assertEquals(1, model.getRowCount());
				AccountBalanceGroup group = model.groupAt(0, 0);
				assertEquals("U100001", group.getName());
				assertTrue(group.getRow(new AccountSpec("L2")) != null);
				assertTrue(MoneyMarketSection.viewOf(section).isVisible());

				// a filter naming the other account leaves no group
				section.onFilterChanged(new KeyValuePair(new AccountSpec("U100002"), "NetLiquidation", "USD", 0,
						"1", null, 0, null));
				assertEquals(0, model.getRowCount());

				// an account without linked accounts hides the section
				section.onFilterChanged(null);
				section.onAccountChanged(new AccountSpec("U100002"));
				assertEquals(0, model.getRowCount());
				assertFalse(MoneyMarketSection.viewOf(section).isVisible());
			});
		}
		finally
		{
			app.shutdown();
		}
	}
}
