package jalrotor;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jalrotor.def.AccountSpec;
import jclient.ClientApp;

class SelectedAccountFilterTest
{
	@Test
	void anActivePartitionAloneDecidesWhichAccountsShow()
	{
		ClientApp app = ClientApp.create();
		try
		{
			AccountFilter filter = AccountFilter.SELECTED_FILTER;
			app.getPortfolioViewManager().getCurrentView().setPartition(
					new PartitionSelection(PartitionSelectionEntry$PSEntryType.SINGLE_UACCOUNT, "DU200"));

			assertTrue(filter.matchesAccount(new AccountSpec("DU200"), false));
			assertFalse(filter.matchesAccount(new AccountSpec("DU100"), false));
			// a pb record is matched through its parent account
			assertTrue(filter.matchesAccount(new AccountSpec("DU200", "Growth"), true));

			// without a partition only the selected account shows; no account is selected yet
			app.getPortfolioViewManager().getCurrentView().setPartition(null);
			assertFalse(filter.matchesAccount(new AccountSpec("DU200"), false));
		}
		finally
		{
			app.shutdown();
		}
	}
}
