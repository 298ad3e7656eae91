package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jfa.AllocationSource;
import jfa.allocations.AllocationParams;
import jfa.groups.Group;
import jfa.groups.ListOfAccts;
import jfix.SessionFixMessage;
import jfix.FixMessageBase;

class AccountOptionListTest
{
	@Test
	void optionsListTheEmptyEntryThenGroupsByNameThenAccounts()
	{
		ClientApp app = ClientApp.create();
		try
		{
			AllocationSource allocations = new AllocationSource(new AllocationParams());
			allocations.setGroups(Arrays.asList(
					new Group("beta", new ListOfAccts(Arrays.asList("DU100002")), Group.DEFAULT_METHOD),
					new Group("Alpha", new ListOfAccts(Arrays.asList("DU100001")), Group.DEFAULT_METHOD)));
			app.register(AllocationSource.class, allocations);
			AccountAdditionHandler handler = new AccountAdditionHandler();
			handler.onMessage(188, new SessionFixMessage("35=U|6040=188|6095=DU100001|6096=DU100001|".replace('|', FixMessageBase.SOH)));
			handler.onMessage(188, new SessionFixMessage("35=U|6040=188|6095=DU100002|6096=DU100002|".replace('|', FixMessageBase.SOH)));

			List<AccountTarget> options = new AccountOptionList().getOptions();
			assertSame(AccountTarget.EMPTY, options.get(0));
			List<String> names = new ArrayList<>();
			for (AccountTarget option : options.subList(1, options.size()))
			{
				names.add(option.getName());
			}
			assertEquals(Arrays.asList("Alpha", "beta", "DU100001", "DU100002"), names);
		}
		finally
		{
			app.shutdown();
		}
	}
}
