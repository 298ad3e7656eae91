package jalrotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.def.AccountSpec;
import jclient.ClientApp;
import jfix.SessionFixMessage;
import jfix.FixMessageBase;
import veldaren.plaf.JtsComboBoxUI;

class TypeAheadSelectionManagerTest
{
	private static ClientApp start() throws Exception
	{
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		app.register(feature.font.FontManager.class, new feature.font.FontManager());
		for (String account : new String[] { "DU100002", "DU100001" })
		{
			new AccountAdditionHandler().onMessage(188, new SessionFixMessage(("35=U|6040=188|6095=" + account + "|6096="
					+ account + "|8088=USD|").replace('|', FixMessageBase.SOH)));
		}
		SwingUtilities.invokeAndWait(() -> { });
		return app;
	}

	/** Runs the check on the account combo of a shown selector. */
	private static void withShownCombo(ClientApp app, java.util.function.Consumer<JComboBox<?>> check) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			MultipleAcctSelectionPanel panel = new MultipleAcctSelectionPanel(new AccountSpec("DU100001"), true,
					false, new AccountOwner());
			JFrame frame = new JFrame();
			frame.add(panel.getComboBox());
			frame.pack();
			frame.setVisible(true);
			try
			{
				check.accept(panel.getComboBox());
			}
			finally
			{
				frame.dispose();
				panel.destroy();
			}
		});
	}

	@Test
	void typedKeysOpenThePopupOnTheFirstAccountThatStartsWithThem() throws Exception
	{
		ClientApp app = start();
		try
		{
			withShownCombo(app, box -> {
				assertEquals(box.getItemAt(1), box.getSelectedItem());
				for (char key : "du100002".toCharArray())
				{
					box.getKeySelectionManager().selectionForKey(key, box.getModel());
				}
				// the popup list moves to the match; the combo keeps its item until one is chosen
				assertTrue(box.isPopupVisible());
				assertEquals(2, ((JtsComboBoxUI) box.getUI()).getSelectedIndex());
				assertEquals(box.getItemAt(1), box.getSelectedItem());

				// a prefix that no account starts with leaves the popup's selection where it is
				box.setPopupVisible(false);
				box.getKeySelectionManager().selectionForKey('x', box.getModel());
				assertFalse(box.isPopupVisible());
				assertEquals(box.getItemAt(1), box.getSelectedItem());
			});
		}
		finally
		{
			app.shutdown();
		}
	}

	@Test
	void aCancelledPopupPutsBackTheAccountItOpenedOn() throws Exception
	{
		ClientApp app = start();
		try
		{
			withShownCombo(app, box -> {
				Object opened = box.getItemAt(1);
				box.setPopupVisible(true);
				box.setSelectedIndex(2);
				assertEquals(box.getItemAt(2), box.getSelectedItem());

				box.firePopupMenuCanceled();
				assertEquals(opened, box.getSelectedItem());
			});
		}
		finally
		{
			app.shutdown();
		}
	}
}
