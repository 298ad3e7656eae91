package jutils;

import java.awt.event.MouseEvent;

/** Hands a mouse event to the tooltip kit on the event thread, as the trigger of the tooltip it shows. */
final class MouseEventTask implements Runnable {
	private final MouseEvent event;

	MouseEventTask(MouseEvent event) {
		this.event = event;
	}

	@Override
	public void run() {
		TooltipUpdateKit.INSTANCE.showTooltip(new TooltipTrigger(event, false));
	}
}
