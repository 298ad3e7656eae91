package jclient;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JToolBar;

/**
 * Gives a tool bar that was (re)built the look of the application's tool bars: fixed in place,
 * rollover buttons that take no focus and paint no border until the mouse is over them.
 */
public final class ToolBarUtil
{
	private ToolBarUtil() {
	}

	public static void configure(JToolBar toolBar) {
		toolBar.setFloatable(false);
		toolBar.setRollover(true);
		for (Component component : toolBar.getComponents()) {
			if (component instanceof AbstractButton) {
				AbstractButton button = (AbstractButton) component;
				button.setFocusable(false);
				button.setRolloverEnabled(true);
			}
		}
	}
}
