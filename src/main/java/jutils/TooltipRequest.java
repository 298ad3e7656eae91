package jutils;

import java.awt.event.MouseEvent;

/** A tooltip asked for by a panel's mouse handler. */
public class TooltipRequest extends TooltipTrigger {

	public TooltipRequest(MouseEvent event, boolean pinned) {
		super(event, pinned);
	}
}
