package jclient;

import java.awt.Component;
import java.awt.event.MouseEvent;

import veldaren.ContextPopupMenu;

/**
 * The popup menu of a contract editor: it opens where the mouse event that asked for it
 * happened, over the component that got the event.
 */
public class EditorPopup extends ContextPopupMenu
{
	private static final long serialVersionUID = 1L;

	private transient MouseEvent trigger;

	/**
	 * The mouse event that the next showPopup opens at; each new event replaces the last one.
	 */
	public void setTriggerEvent(MouseEvent event) {
		trigger = event;
	}

	/**
	 * Opens the menu at the trigger event; without one, or when the event's component is not
	 * showing, nothing opens.
	 */
	public void showPopup() {
		if (trigger == null) {
			return;
		}
		Component source = trigger.getComponent();
		if (source == null || !source.isShowing()) {
			return;
		}
		show(source, trigger.getX(), trigger.getY());
	}
}
