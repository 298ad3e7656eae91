package jutils;

import java.awt.event.MouseEvent;

/** A tooltip asked for by a table column's mouse handler. */
public class TooltipMouseEvent extends TooltipTrigger {

	public TooltipMouseEvent(MouseEvent event, boolean pinned) {
		super(event, pinned);
	}
}
