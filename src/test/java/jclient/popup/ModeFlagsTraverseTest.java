package jclient.popup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.event.MouseListener;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import twslaunch.trader.common.traverse.TraverseTarget;

class ModeFlagsTraverseTest
{
	private static long countOf(Component c, MouseListener listener)
	{
		return Arrays.stream(c.getMouseListeners()).filter(l -> l == listener).count();
	}

	@Test
	void registeredContainerPassesPopupTriggersOfEveryPartToTheMenu()
	{
		ModeFlags menu = new ModeFlags();
		JPanel header = new JPanel();
		JLabel first = new JLabel("a");
		header.add(first);

		menu.registerTraverse(header, TraverseTarget.TABLE_HEADER);
		JLabel added = new JLabel("b");
		header.add(added);

		assertEquals(1, countOf(header, menu));
		assertEquals(1, countOf(first, menu));
		assertEquals(1, countOf(added, menu));
	}
}
