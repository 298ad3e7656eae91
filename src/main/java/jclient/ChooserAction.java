package jclient;

import java.awt.Component;

/**
 * A hotkey action that lets the user choose what it acts on, in a popup when asked.
 */
public interface ChooserAction
{
	void perform(Component source, boolean popupChooser);
}
