package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.def.AccountSpec;
import jclient.ClientApp;
import jfix.SessionFixMessage;
import jfix.FixMessageBase;

class MultipleAcctSelectionPanelTest
{
	private static ClientApp start() throws Exception
	{
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		app.register(feature.font.FontManager.class, new feature.font.FontManager());
		add("DU100002");
		add("DU100001");
		return app;
	}

	private static void add(String account) throws Exception
	{
		new AccountAdditionHandler().onMessage(188, new SessionFixMessage(("35=U|6040=188|6095=" + account + "|6096="
				+ account + "|8088=USD|").replace('|', FixMessageBase.SOH)));
		SwingUtilities.invokeAndWait(() -> { });
	}

	private static List<String> items(JComboBox<?> box)
	{
		List<String> items = new ArrayList<>();
		for (int i = 0; i < box.getItemCount(); i++)
		{
			items.add(box.getItemAt(i).toString());
		}
		return items;
	}

	@Test
	void listsTheSessionsAccountsAndSelectsTheOneChosen() throws Exception
	{
		ClientApp app = start();
		try
		{
			SwingUtilities.invokeAndWait(() -> {
				MultipleAcctSelectionPanel panel = new MultipleAcctSelectionPanel(new AccountSpec("DU100001"), true,
						false, new AccountOwner());
				JComboBox<?> box = panel.getComboBox();
				// a header, then the accounts by code; the panel's account is shown selected
				assertEquals(3, box.getItemCount());
				assertEquals("DU100001", items(box).get(1).substring(0, 8));
				assertEquals("DU100002", items(box).get(2).substring(0, 8));
				assertEquals(box.getItemAt(1), box.getSelectedItem());

				// the header cannot be chosen; an account chosen is selected in the session
				box.setSelectedIndex(2);
				assertEquals(new AccountSpec("DU100002"), app.getAccountManager().getSelectedAccount());
				assertEquals(new AccountSpec("DU100002"), panel.getCache().selectedSpec());
				panel.destroy();
			});
		}
		finally
		{
			app.shutdown();
		}
	}

	@Test
	void anAccountAddedToTheSessionRefillsEveryComboOfTheOwner() throws Exception
	{
		ClientApp app = start();
		try
		{
			AccountOwner owner = new AccountOwner();
			List<MultipleAcctSelectionPanel> panels = new ArrayList<>();
			SwingUtilities.invokeAndWait(() -> {
				panels.add(new MultipleAcctSelectionPanel(new AccountSpec("DU100001"), false, false, owner));
				panels.add(new MultipleAcctSelectionPanel(new AccountSpec("DU100001"), false, false, owner));
			});
			// the session's new account reaches every combo of the owner (AccountActionAdapter)
			add("DU100003");
			SwingUtilities.invokeAndWait(() -> { });
			SwingUtilities.invokeAndWait(() -> {
				for (MultipleAcctSelectionPanel panel : panels)
				{
					assertEquals(4, panel.getComboBox().getItemCount());
					assertEquals("DU100003", items(panel.getComboBox()).get(3).substring(0, 8));
				}
			});
		}
		finally
		{
			app.shutdown();
		}
	}

	@Test
	void theHistoryComboSelectsAnAccountChosenAndKeepsItInTheHistory() throws Exception
	{
		ClientApp app = start();
		try
		{
			app.setFlag(ClientApp.Flag.ACCOUNT_HISTORY, true);
			app.getAccountSettings().getAccountHistory().addItem("DU100002");
			List<MultipleAcctSelectionPanel> panels = new ArrayList<>();
			SwingUtilities.invokeAndWait(() -> {
				panels.add(new MultipleAcctSelectionPanel(new AccountSpec("DU100002")));
				JComboBox<?> box = panels.get(0).getComboBox();
				assertTrue(box instanceof AccountSelectionDialog);
				assertEquals(List.of("DU100002"), items(box));

				box.setSelectedItem("DU100001");
				assertEquals(new AccountSpec("DU100001"), app.getAccountManager().getSelectedAccount());
				assertTrue(app.getAccountSettings().getAccountHistory().contains("DU100001"));
			});
			SwingUtilities.invokeAndWait(() -> {
				// refilled with the history as the accounts change, the combo still shows the account chosen
				assertEquals("DU100001", panels.get(0).getComboBox().getSelectedItem());
				panels.get(0).destroy();
			});
		}
		finally
		{
			app.shutdown();
		}
	}

	@Test
	void anAdvisorsGroupingChoiceIsStoredAndFollowed() throws Exception
	{
		ClientApp app = start();
		try
		{
			app.setFlag(ClientApp.Flag.ADVISOR, true);
			SwingUtilities.invokeAndWait(() -> {
				MultipleAcctSelectionPanel panel = new MultipleAcctSelectionPanel(new AccountSpec("DU100001"), false,
						false, new AccountOwner());
				GroupingComboBox grouping = MultipleAcctSelectionPanel.getComboAdapter(panel);
				assertEquals(MultipleAcctSelectionPanel$GroupEnum.GROUPED, grouping.getSelectedItem());

				grouping.setSelectedItem(MultipleAcctSelectionPanel$GroupEnum.UN_GROUPED);
				assertTrue(app.uiSettings().isFaIBrokerUngrouped());

				// a change of the setting made elsewhere reaches the combo
				app.uiSettings().setFaIbrokerUngrouped(false);
				assertEquals(MultipleAcctSelectionPanel$GroupEnum.GROUPED, grouping.getSelectedItem());
				panel.destroy();
			});
		}
		finally
		{
			app.shutdown();
		}
	}
}
