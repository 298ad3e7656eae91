package veldaren;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * Menu item of an action that a hotkey of a scope can also run: the item belongs to the scope and
 * to the page it acts on, and shows the action's accelerator. Its action command is the page's id.
 */
public class HotkeyMenuItem extends JMenuItem {

	private final Object scope;
	private final String pageId;

	public HotkeyMenuItem(Action action, Object scope, String pageId) {
		super(action);
		this.scope = scope;
		this.pageId = pageId;
		setActionCommand(pageId);
	}

	/** The hotkey scope the item belongs to. */
	public Object getScope() {
		return scope;
	}

	public String getPageId() {
		return pageId;
	}
}
