package jclient.action.ui2menu;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

class DynamicMenuTest
{
	private static DynamicMenu menuOf(JMenuItem... items)
	{
		return new DynamicMenu("dynamic") {
			@Override
			public void buildItems() {
				for (JMenuItem item : items) {
					add(item);
				}
			}
		};
	}

	@Test
	void refreshFollowsTheActionsAndHidesAnEmptyMenu()
	{
		Action action = new AbstractAction("act") {
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		};
		JMenuItem item = new JMenuItem(action);
		DynamicMenu menu = menuOf(item);
		menu.buildItems();

		action.setEnabled(false);
		item.setEnabled(true);
		menu.refreshItems();
		assertFalse(item.isEnabled());
		assertTrue(menu.isVisible());

		item.setVisible(false);
		menu.refreshItems();
		assertFalse(menu.isVisible());
	}
}
