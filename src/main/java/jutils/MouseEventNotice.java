package jutils;

import java.awt.event.MouseEvent;

/** A grid cell's mouse event, handed on as a tooltip trigger. */
public class MouseEventNotice extends TooltipTrigger {

	public MouseEventNotice(MouseEvent event, boolean pinned) {
		super(event, pinned);
	}
}
