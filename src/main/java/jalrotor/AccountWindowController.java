package jalrotor;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTable;

import jclient.ClientApp;

import jutils.Log;

import veldaren.PanelComponent;

/**
 * The workspace's hold on the account window: the open window (the one the session registered),
 * its settings applied after a restore, and the rows of account values that a search points to.
 */
public class AccountWindowController
{
	private final ClientApp client;

	public AccountWindowController(ClientApp client)
	{
		this.client = client;
	}

	/** The open account window; null while none is open. */
	static AccountPanel panelOf(AccountWindowController controller)
	{
		AccountPanel panel = controller.client.lookup(AccountPanel.class);
		return panel != null && panel.isDisplayable() ? panel : null;
	}

	static ClientApp clientOf(AccountWindowController controller)
	{
		return controller.client;
	}

	/** Applies the workspace's settings to the open window on the event thread, then shows or hides it. */
	public void applySettings(boolean visible)
	{
		if (panelOf(this) != null)
		{
			Log.invokeLater(new SettingsApplier(this, visible));
		}
	}

	/**
	 * The row of the account value named name in the open window's tables (the occurrence-th one,
	 * from 1), as a search shows it; null when the window is closed or shows no such value.
	 */
	public PanelComponent findComponent(String name, int occurrence)
	{
		AccountPanel panel = panelOf(this);
		if (panel == null || name == null)
		{
			return null;
		}
		int[] left = { occurrence };
		return find(panel.getContentPane(), name, left);
	}

	private static PanelComponent find(Container container, String name, int[] left)
	{
		for (Component c : container.getComponents())
		{
			if (c instanceof JTable)
			{
				JTable table = (JTable) c;
				for (int row = 0; row < table.getRowCount(); row++)
				{
					Object value = table.getColumnCount() > 0 ? table.getValueAt(row, 0) : null;
					if (value != null && name.equalsIgnoreCase(value.toString().trim()) && --left[0] <= 0)
					{
						return PanelComponent.fromTableRow(table, row);
					}
				}
			}
			else if (c instanceof Container)
			{
				PanelComponent found = find((Container) c, name, left);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}
}
