package jclient.popup;

import java.awt.Component;
import java.awt.event.MouseListener;
import java.util.Arrays;

import twslaunch.trader.common.traverse.ComponentVisitor;

/**
 * Hands the popup listener to each component of a registered container, so that a popup trigger
 * anywhere in it (a table header and its parts) opens the menu.
 */
class PopupListenerInstaller implements ComponentVisitor
{
	private final ModeFlags listener;

	PopupListenerInstaller(ModeFlags listener)
	{
		this.listener = listener;
	}

	@Override
	public void visit(Component component)
	{
		MouseListener[] present = component.getMouseListeners();
		if (!Arrays.asList(present).contains(listener))
		{
			component.addMouseListener(listener);
		}
	}
}
