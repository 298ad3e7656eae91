package jutils;

import javax.swing.plaf.ComponentUI;

/** A menu item whose look can be switched, and that can be hidden regardless of its action. */
public interface SwitchableMenuItem {

	ComponentUI getUI();

	/** Whether the item is shown when nothing else hides it. */
	boolean isBaseVisible();
}
