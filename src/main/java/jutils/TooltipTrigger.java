package jutils;

import java.awt.event.MouseEvent;

/** What makes a tooltip show: the mouse event, and whether the tooltip stays until it is moved away from. */
public class TooltipTrigger {

	private final MouseEvent mouseEvent;
	private final boolean pinned;

	public TooltipTrigger(MouseEvent mouseEvent, boolean pinned) {
		this.mouseEvent = mouseEvent;
		this.pinned = pinned;
	}

	public MouseEvent getMouseEvent() { return mouseEvent; }
	public boolean isPinned() { return pinned; }
}
